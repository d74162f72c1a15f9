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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<BankDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<BankDataModel> data) {
        this.data = data;
    }
}
