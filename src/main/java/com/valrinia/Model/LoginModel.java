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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LoginDataModel getData() {
        return data;
    }

    public void setData(LoginDataModel data) {
        this.data = data;
    }
}
