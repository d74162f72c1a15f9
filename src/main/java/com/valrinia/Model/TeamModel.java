package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of TeamDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class TeamModel {

    private boolean status;
    private String message;
    private ArrayList<TeamDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TeamDataModel> getData() {
        return data;
    }
}
