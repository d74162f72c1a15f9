package com.valrinia.Model;

public class BankDataModel {

    String bankcode;
    String BankId;
    String bankname;

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankId() {
        return BankId;
    }

    /**
     * No this prefix is needed here. Java is case-sensitive, so BankId is the field and bankId is
     * the parameter.
     */
    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
