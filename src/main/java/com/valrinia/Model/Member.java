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

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public String getActivedate() {
        return activedate;
    }

    public String getProductName() {
        return productName;
    }

    public String getDate() {
        return date;
    }

    public double getInvestment() {
        return investment;
    }

    public double getProductValue() {
        return productValue;
    }

    public double getSponserValue() {
        return sponserValue;
    }

    public double getBinaryValue() {
        return binaryValue;
    }
}
