package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of DirectIncomeDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class DirectIncomeModel {

    private boolean status;
    private String message;
    private ArrayList<DirectIncomeDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DirectIncomeDataModel> getData() {
        return data;
    }
}
