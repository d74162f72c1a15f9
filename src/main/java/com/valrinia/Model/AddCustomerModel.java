package com.valrinia.Model;

/**
 * process tells the next step; "otp" means an OTP must be verified. It is null until set.
 */
public class AddCustomerModel {

    private boolean status;
    private String message;
    private String process;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getProcess() {
        return process;
    }
}
