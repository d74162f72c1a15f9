package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of LinkDetailsDataModel rows. status is false and data is null until set.
 */
public class LinkDetailsModel {

    private boolean status;
    private String message;
    private ArrayList<LinkDetailsDataModel> data;
}
