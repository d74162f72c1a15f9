/*
 * Stand-in for Razorpay's checkout result callback (com.razorpay.PaymentResultListener); the real
 * checkout needs Razorpay's service. See Checkout.
 */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
