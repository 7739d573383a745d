/*
 * Shows one bundled HTML page in a WebView, chosen by the pageType intent extra, and sets the
 * screen title and an analytics screen view to match. onCreate inflates the layout, registers its
 * root with initErrorView, sets up the toolbar and then calls loadPage.
 */
package com.belbera.app.ui.activity;

import app.ui.binding.WebContentBinding;
import app.ui.sheet.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageContentActivity extends BaseActivity {
    private WebContentBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Defaults to 6, which loadPage treats like any unmatched value and shows the general terms
     * page.
     */
    private Integer pageType = 6;



    /**
     * The conditions are nested in reverse: 5 shows about us, 7 the privacy policy, 14 the refund
     * terms and anything else the general terms. For example, pageType 7 passes the first test,
     * fails the second and falls through to the privacy block after the inner ifs. A null intent
     * leaves pageType null and also gives the terms page.
     */
    private final void loadPage() {
        // getIntExtra returns 6 when the extra is missing, so only a null intent yields null here.
        Integer valueOf = getIntent() == null ? null : Integer.valueOf(getIntent().getIntExtra("pageType", 6));
        this.pageType = valueOf;
        if (valueOf == null || valueOf.intValue() != 5) {
            if (this.pageType == null || this.pageType.intValue() != 7) {
                if (this.pageType == null || this.pageType.intValue() != 14) {
                    // Only this branch loads its asset without calling configureWebView, using the
                    // WebView's current settings.
                    String string = getString(R.string.terms_and_condition);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.terms_and_condition)");
                    setTitle((CharSequence) string);

                    // The title string doubles as the analytics screen name, so renaming the
                    // resource changes what is logged.
                    AnalyticsLogger analyticsLogger = new AnalyticsLogger().withContext(this);
                    analyticsLogger.trackScreenView(getString(R.string.terms_and_condition), (Class)PageContentActivity.class);
                    this.binding.webView.loadUrl("file:///android_asset/terms.html");
                    return;
                }
                String string2 = getString(R.string.refund_terms_and_conditions);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.refund_terms_and_conditions)");
                setTitle((CharSequence) string2);

                AnalyticsLogger analyticsLogger2 = new AnalyticsLogger().withContext(this);
                analyticsLogger2.trackScreenView(getString(R.string.refund_terms_and_conditions), (Class)PageContentActivity.class);
                AppUtils.AppActions appActions = AppUtils.actions;
                WebView webView = this.binding.webView;
                Intrinsics.checkNotNullExpressionValue(webView, "binding!!.webView");
                appActions.configureWebView(webView);
                this.binding.webView.loadUrl("file:///android_asset/refund_terms.html");
                return;
            }
            String string3 = getString(R.string.privacy_policy);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.privacy_policy)");
            setTitle((CharSequence) string3);

            AnalyticsLogger analyticsLogger3 = new AnalyticsLogger().withContext(this);
            analyticsLogger3.trackScreenView(getString(R.string.privacy_policy), (Class)PageContentActivity.class);
            AppUtils.AppActions appActions2 = AppUtils.actions;
            WebView webView2 = this.binding.webView;
            Intrinsics.checkNotNullExpressionValue(webView2, "binding!!.webView");
            appActions2.configureWebView(webView2);
            this.binding.webView.loadUrl("file:///android_asset/policy.html");
            return;
        }
        String string4 = getString(R.string.about_us);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.about_us)");
        setTitle((CharSequence) string4);

        AnalyticsLogger analyticsLogger4 = new AnalyticsLogger().withContext(this);
        analyticsLogger4.trackScreenView(getString(R.string.about_us), (Class)PageContentActivity.class);
        AppUtils.AppActions appActions3 = AppUtils.actions;
        WebView webView3 = this.binding.webView;
        Intrinsics.checkNotNullExpressionValue(webView3, "binding!!.webView");
        appActions3.configureWebView(webView3);
        this.binding.webView.loadUrl("file:///android_asset/aboutus.html");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebContentBinding webContentBinding = (WebContentBinding) DataBindingUtil.setContentView(this, R.layout.activity_page_content);
        this.binding = webContentBinding;
        // checkNotNull throws if inflation returned no binding, before initErrorView and loadPage
        // use it.
        Intrinsics.checkNotNull(webContentBinding);
        super.initErrorView(webContentBinding.getRoot());
        setupToolbar();
        loadPage();
    }

    /**
     * Caches found views by id; a missing view is not cached, so later calls look it up again.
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
}
