package com.valrinia.Model;

/**
 * One passbook row. amount and amountUSD are text that callers parse with Double.valueOf, so
 * they must hold a number. decription is spelled as its accessor getDecription.
 */
public class TransactionReportData {

    private String amount;
    private String amountUSD;
    private String date;
    private String decription;
    private String type;
    private String processedDate;
    private String statusValue;

    public String getAmount() {
        return amount;
    }

    public String getAmountUSD() {
        return amountUSD;
    }

    public String getDate() {
        return date;
    }

    public String getDecription() {
        return decription;
    }

    public String getType() {
        return type;
    }

    public String getProcessedDate() {
        return processedDate;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
