package com.valrinia.Model;

/**
 * Recharge plan response; data holds one list per plan category.
 */
public class PlanListModel {

    private boolean status;
    private String message;
    private Records data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Records getData() {
        return data;
    }
}
