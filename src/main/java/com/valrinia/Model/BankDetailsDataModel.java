/*
 * Holds one set of bank account details: an int id plus nine string fields covering account,
 * branch and creation data. Each setter stores its argument as given and each getter returns it
 * unchanged, so no formatting or validation happens here.
 */
package com.valrinia.Model;

public class BankDetailsDataModel {

    /**
     * As a primitive int, bankID reads as 0 until set, while every String field reads as null.
     */
    int bankID;
    String BankName;
    String AccountName;
    String AccountNo;
    String AccountType;
    String IFSC;
    String Branch;
    String UpiID;
    String CreatedOn;
    String CreatedBy;

    public int getBankID() {
        return bankID;
    }

    public void setBankID(int bankID) {
        this.bankID = bankID;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        this.AccountName = accountName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        this.AccountNo = accountNo;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        this.AccountType = accountType;
    }

    public String getIFSC() {
        return IFSC;
    }

    /**
     * The parameter shares the field's name IFSC, so this is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        this.Branch = branch;
    }

    public String getUpiID() {
        return UpiID;
    }

    public void setUpiID(String upiId) {
        this.UpiID = upiId;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

}
