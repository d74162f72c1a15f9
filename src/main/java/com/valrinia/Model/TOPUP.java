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

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpkey() {
        return opkey;
    }

    public void setOpkey(String opkey) {
        this.opkey = opkey;
    }
}
