/*
 * Describes one product with fourteen string fields for its identity, pricing, point values,
 * maturity, photo and return settings, plus four double withdrawal limits. Accessors copy values
 * in and out without checks or conversion. Because the limits are primitives, an object that was
 * never given them reports 0.0 rather than null, unlike the string fields.
 */
package com.valrinia.Model;

public class GetProductDataModel {

    String ProductID;
    String ProductName;
    /**
     * Investment, P_Charge, ProductValue and the roi fields are strings, so a value such as "10"
     * in roipercentage has to be parsed by whoever uses it before any arithmetic.
     */
    String Investment;
    String P_Charge;
    String ProductValue;
    String PointValue;
    String SponserValue;
    String capping;
    String MaturityTime;
    String ProductPhoto;
    String roitype;
    String roiday;
    String roipercentage;
    String roino;
    /**
     * These four limits default to 0.0, so a product whose limits were never set cannot be told
     * apart from one set to 0.0 explicitly.
     */
    double MaxWithrawal;
    double MinimumWithdrawal;
    double ManualMaxWithrawal;
    /**
     * The manual pair is stored independently of the other two limits; each setter writes only its
     * own field.
     */
    double ManualMinimumWithdrawal;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productId) {
        this.ProductID = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public String getInvestment() {
        return Investment;
    }

    public void setInvestment(String investment) {
        this.Investment = investment;
    }

    public String getP_Charge() {
        return P_Charge;
    }

    public void setP_Charge(String p_Charge) {
        this.P_Charge = p_Charge;
    }

    public String getProductValue() {
        return ProductValue;
    }

    public void setProductValue(String productValue) {
        this.ProductValue = productValue;
    }

    public String getPointValue() {
        return PointValue;
    }

    public void setPointValue(String pointValue) {
        PointValue = pointValue;
    }

    public String getSponserValue() {
        return SponserValue;
    }

    public void setSponserValue(String sponserValue) {
        SponserValue = sponserValue;
    }

    public String getCapping() {
        return capping;
    }

    public void setCapping(String capping) {
        this.capping = capping;
    }

    public String getMaturityTime() {
        return MaturityTime;
    }

    public void setMaturityTime(String maturityTime) {
        MaturityTime = maturityTime;
    }

    public String getProductPhoto() { return ProductPhoto; }

    public void setProductPhoto(String productPhoto) { ProductPhoto = productPhoto; }

    public String getRoitype() { return roitype; }

    public void setRoitype(String roitype) {  this.roitype = roitype; }

    public String getRoiday() {  return roiday; }

    public void setRoiday(String roiday) { this.roiday = roiday; }

    public String getRoipercentage() {  return roipercentage; }

    public void setRoipercentage(String roipercentage) {  this.roipercentage = roipercentage; }

    public String getRoino() { return roino; }

    public void setRoino(String roino) {  this.roino = roino; }

    /**
     * Accessor names mirror the field name MaxWithrawal exactly, so renaming one means renaming
     * the getter, the setter and their callers together.
     */
    public double getMaxWithrawal() { return MaxWithrawal; }

    public void setMaxWithrawal(double maxWithrawal) { this.MaxWithrawal = maxWithrawal; }

    public double getMinimumWithdrawal() { return MinimumWithdrawal; }

    public void setMinimumWithdrawal(double minimumWithdrawal) {  this.MinimumWithdrawal = minimumWithdrawal; }

    public double getManualMaxWithrawal() {  return ManualMaxWithrawal; }

    public void setManualMaxWithrawal(double manualMaxWithrawal) { this.ManualMaxWithrawal = manualMaxWithrawal; }

    public double getManualMinimumWithdrawal() {
        return ManualMinimumWithdrawal;
    }

    public void setManualMinimumWithdrawal(double manualMinimumWithdrawal) {
        this.ManualMinimumWithdrawal = manualMinimumWithdrawal; }

}
