/*
 * Read-only member record with getters and no setters or constructor, so its twelve values can
 * only be filled by reflective deserialization. A key missing from the response leaves its getter
 * returning null. Each field's name is the key it is matched against.
 */
package com.valrinia.Model;

/**
 * Logged-in member data saved to preferences after login/register. Every field is a String.
 */
public class LoginDataModel {

    private String trackid;
    /**
     * UID is upper case, so the response key must be too; renaming the field to uid would leave it
     * null.
     */
    private String UID;
    private String name;
    private String mobile;
    private String email;
    private String sponserID;
    private String urole;
    private String btcaddress;
    private String ethaddress;
    private String bankAccountNo;
    private String profilePic;
    private String productID;

    public String getTrackid() {
        return trackid;
    }

    public String getUID() {
        return UID;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getSponserID() {
        return sponserID;
    }

    public String getUrole() {
        return urole;
    }

    public String getBtcaddress() {
        return btcaddress;
    }

    public String getEthaddress() {
        return ethaddress;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getProductID() {
        return productID;
    }
}
