package com.valrinia.Model;

/**
 * OTP mail result. status is a String compared ignoring case with "true"; Gson also fills it
 * from a JSON boolean.
 */
public class Otp {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
