package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of CountryDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class CountryModel {

    private boolean status;
    private String message;
    private ArrayList<CountryDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CountryDataModel> getData() {
        return data;
    }
}
