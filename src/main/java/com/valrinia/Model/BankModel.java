package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of BankDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class BankModel {

    private boolean status;
    private String message;
    private ArrayList<BankDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BankDataModel> getData() {
        return data;
    }
}
