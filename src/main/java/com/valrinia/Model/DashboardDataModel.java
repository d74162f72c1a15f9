/*
 * Holds sixteen dashboard figures such as incomes, balances, bonuses and turnover, all kept as
 * strings. Each setter stores its argument as given and each getter returns it, so any numeric
 * parsing or formatting has to happen outside this class; a value never set reads as null.
 */
package com.valrinia.Model;

public class DashboardDataModel {

    /**
     * Amounts are Strings, so a value such as "1500.00" stays text here, and comparing two of them
     * works on characters, not numbers: "900" sorts after "1500".
     */
    String DirectIncome;
    String BinaryIncome;
    String Investment;
    String CurrentBalance;
    String TotalEarned;
    String TotalInvestment;
    String MyFund;
    String ROIIncome;
    String totalBonus;
    String PaidBonus;
    String UnPaidBonus;
    String PendingW;
    String CashBack;
    String totalturnover;
    String WorkingWallet;
    String TotalWorkingIncome;

    public String getTotalWorkingIncome() {
        return TotalWorkingIncome;
    }

    public void setTotalWorkingIncome(String totalWorkingIncome) {
        // Setters written without this rely on the parameter differing from the field in case, as
        // with totalWorkingIncome and TotalWorkingIncome; a parameter with the same name would
        // shadow the field and the assignment would do nothing.
        TotalWorkingIncome = totalWorkingIncome;
    }

    public String getWorkingWallet() {
        return WorkingWallet;
    }

    public void setWorkingWallet(String workingWallet) {
        WorkingWallet = workingWallet;
    }

    public String getTotalturnover() {
        return totalturnover;
    }

    public void setTotalturnover(String totalturnover) {
        // Here the parameter matches the field name totalturnover exactly, so the this prefix is
        // what makes the assignment reach the field.
        this.totalturnover = totalturnover;
    }

    public String getCashBack() {
        return CashBack;
    }

    public void setCashBack(String cashBack) {
        this.CashBack = cashBack;
    }

    public String getPendingW() {
        return PendingW;
    }

    public void setPendingW(String pendingW) {
        this.PendingW = pendingW;
    }

    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        CurrentBalance = currentBalance;
    }

    public String getTotalEarned() {
        return TotalEarned;
    }

    public void setTotalEarned(String totalEarned) {
        TotalEarned = totalEarned;
    }

    public String getDirectIncome() {
        return DirectIncome;
    }

    public void setDirectIncome(String directIncome) {
        DirectIncome = directIncome;
    }

    public String getBinaryIncome() {
        return BinaryIncome;
    }

    public void setBinaryIncome(String binaryIncome) {
        BinaryIncome = binaryIncome;
    }

    public String getInvestment() {
        return Investment;
    }

    public void setInvestment(String investment) {
        Investment = investment;
    }

    public String getTotalInvestment() {
        return TotalInvestment;
    }

    public void setTotalInvestment(String totalInvestment) {
        TotalInvestment = totalInvestment;
    }

    public String getMyFund() {
        return MyFund;
    }

    public void setMyFund(String myFund) {
        MyFund = myFund;
    }

    public String getROIIncome() {
        return ROIIncome;
    }

    public void setROIIncome(String ROIIncome) {
        this.ROIIncome = ROIIncome;
    }

    public String getTotalBonus() {
        return totalBonus;
    }

    /**
     * This is the same shadowing case as totalturnover: this.totalBonus is required because the
     * parameter has the identical name.
     */
    public void setTotalBonus(String totalBonus) {
        this.totalBonus = totalBonus;
    }

    public String getPaidBonus() {
        return PaidBonus;
    }

    public void setPaidBonus(String paidBonus) {
        PaidBonus = paidBonus;
    }

    public String getUnPaidBonus() {
        return UnPaidBonus;
    }

    public void setUnPaidBonus(String unPaidBonus) {
        UnPaidBonus = unPaidBonus;
    }


}
