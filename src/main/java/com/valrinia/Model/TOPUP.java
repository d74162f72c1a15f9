/*
 * Apart from mobile, every value is read-only and stays as deserialized. mobile alone has a
 * setter, so code that shows a plan can attach the number it is for.
 */
package com.valrinia.Model;

/**
 * One recharge plan. The seven plan classes share this shape; all fields are text.
 */
public class TOPUP {

    private String rs;
    private String validity;
    private String desc;
    private String opname;
    private String circle;
    private String mobile;
    private String opkey;

    public String getRs() {
        return rs;
    }

    public String getValidity() {
        return validity;
    }

    public String getDesc() {
        return desc;
    }

    public String getOpname() {
        return opname;
    }

    public String getCircle() {
        return circle;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * This overwrites any mobile the row already held; MobileRechargeActivity.plans calls it on
     * each plan before display.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpkey() {
        return opkey;
    }
}
