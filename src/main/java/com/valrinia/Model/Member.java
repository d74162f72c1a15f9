package com.valrinia.Model;

/**
 * One member of a team level. The four values are doubles (0.0 until set) because they are
 * shown with %.2f, which accepts only floating-point arguments.
 */
public class Member {

    private String trackid;
    private String name;
    private String parentid;
    private String activedate;
    private String productName;
    private String date;
    private double investment;
    private double productValue;
    private double sponserValue;
    private double binaryValue;

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getActivedate() {
        return activedate;
    }

    public void setActivedate(String activedate) {
        this.activedate = activedate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getInvestment() {
        return investment;
    }

    public void setInvestment(double investment) {
        this.investment = investment;
    }

    public double getProductValue() {
        return productValue;
    }

    public void setProductValue(double productValue) {
        this.productValue = productValue;
    }

    public double getSponserValue() {
        return sponserValue;
    }

    public void setSponserValue(double sponserValue) {
        this.sponserValue = sponserValue;
    }

    public double getBinaryValue() {
        return binaryValue;
    }

    public void setBinaryValue(double binaryValue) {
        this.binaryValue = binaryValue;
    }
}
