package com.valrinia.Model;

/**
 * The answer of RequestInterface.getDashboardLinks and orderdetails. It declares no fields, as the
 * app reads none.
 */
public class DashboardLinkModel {
}
