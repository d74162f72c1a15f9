package com.valrinia.Model;

/**
 * One upgrade report row. amount and days are text, so setText shows them as they are
 * rather than treating a number as a resource id.
 */
public class UpgradeReportDataModel {

    private String date;
    private String amount;
    private String days;

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getDays() {
        return days;
    }
}
