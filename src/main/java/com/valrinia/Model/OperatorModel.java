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

    public ArrayList<OperatorDataModel> getData() {
        return data;
    }
}
