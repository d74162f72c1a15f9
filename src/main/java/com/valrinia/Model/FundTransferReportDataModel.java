package com.valrinia.Model;

/**
 * One fund transfer/history row. amountUSD is a double (0.0 until set); Gson throws if the
 * server sends an empty or non-numeric string for it.
 */
public class FundTransferReportDataModel {

    private double amountUSD;
    private String date;
    private String type;
    private String description;

    public double getAmountUSD() {
        return amountUSD;
    }

    public void setAmountUSD(double amountUSD) {
        this.amountUSD = amountUSD;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
