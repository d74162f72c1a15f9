package com.valrinia.PauUmoney;

/**
 * The payment environment the app runs against. Only the live one exists.
 */
public enum AppEnvironment {
    PRODUCTION
}
