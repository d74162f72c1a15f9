/*
 * Holds one transfer link as eighteen strings: TrackidFrom and TrackidTo, amount, btcaddress,
 * creditdate and order, an unprefixed name, mobile and email set, and separate name, mobile and
 * email sets for Sender, SenderSponser and ReceiverSponser. Every accessor stores or returns its
 * value unchanged, and unset fields read as null.
 */
package com.valrinia.Model;

public class LinkDetailsDataModel {

    /**
     * Each ReceiverSponser field has its own getter and setter, and none is derived from another
     * field.
     */
    String ReceiverSponserName;
    String ReceiverSponserMobile;
    String ReceiverSponserEmail;
    String TrackidFrom;
    String TrackidTo;
    /**
     * amount and creditdate are plain text, so no parsing of money or dates happens in this class.
     */
    String amount;
    String btcaddress;
    String creditdate;
    /**
     * name, mobile and email have no prefix and are separate from the Sender and Sponser fields;
     * setting SenderName does not change name.
     */
    String name;
    /**
     * order is a String field, so it sorts as text: "10" comes before "9" when compared with
     * compareTo.
     */
    String order;
    String mobile;
    String email;

    String SenderName;
    String SenderMobile;
    String SenderEmail;
    String SenderSponserName;
    String SenderSponserMobile;
    String SenderSponserEmail;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTrackidFrom() {
        return TrackidFrom;
    }

    /**
     * Every setter in this class names the parameter exactly like the field, so the this prefix is
     * required in each; dropping it would assign the parameter to itself and leave the field null.
     */
    public void setTrackidFrom(String TrackidFrom) {
        this.TrackidFrom = TrackidFrom;
    }

    public String getTrackidTo() {
        return TrackidTo;
    }

    public void setTrackidTo(String TrackidTo) {
        this.TrackidTo = TrackidTo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBtcaddress() {
        return btcaddress;
    }

    public void setBtcaddress(String btcaddress) {
        this.btcaddress = btcaddress;
    }

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReceiverSponserName() {
        return ReceiverSponserName;
    }

    public void setReceiverSponserName(String ReceiverSponserName) {
        this.ReceiverSponserName = ReceiverSponserName;
    }

    public String getReceiverSponserMobile() {
        return ReceiverSponserMobile;
    }

    public void setReceiverSponserMobile(String ReceiverSponserMobile) {
        this.ReceiverSponserMobile = ReceiverSponserMobile;
    }

    public String getReceiverSponserEmail() {
        return ReceiverSponserEmail;
    }

    public void setReceiverSponserEmail(String ReceiverSponserEmail) {
        this.ReceiverSponserEmail = ReceiverSponserEmail;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String SenderName) {
        this.SenderName = SenderName;
    }

    public String getSenderMobile() {
        return SenderMobile;
    }

    public void setSenderMobile(String SenderMobile) {
        this.SenderMobile = SenderMobile;
    }

    public String getSenderEmail() {
        return SenderEmail;
    }

    public void setSenderEmail(String SenderEmail) {
        this.SenderEmail = SenderEmail;
    }

    public String getSenderSponserName() {
        return SenderSponserName;
    }

    public void setSenderSponserName(String SenderSponserName) {
        this.SenderSponserName = SenderSponserName;
    }

    public String getSenderSponserMobile() {
        return SenderSponserMobile;
    }

    public void setSenderSponserMobile(String SenderSponserMobile) {
        this.SenderSponserMobile = SenderSponserMobile;
    }

    public String getSenderSponserEmail() {
        return SenderSponserEmail;
    }

    public void setSenderSponserEmail(String SenderSponserEmail) {
        this.SenderSponserEmail = SenderSponserEmail;
    }
}
