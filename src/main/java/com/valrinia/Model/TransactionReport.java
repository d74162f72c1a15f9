package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Passbook response. status is a String compared ignoring case with "true"; Gson also fills
 * it from a JSON boolean.
 */
public class TransactionReport {

    private String status;
    private String message;
    private ArrayList<TransactionReportData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TransactionReportData> getData() {
        return data;
    }
}
