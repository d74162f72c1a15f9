/*
 * Stand-in for Razorpay's checkout (com.razorpay.Checkout), whose payment screen needs Razorpay's
 * service and can't be had here. Only the members AddMoneyActivity calls. It takes no payment:
 * open() always answers unpaid, calling the activity's onPaymentError.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    /** Answers the activity, a PaymentResultListener, after open() returns, as the real checkout screen would. */
    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPaymentError(0, "Payment not made: the checkout stand-in cannot reach Razorpay's service"));
    }
}
