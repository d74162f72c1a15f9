package com.valrinia.Model;

/**
 * Profile response; data is one ProfileDataModel, null until set.
 */
public class ProfileModel {

    private boolean status;
    private String message;
    private ProfileDataModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProfileDataModel getData() {
        return data;
    }
}
