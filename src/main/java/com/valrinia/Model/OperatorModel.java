package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Operator list response. status is a String compared with "true"; Gson also fills it from a
 * JSON boolean. It is null until set, so callers comparing it must expect null.
 */
public class OperatorModel {

    private String status;
    private String message;
    private ArrayList<OperatorDataModel> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<OperatorDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<OperatorDataModel> data) {
        this.data = data;
    }
}
