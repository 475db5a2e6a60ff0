// Stand-in for the Razorpay checkout SDK (com.razorpay): a billing service that cannot be had here.
// It takes no money and checks or makes no key: open() answers UNPAID, calling the activity's
// onPaymentError(PAYMENT_CANCELED, ...) on the main looper. Only a test may make it pay:
// Checkout.payNextWith(paymentId) (tests only) makes the next open() call onPaymentSuccess(paymentId), once.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;

    /**
     * Does nothing; Razorpay's preload loads the checkout's resources ahead of open().
     */
    public static void preload(Context context) {
    }

    /** For tests only: the next open() reports this payment id as paid, once. */
    public static synchronized void payNextWith(String paymentId) {
        nextPaymentId = paymentId;
    }

    private static synchronized String takeNextPaymentId() {
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        return paymentId;
    }

    /**
     * The key is dropped; Razorpay's checkout needs it to identify the merchant.
     */
    public void setKeyID(String keyId) {
    }

    public void setImage(int drawableRes) {
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paymentId = takeNextPaymentId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment not completed: no payment service here");
            }
        });
    }
}
