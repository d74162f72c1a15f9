/*
 * Pairs a bank name with an Integer image value, set through either constructor or the setters.
 */
package com.valrinia.Model;

public class BankListModel {

    private Integer Image;
    private String BankName;

    public BankListModel(Integer image, String bankName) {
        this.Image= image;
        this.BankName = bankName;
    }

    /**
     * Leaves both fields null; the boxed Image can be null, unlike an int.
     */
    public BankListModel() {

    }

    public Integer getImage() {
        return Image;
    }

    public void setImage(Integer image) {
        this.Image = image;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) { this.BankName = bankName; }
}
