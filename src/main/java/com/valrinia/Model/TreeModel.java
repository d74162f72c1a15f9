package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of TreeDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class TreeModel {

    private boolean status;
    private String message;
    private ArrayList<TreeDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TreeDataModel> getData() {
        return data;
    }
}
