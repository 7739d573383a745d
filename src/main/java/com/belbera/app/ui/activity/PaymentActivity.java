/*
 * Loads an order's payment page in a WebView and watches finished URLs for a result marker to
 * decide what happens next. initPayment reads the order from the intent and calls loadPaymentUrl,
 * which shows the progress state, enables JavaScript and installs PaymentWebViewClient. That
 * client reports back through the static onPayment methods. A captured result logs the purchase
 * and opens ThankYouActivity, a not-captured result shows a failure dialog whose dismissal leaves
 * the screen, and pressing back asks for confirmation first.
 */
package com.belbera.app.ui.activity;

import app.ui.binding.WebProgressBinding;
import app.ui.sheet.AppUtils;
import app.ui.sheet.MessageDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PaymentActivity extends BaseActivity {
    private WebProgressBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private Order order;

    private static final class PaymentWebViewClient extends WebViewClient {
        private final WebProgressBinding binding;
        private final PaymentActivity activity;

        public PaymentWebViewClient(WebProgressBinding webProgressBinding, PaymentActivity paymentActivity) {
            super();
            Intrinsics.checkNotNullParameter(webProgressBinding, "binding");
            Intrinsics.checkNotNullParameter(paymentActivity, "context");
            this.binding = webProgressBinding;
            this.activity = paymentActivity;
        }

        /**
         * Markers are matched anywhere in the URL. For example, a URL ending in result=NOTCAPTURED
         * does not contain result=CAPTURED, because NOT sits between the two parts, so each marker
         * reaches only its own branch. Pages with neither marker only update the views.
         */
        @Override
        public void onPageFinished(WebView webView, String str) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(str, "url");
            if (str.contains("result=CAPTURED")) {
                webView.stopLoading();
                this.binding.setLoading(true);
                PaymentActivity.onPaymentCaptured(this.activity);
            } else if (str.contains("result=NOTCAPTURED")) {
                webView.stopLoading();
                this.binding.setLoading(false);
                PaymentActivity.onPaymentNotCaptured(this.activity);
            }
            // Runs for every finished page and reverses the visibility values that loadPaymentUrl
            // set, so the page takes the progress bar's place.
            this.binding.webView.setVisibility(0);
            this.binding.progressBar.setVisibility(8);
            super.onPageFinished(webView, str);
        }
    }

    /**
     * These static methods let the web client and the dialog listeners trigger the activity's
     * private actions.
     */
    public static final void onCancelConfirmed(PaymentActivity paymentActivity) {
        paymentActivity.exitWithoutConfirm();
    }

    public static final void onPaymentCaptured(PaymentActivity paymentActivity) {
        paymentActivity.openThankYouScreen();
    }

    public static final void onPaymentNotCaptured(PaymentActivity paymentActivity) {
        paymentActivity.showPaymentFailedDialog();
    }

    /**
     * Only a confirmed dismissal (z true) leaves; a declined one keeps the payment page open.
     */
    private final void showCancelDialog() {
        new MessageDialog(this).setCancelable(false).setMessage(getString(R.string.cancel_payment)).setIcon((int) R.drawable.ic_payment_failed).setTitle(getString(R.string.are_you_sure_you_want_to_cancel_payment)).setCancelVisible(true).setFullWidth(true)
                .setDismissListener(new MessageDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean z) {
                        if (z) {
                            PaymentActivity.onCancelConfirmed(PaymentActivity.this);
                        }
                    }
                });
    }

    /**
     * Calls the superclass back handling directly, bypassing the override below that would show
     * the cancel dialog again.
     */
    private final void exitWithoutConfirm() {
        super.onBackPressed();
    }

    /**
     * Nothing loads without extras; with extras, the order parcelable must carry a non-null
     * payment URL, which loadPaymentUrl checks.
     */
    private final void initPayment() {
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.order = (Order) extras.getParcelable("order");
            WebProgressBinding binding2 = getBinding();
            Intrinsics.checkNotNull(binding2);
            binding2.setLoading(false);
            loadPaymentUrl(this.order.getPaymentURL(), null);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void loadPaymentUrl(String str, String str2) {
        WebProgressBinding binding2 = getBinding();
        Intrinsics.checkNotNull(binding2);
        binding2.progressBar.setVisibility(0);
        WebProgressBinding binding3 = getBinding();
        Intrinsics.checkNotNull(binding3);
        binding3.webView.setVisibility(8);
        WebProgressBinding binding4 = getBinding();
        Intrinsics.checkNotNull(binding4);
        binding4.webView.getSettings().setJavaScriptEnabled(true);
        WebProgressBinding binding5 = getBinding();
        Intrinsics.checkNotNull(binding5);
        binding5.webView.getSettings().setBuiltInZoomControls(false);
        WebProgressBinding binding6 = getBinding();
        Intrinsics.checkNotNull(binding6);
        Intrinsics.checkNotNull(str);
        binding6.webView.loadUrl(str);
        WebProgressBinding binding7 = getBinding();
        Intrinsics.checkNotNull(binding7);
        WebProgressBinding binding8 = getBinding();
        Intrinsics.checkNotNull(binding8);
        binding7.webView.setWebViewClient(new PaymentWebViewClient(binding8, this));
    }

    /**
     * The cancel option is hidden and every dismissal calls onCancelConfirmed, so a failed payment
     * leaves this screen however the dialog closes.
     */
    private final void showPaymentFailedDialog() {
        new MessageDialog(this).setCancelable(false).setMessage(getString(R.string.payment_failed)).setTitle(getString(R.string.sorry_your_order_could_not_be_placed)).setIcon((int) R.drawable.ic_payment_failed).setCancelVisible(false).setFullWidth(true).setDismissListener(new MessageDialog.DismissListener() {
            @Override
            public void onDismiss(boolean z) {
                PaymentActivity.onCancelConfirmed(PaymentActivity.this);
            }
        });
    }

    /**
     * Logs the purchase under the invoice number, which must be non-null. It then opens
     * ThankYouActivity with the order and the new-task flags from AppUtils, and finishes so back
     * cannot return to the payment page.
     */
    private final void openThankYouScreen() {
        AnalyticsLogger analyticsLogger = new AnalyticsLogger().withContext(this);
        String invoiceNo = this.order.getInvoiceNo();
        Intrinsics.checkNotNull(invoiceNo);
        analyticsLogger.trackPurchase(invoiceNo);
        Intent intent = new Intent(this, ThankYouActivity.class);
        intent.putExtra("order", this.order);
        AppUtils.actions.applyNewTaskFlags(intent);
        startActivity(intent);
        finish();
    }

    public WebProgressBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebProgressBinding setContentView = (WebProgressBinding) DataBindingUtil.setContentView(this, R.layout.activity_payment);

        // The binding is stored before initPayment because loadPaymentUrl reads it through
        // getBinding.
        setBinding(setContentView);
        setupToolbar();
        initPayment();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Caches found views by id; a lookup that finds nothing is not stored, so later calls search
     * again.
     */
    @Override
    public View findViewCached(int i) {
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                this.viewCache.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    public void setBinding(WebProgressBinding webProgressBinding) {
        this.binding = webProgressBinding;
    }
}
