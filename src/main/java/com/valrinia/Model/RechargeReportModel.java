package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of RechargeReportDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class RechargeReportModel {

    private boolean status;
    private String message;
    private ArrayList<RechargeReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RechargeReportDataModel> getData() {
        return data;
    }
}
