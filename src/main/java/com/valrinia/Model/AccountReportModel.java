package com.valrinia.Model;

/**
 * The answer of RequestInterface.getAccountReport (AccoutReport). It declares no fields, as the app
 * reads none.
 */
public class AccountReportModel {
}
