/*
 * Holds wallet figures as strings, plus one nested AccountReportDataModel for the coupon, each
 * behind a plain getter and setter.
 */
package com.valrinia.Model;

public class WalletDataModel {

    /**
     * Balances are text, so they must be parsed before any arithmetic, and an unset balance reads
     * as null, not zero.
     */
    String MainWallet ;
    String ShoppingWallet ;
    String LoyalityWallet ;
    String Points ;
    AccountReportDataModel coupon;

    public AccountReportDataModel getCoupon() {
        return coupon;
    }

    public void setCoupon(AccountReportDataModel coupon) {
        this.coupon = coupon;
    }

    public String getMainWallet() {
        return MainWallet;
    }

    public void setMainWallet(String mainWallet) {
        MainWallet = mainWallet;
    }

    public String getShoppingWallet() {
        return ShoppingWallet;
    }

    public void setShoppingWallet(String shoppingWallet) {
        ShoppingWallet = shoppingWallet;
    }

    public String getLoyalityWallet() {
        return LoyalityWallet;
    }

    public void setLoyalityWallet(String loyalityWallet) {
        LoyalityWallet = loyalityWallet;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }
}
