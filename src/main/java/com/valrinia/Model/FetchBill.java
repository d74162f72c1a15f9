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

    public String getBilldate() {
        return billdate;
    }

    public String getAmount() {
        return amount;
    }
}
