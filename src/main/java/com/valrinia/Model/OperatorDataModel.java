/*
 * Holds one operator entry of six strings and implements Parcelable. Two public constructors fill
 * the fields directly, one of them leaving id unset. writeToParcel writes Name, operator_image,
 * id, SPKEy, Type and status in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.valrinia.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class OperatorDataModel implements Parcelable {

    String Name;
    String operator_image;
    String SPKEy;
    String Type;
    String id;
    String status;

    /**
     * Parameter order here is name, operator_image, id, SPKEy, type, status, which matches the
     * parcel order; the five-argument form below drops id.
     */
    public OperatorDataModel(String name, String operator_image, String id, String SPKEy, String type, String status) {
        this.Name = name;
        this.operator_image = operator_image;
        this.id = id;
        this.SPKEy = SPKEy;
        this.Type = type;
        this.status = status;
    }

    /**
     * Leaves all six fields null for callers that fill them through setters.
     */
    public OperatorDataModel() {

    }

    /**
     * Leaves id null, so a later getId returns null unless setId is called; writeToParcel still
     * writes that null slot, keeping the field order intact.
     */
    public OperatorDataModel(String name, String operator_image, String SPKEy, String type, String status) {
        this.Name = name;
        this.operator_image = operator_image;
        this.SPKEy = SPKEy;
        this.Type = type;
        this.status = status;
    }


    protected OperatorDataModel(Parcel in) {
        this.Name = in.readString();
        this.operator_image = in.readString();
        this.id = in.readString();
        this.SPKEy = in.readString();
        this.Type = in.readString();
        this.status = in.readString();

    }

    public static final Creator<OperatorDataModel> CREATOR = new Creator<OperatorDataModel>() {
        @Override
        public OperatorDataModel createFromParcel(Parcel in) {
            return new OperatorDataModel(in);
        }

        @Override
        public OperatorDataModel[] newArray(int size) {
            return new OperatorDataModel[size];
        }
    };

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * getImage and setImage read and write the operator_image field, even though the names differ.
     */
    public String getImage() {
        return operator_image;
    }

    public void setImage(String operator_image) {
        this.operator_image = operator_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSPKEy() {
        return SPKEy;

    }

    public void setSPKEy(String SPKEy) {
        this.SPKEy = SPKEy;
    }

    public String getType() {
        return Type;

    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(Name);
        dest.writeString(operator_image);
        dest.writeString(id);
        dest.writeString(SPKEy);
        dest.writeString(Type);
        dest.writeString(status);

    }
}
