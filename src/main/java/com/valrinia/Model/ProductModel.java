package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Product list response. sponser tells whether a sponsor id must be entered; it is read
 * before status, so it applies even when the list is refused.
 */
public class ProductModel {

    private boolean status;
    private String message;
    private boolean sponser;
    private ArrayList<ProductDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSponser() {
        return sponser;
    }

    public ArrayList<ProductDataModel> getData() {
        return data;
    }
}
