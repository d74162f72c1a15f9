package com.valrinia.Model;

/**
 * The answer of RequestInterface.SendMoney. It declares no fields, as the app reads none.
 */
public class SendMoneyModel {
}
