package com.valrinia.Model;

/**
 * The answer of RequestInterface.getCaptcha (GetCaptcha). It declares no fields, as the app reads
 * none.
 */
public class CaptchaModel {
}
