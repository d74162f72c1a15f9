package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of FundTransferReportDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class FundTransferReportModel {

    private boolean status;
    private String message;
    private ArrayList<FundTransferReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FundTransferReportDataModel> getData() {
        return data;
    }
}
