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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProfileDataModel getData() {
        return data;
    }

    public void setData(ProfileDataModel data) {
        this.data = data;
    }
}
