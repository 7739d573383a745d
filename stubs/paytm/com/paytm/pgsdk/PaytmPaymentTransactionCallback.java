/*
 * Stand-in for Paytm's All-in-One SDK transaction callback (com.paytm.pgsdk), with the methods
 * the app implements: how a transaction started by TransactionManager ends.
 */
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle bundle);

    void onCancelled();

    void onUiError(String message);

    void onTransactionError(String message);

    void onBackPressedCancel();

    void onTransactionFailed(String message, Bundle bundle);
}
