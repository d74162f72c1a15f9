package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of ActivationDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class ActivatModel {

    private boolean status;
    private String message;
    private ArrayList<ActivationDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ActivationDataModel> getData() {
        return data;
    }
}
