/*
 * Stand-in for Razorpay's checkout (com.razorpay.Checkout), whose payment screen needs Razorpay's
 * service and can't be had here. Only the members AddMoneyActivity calls. It takes no payment:
 * open() answers unpaid, calling the activity's onPaymentError. Only test code may make a payment
 * succeed, through payNextForTest.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    private static String testPaymentId;

    /** For tests only: the next open() reports this payment id as paid. */
    public static synchronized void payNextForTest(String paymentId) {
        testPaymentId = paymentId;
    }

    /** Answers the activity, a PaymentResultListener, after open() returns, as the real checkout screen would. */
    public void open(Activity activity, JSONObject options) {
        String paymentId;
        synchronized (Checkout.class) {
            paymentId = testPaymentId;
            testPaymentId = null;
        }
        PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(0, "Payment not made: the checkout stand-in cannot reach Razorpay's service");
            }
        });
    }
}
