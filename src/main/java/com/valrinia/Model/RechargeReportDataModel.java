/*
 * One recharge report row as seven read-only strings. status and amount are not interpreted here,
 * and any key missing from the row reads as null.
 */
package com.valrinia.Model;

public class RechargeReportDataModel {

    private String status;
    private String mobile;
    private String amount;
    /**
     * The underscore stays because the field name is the key it is read from.
     */
    private String recharge_date;
    private String operator;
    private String referenceno;
    private String rechargeType;

    public String getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecharge_date() {
        return recharge_date;
    }

    public String getOperator() {
        return operator;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getRechargeType() {
        return rechargeType;
    }
}
