package com.valrinia.Model;

public class BeneficiaryDataModel {

    private String id;
    private String name;
    private String mobile;
    private String bankAcc;
    private String ifsc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public String getIfsc() {
        return ifsc;
    }
}
