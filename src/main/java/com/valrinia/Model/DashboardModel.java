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

    public String getMessage() {
        return message;
    }

    public DashboardDataModel getData() {
        return data;
    }
}
