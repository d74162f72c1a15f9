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

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
