package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of WithdrawalReportDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class WithdrawalReportModel {

    private boolean status;
    private String message;
    private ArrayList<WithdrawalReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<WithdrawalReportDataModel> getData() {
        return data;
    }
}
