/*
 * Holds one member record of seven strings and implements Parcelable so it can be written into and
 * rebuilt from an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The public constructor
 * sets the same seven fields directly.
 */
package com.valrinia.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelMemberDataModel implements Parcelable {

    String trackid;
    String name;
    String parentid;
    /**
     * activationdate and activedate are separate fields, each set, written and read on its own, so
     * filling one leaves the other untouched.
     */
    String activationdate;
    String ProductName;
    String date;
    String activedate;

    public String getActivedate() {
        return activedate;
    }

    public void setActivedate(String activedate) {
        this.activedate = activedate;
    }

    public LevelMemberDataModel(String trackid, String name, String parentid, String activationdate, String productName, String date, String activedate) {
        this.trackid = trackid;
        this.name = name;
        this.parentid = parentid;
        this.activationdate = activationdate;
        ProductName = productName;
        this.date = date;
        this.activedate = activedate;
    }

    public static Parcelable.Creator<LevelMemberDataModel> getCREATOR() {

        return CREATOR;

    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling;
     * createFromParcel hands the Parcel to the protected constructor, and newArray sizes an array
     * for batches.
     */
    public static final Parcelable.Creator<LevelMemberDataModel> CREATOR = new Parcelable.Creator<LevelMemberDataModel>() {
        @Override
        public   LevelMemberDataModel createFromParcel(Parcel source) {
            return new LevelMemberDataModel(source);
        }

        @Override
        public LevelMemberDataModel[] newArray(int size) {
            return new   LevelMemberDataModel[size];
        }

    };

    protected LevelMemberDataModel(Parcel in) {

        // Reads must follow writeToParcel's order exactly: trackid, name, parentid,
        // activationdate, ProductName, date, activedate. Swapping two writes without swapping the
        // matching reads would, for example, put the name into trackid.
        this.trackid = in.readString();
        this.name = in.readString();
        this.parentid = in.readString();
        this.activationdate = in.readString();
        this.ProductName = in.readString();
        this.date = in.readString();
        this.activedate = in.readString();

    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivationdate() {
        return activationdate;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }

    public String getParentid() { return parentid; }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(trackid);
        parcel.writeString(name);
        parcel.writeString(parentid);
        parcel.writeString(activationdate);
        parcel.writeString(ProductName);
        parcel.writeString(date);
        parcel.writeString(activedate);

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the seven fields is a file descriptor.
        return 0;
    }

}
