package com.valrinia.Model;

/**
 * One direct member row, built by hand from the GenealogyDirectList JSON (not by Gson).
 */
public class DirctMemberDataModel {

    private String id;
    private String name;
    private String trackid;
    private String email;
    private String phone;
    private String status;
    private String referral;
    private String sponsorid;
    private String placement;
    private String jdate;
    /**
     * Value of the JSON key "package", which is a Java keyword and cannot be a field
     * name. Filled by hand through setPackage, so the field name does not matter.
     */
    private String packageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public String getSponsorid() {
        return sponsorid;
    }

    public void setSponsorid(String sponsorid) {
        this.sponsorid = sponsorid;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getJdate() {
        return jdate;
    }

    public void setJdate(String jdate) {
        this.jdate = jdate;
    }

    public String getPackage() {
        return packageName;
    }

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }
}
