/*
 * One transaction history row as six read-only strings. status and amount pass through as text,
 * and with no setters, values come only from deserialization.
 */
package com.valrinia.Model;

public class TransactionHistoryModel {

    private String status;
    private String mobileNumber;
    private String amount;
    private String date;
    private String operatorName;
    private String referenceNumber;

    public String getStatus() {
        return status;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
