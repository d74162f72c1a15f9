package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of PinReportDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class PinReportModel {

    private boolean status;
    private String message;
    private ArrayList<PinReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PinReportDataModel> getData() {
        return data;
    }
}
