/*
 * Stand-in for Paytm's All-in-One SDK class TransactionManager (com.paytm.pgsdk). Paytm is billing
 * and its servers can't be had here, so a transaction ends as not paid: the callback gets
 * onTransactionFailed, posted on the main looper. Only a test's own call changes that:
 * TransactionManager.setTransactionResponseForTest(bundle) makes the following transactions end
 * with onTransactionResponse(a copy of bundle, with the transaction's ORDERID, TXNAMOUNT and MID
 * where the bundle has none); setTransactionResponseForTest(null) restores the
 * default.
 */
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private static volatile Bundle testResponse;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private String showPaymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public static void setTransactionResponseForTest(Bundle response) {
        testResponse = response;
    }

    public void setShowPaymentUrl(String url) {
        this.showPaymentUrl = url;
    }

    public void startTransaction(Activity activity, int requestCode) {
        final Bundle response = testResponse;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response != null) {
                Bundle result = new Bundle(response);
                // The gateway's answer names the order, amount and merchant it paid.
                if (!result.containsKey("ORDERID")) result.putString("ORDERID", order.getOrderId());
                if (!result.containsKey("TXNAMOUNT")) result.putString("TXNAMOUNT", order.getAmount());
                if (!result.containsKey("MID")) result.putString("MID", order.getMid());
                callback.onTransactionResponse(result);
            } else {
                callback.onTransactionFailed("Transaction not completed", null);
            }
        });
    }
}
