package com.valrinia.Model;

/**
 * Dashboard response; data is one DashboardDataModel, null until set.
 */
public class DashboardModel {

    private boolean status;
    private String message;
    private DashboardDataModel data;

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

    public DashboardDataModel getData() {
        return data;
    }

    public void setData(DashboardDataModel data) {
        this.data = data;
    }
}
