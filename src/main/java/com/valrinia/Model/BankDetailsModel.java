package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of BankDetailsDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class BankDetailsModel {

    private boolean status;
    private String message;
    private ArrayList<BankDetailsDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BankDetailsDataModel> getData() {
        return data;
    }
}
