package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of CustomerReportDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class CustomerReportModel {

    private boolean status;
    private String message;
    private ArrayList<CustomerReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CustomerReportDataModel> getData() {
        return data;
    }
}
