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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Records getData() {
        return data;
    }

    public void setData(Records data) {
        this.data = data;
    }
}
