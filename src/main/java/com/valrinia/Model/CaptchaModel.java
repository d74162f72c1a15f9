package com.valrinia.Model;

/**
 * The answer of a RequestInterface call that nothing makes yet; no member of it is read.
 */
public class CaptchaModel {
}
