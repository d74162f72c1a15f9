package com.valrinia.Model;

import java.util.ArrayList;

/**
 * Response with a list of TicketChatDataModel rows. status is false and data is null until set;
 * getData returns the stored list, not a copy.
 */
public class TicketChatModel {

    private boolean status;
    private String message;
    private ArrayList<TicketChatDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TicketChatDataModel> getData() {
        return data;
    }
}
