package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Coupon list response. The flag is success (isSuccess), not status.
 */
public class CoupenModel {

    private boolean success;
    private String message;
    private ArrayList<CoupenDataModel> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CoupenDataModel> getData() {
        return data;
    }
}
