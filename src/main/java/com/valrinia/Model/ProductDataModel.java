/*
 * Holds a product's amount, growth and gst as floats and its days as an int, all 0 until set.
 */
package com.valrinia.Model;

public class ProductDataModel {

    /**
     * A float cannot hold 0.1 exactly, so sums of amounts or gst values can drift by small
     * fractions.
     */
    float amount;
    float growth;
    float gst;
    int days;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getGrowth() {
        return growth;
    }

    public void setGrowth(float growth) {
        this.growth = growth;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public float getGst() {
        return gst;
    }

    public void setGst(float gst) {
        this.gst = gst;
    }
}
