/*
 * Holds one pin report row as twelve private strings covering the pin, its issue, transfer,
 * request and use details, and product data. Each accessor stores or returns its value unchanged,
 * so values never set read as null.
 */
package com.valrinia.Model;

public class PinReportDataModel {

    private String PinNumber;
    private String IssuedTo;
    private String IssuedDate;
    /**
     * IsUsed and IsIssued are strings, not booleans, so any check on them works on the text the
     * caller stored.
     */
    private String IsUsed;
    private String TransferTo;
    private String TransferDate;
    private String IsIssued;
    private String RequestDate;
    private String product;
    private String detail;
    /**
     * ProductID and product are separate fields; setting one leaves the other as it was.
     */
    private String ProductID;
    private String usedby;

    public String getPinNumber() {
        return PinNumber;
    }

    public void setPinNumber(String pinNumber) {
        // Several setters assign without this because the parameter differs from the field in
        // case, as with pinNumber and PinNumber; a same-named parameter needs this, as in
        // setDetail and setUsedby.
        PinNumber = pinNumber;
    }

    public String getIssuedTo() {
        return IssuedTo;
    }

    public void setIssuedTo(String issuedTo) {
        IssuedTo = issuedTo;
    }

    public String getIssuedDate() {
        return IssuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        IssuedDate = issuedDate;
    }

    public String getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(String isUsed) {
        IsUsed = isUsed;
    }

    public String getTransferTo() {
        return TransferTo;
    }

    public void setTransferTo(String transferTo) {
        TransferTo = transferTo;
    }

    public String getTransferDate() {
        return TransferDate;
    }

    public void setTransferDate(String transferDate) {
        TransferDate = transferDate;
    }

    public String getIsIssued() {
        return IsIssued;
    }

    public void setIsIssued(String isIssued) {
        IsIssued = isIssued;
    }

    public String getRequestDate() { return RequestDate; }

    public void setRequestDate(String requestDate) { RequestDate = requestDate; }

    public String getProduct() { return product; }

    public void setProduct(String product) { this.product = product; }

    public String getDetail() { return detail; }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProductID() {  return ProductID;  }

    public void setProductID(String productID) {  ProductID = productID; }

    public String getUsedby() {
        return usedby;
    }

    public void setUsedby(String usedby) {
        this.usedby = usedby;
    }
}
