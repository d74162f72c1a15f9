/*
 * Holds the profile answer's data object as plain strings with getters only. Nothing here
 * validates or parses, so a pincode or a dob reaches callers exactly as the response wrote it.
 */
package com.valrinia.Model;

/**
 * Profile of the logged-in member: account, bank, contact and personal details. Every field is a
 * String and null until set.
 */
public class ProfileDataModel {

    private String name;
    private String email;
    private String pan;
    private String accountName;
    /**
     * Kept as text, so an account number keeps its leading zeros and cannot overflow a numeric
     * type however long it is.
     */
    private String bankAccountNo;
    private String bankName;
    private String branchName;
    /**
     * The field name is the key it is read from, so the response key must be upper case as well;
     * renaming this to ifsc would leave it null.
     */
    private String IFSC;
    private String accountType;
    private String country;
    private String mobile;
    /**
     * phoneresi and mobile are separate values; nothing here falls back from one to the other when
     * either is null.
     */
    private String phoneresi;
    private String area;
    private String city;
    private String district;
    private String state;
    private String pincode;
    /**
     * dob is text and is never parsed here, so any date format the server sends passes straight
     * through to callers.
     */
    private String dob;
    private String father;
    private String mother;
    private String gender;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPan() {
        return pan;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoneresi() {
        return phoneresi;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getDob() {
        return dob;
    }

    public String getFather() {
        return father;
    }

    public String getMother() {
        return mother;
    }

    public String getGender() {
        return gender;
    }
}
