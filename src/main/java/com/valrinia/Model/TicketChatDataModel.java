package com.valrinia.Model;

/**
 * One ticket chat message. type "receive" marks a message received by the user.
 */
public class TicketChatDataModel {

    private String message;
    private String createddate;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getCreateddate() {
        return createddate;
    }

    public String getType() {
        return type;
    }
}
