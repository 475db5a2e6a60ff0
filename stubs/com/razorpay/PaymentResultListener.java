// Stand-in for the Razorpay checkout SDK (com.razorpay): a billing service that cannot be had here.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
