package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of TicketReportDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class TicketReportModel {

    private boolean status;
    private String message;
    private ArrayList<TicketReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TicketReportDataModel> getData() {
        return data;
    }
}
