package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of ActivationDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class ActivatModel {

    private boolean status;
    private String message;
    private ArrayList<ActivationDataModel> data;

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

    public ArrayList<ActivationDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<ActivationDataModel> data) {
        this.data = data;
    }
}
