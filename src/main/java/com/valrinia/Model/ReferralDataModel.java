/*
 * Carries one referral entry as seven string fields. Each getter and setter stores or returns the
 * value without checks or conversion, so a field that was never set reads back as null.
 */
package com.valrinia.Model;

public class ReferralDataModel {
    String name;
    String trackid;
    String mobile;
    String managername;
    String guider;
    String status1;
    /**
     * The creation date is plain text, so its format and any sorting by date are left to the code
     * that fills and reads it.
     */
    String Date_of_creating;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getGuider() {
        return guider;
    }

    public void setGuider(String guider) {
        this.guider = guider;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public String getDate_of_creating() {
        return Date_of_creating;
    }

    public void setDate_of_creating(String date_of_creating) {
        Date_of_creating = date_of_creating;
    }
}
