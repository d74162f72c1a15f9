package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of GetProductDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class GetProductModel {

    private boolean status;
    private String message;
    private ArrayList<GetProductDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GetProductDataModel> getData() {
        return data;
    }
}
