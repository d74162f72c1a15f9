/*
 * Holds one withdrawal entry as ids, amounts, dates, payment and status fields, read and written
 * by plain accessors with no checks. Some fields are declared below the accessors that use them,
 * which Java allows because field order does not matter to methods.
 */
package com.valrinia.Model;

public class WithdrawalReportDataModel {
    String trackid;
    /**
     * Unlike the other fields, id is an int, so an unset id reads as 0 rather than null.
     */
    int id;
    String amount;
    String rqst_date;
    String type_payment;
    String paid_date;
    String paid_status;
    String remarks;
    /**
     * amount and amountusd are separate strings, and nothing here converts one into the other, so
     * the code that fills the entry must set both.
     */
    String amountusd;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    String comment;

    public String getBtc() {
        return btc;
    }

    public void setBtc(String btc) {
        this.btc = btc;
    }

    String btc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRqst_date() {
        return rqst_date;
    }

    public void setRqst_date(String rqst_date) {
        this.rqst_date = rqst_date;
    }

    public String getType_payment() {
        return type_payment;
    }

    public void setType_payment(String type_payment) {
        this.type_payment = type_payment;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    public String getPaid_status() {
        return paid_status;
    }

    public void setPaid_status(String paid_status) {
        this.paid_status = paid_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAmountusd() {
        return amountusd;
    }

    public void setAmountusd(String amountusd) {
        this.amountusd = amountusd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type is independent of type_payment, and setting one leaves the other unchanged.
     */
    String type;


}
