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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }
}
