/*
 * Holds five string payment-mode fields plus an int id, with accessors that store and return each
 * value as given.
 */
package com.valrinia.Model;

public class OtherPaymentModeModel {

    String btcaddress;
    String EthereumAddress;
    String btcdate;
    String paytmNo;
    String phonepe;
    /**
     * As a primitive, id reads 0 until setId runs, while the string fields read null.
     */
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBtcaddress() {
        return btcaddress;
    }

    public void setBtcaddress(String btcaddress) {
        this.btcaddress = btcaddress;
    }

    public String getEthereumAddress() {
        return EthereumAddress;
    }

    /**
     * The parameter has the field's exact name, so this is needed for the value to reach the
     * field.
     */
    public void setEthereumAddress(String EthereumAddress) {
        this.EthereumAddress = EthereumAddress;
    }

    public String getBtcdate() { return btcdate; }

    public void setBtcdate(String btcdate) { this.btcdate = btcdate; }

    public String getPaytmNo() { return paytmNo; }

    public void setPaytmNo(String paytmNo) { this.paytmNo = paytmNo; }

    public String getPhonepe() { return phonepe; }

    public void setPhonepe(String phonepe) { this.phonepe = phonepe; }
}
