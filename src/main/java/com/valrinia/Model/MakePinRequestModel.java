package com.valrinia.Model;

/**
 * Result with status and message only; status is false until set.
 */
public class MakePinRequestModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
