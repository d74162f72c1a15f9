package com.valrinia.Model;

/**
 * Nested coupon record of WalletDataModel. No member of it is read anywhere yet, so it has no
 * fields.
 */
public class AccountReportDataModel {

}
