package com.valrinia.Model;

/**
 * Login/register response; data is one LoginDataModel, null until set.
 */
public class LoginModel {

    private boolean status;
    private String message;
    private LoginDataModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginDataModel getData() {
        return data;
    }
}
