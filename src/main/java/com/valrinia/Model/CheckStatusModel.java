package com.valrinia.Model;

/**
 * Generic result. data is a String (an order id, an amount or a sponsor name, depending on
 * the call). A JSON object or array in data makes Gson throw, so only endpoints that send a
 * string, a number or a boolean there, or no data at all, may use this class.
 */
public class CheckStatusModel {

    private boolean status;
    private String message;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
