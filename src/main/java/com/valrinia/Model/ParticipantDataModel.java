/*
 * Pairs a trackid with a downline value, both strings stored and returned unchanged by their
 * accessors; each is null until set.
 */
package com.valrinia.Model;

public class ParticipantDataModel {


    String trackid;
    String downline;

    public String getDownline() {
        return downline;
    }

    public void setDownline(String downline) {
        this.downline = downline;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }


}
