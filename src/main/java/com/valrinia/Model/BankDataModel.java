/*
 * Holds three text fields for a bank entry, each read and written through plain accessors with no
 * checks.
 */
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

    public void setBankId(String bankId) {
        // No this prefix is needed because the field BankId and the parameter bankId differ in
        // case.
        BankId = bankId;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
