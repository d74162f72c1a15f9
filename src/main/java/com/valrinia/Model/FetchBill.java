package com.valrinia.Model;

/**
 * Fetched bill. All values are text shown as received.
 */
public class FetchBill {

    private String customername;
    private String billdate;
    private String amount;

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
