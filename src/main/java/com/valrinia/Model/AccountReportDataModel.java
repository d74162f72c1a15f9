package com.valrinia.Model;

/**
 * The coupon record nested in WalletDataModel. It declares no fields, as the app reads none.
 */
public class AccountReportDataModel {

}
