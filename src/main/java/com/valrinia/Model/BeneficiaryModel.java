package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of BeneficiaryDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class BeneficiaryModel {

    private boolean status;
    private String message;
    private ArrayList<BeneficiaryDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BeneficiaryDataModel> getData() {
        return data;
    }
}
