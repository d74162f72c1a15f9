/*
 * Holds one report response: a success flag, a message, three money figures kept as text and a
 * list of row models, all set and read through plain accessors.
 */
package com.valrinia.Model;

import java.util.ArrayList;

public class UpgradeReportModel {
    /**
     * A primitive boolean defaults to false, so a model that was never given a status reads as
     * unsuccessful.
     */
    boolean status;
    String message;
    String TotalDeposit;
    String TodayProfit;
    String TotalProfit;
    ArrayList<UpgradeReportDataModel> data;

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

    public String getTotalDeposit() {
        return TotalDeposit;
    }

    public void setTotalDeposit(String totalDeposit) {
        TotalDeposit = totalDeposit;
    }

    public String getTodayProfit() {
        return TodayProfit;
    }

    public void setTodayProfit(String todayProfit) {
        TodayProfit = todayProfit;
    }

    public String getTotalProfit() {
        return TotalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        TotalProfit = totalProfit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * model. It is null until set.
     */
    public ArrayList<UpgradeReportDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<UpgradeReportDataModel> data) {
        this.data = data;
    }
}
