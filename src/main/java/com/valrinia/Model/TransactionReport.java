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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<TransactionReportData> getData() {
        return data;
    }

    public void setData(ArrayList<TransactionReportData> data) {
        this.data = data;
    }
}
