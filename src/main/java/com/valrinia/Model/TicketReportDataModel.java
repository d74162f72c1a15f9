/*
 * One ticket report row of three read-only strings, each null when its key is absent.
 */
package com.valrinia.Model;

public class TicketReportDataModel {

    private String ticketNo;
    private String title;
    private String createddate;

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateddate() {
        return createddate;
    }
}
