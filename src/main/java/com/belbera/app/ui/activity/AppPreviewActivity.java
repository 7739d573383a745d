/*
 * Onboarding screen that pages through preview items from SampleData with a circle indicator and
 * leaves for HomeActivity when skip is tapped. onCreate binds the layout, hides the system UI with
 * a transparent status bar, wires the click listener, logs the screen view and builds the pager,
 * in that order.
 */
package com.belbera.app.ui.activity;

import app.ui.adapter.PreviewPagerAdapter;
import app.ui.binding.OnboardingBinding;
import app.ui.sheet.AppUtils;
import app.ui.sheet.SampleData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public final class AppPreviewActivity extends BaseActivity {
    private OnboardingBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();



    /**
     * The indicator is attached after the adapter is set so it can read the pages it draws dots
     * for.
     */
    private final void setupViewPager() {
        this.binding.pager.setAdapter(new PreviewPagerAdapter(new SampleData(this).getPreviews()));
        CircleIndicator circleIndicator = this.binding.indicator;
        circleIndicator.setViewPager(this.binding.pager);
    }

    private final void setupListeners() {
        this.binding.button.setOnClickListener(this);
    }

    /**
     * Only a view whose id is btnSkip is handled; a null view or any other id does nothing.
     * Finishing after starting HomeActivity keeps back from returning to the preview.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.btnSkip) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (OnboardingBinding) DataBindingUtil.setContentView(this, R.layout.activity_app_preview);
        AppUtils.AppActions appActions = AppUtils.actions;
        appActions.hideSystemUi(this);
        appActions.setStatusBarColor(this, android.R.color.transparent);
        setupListeners();

        AnalyticsLogger analyticsLogger = new AnalyticsLogger().withContext(this);
        analyticsLogger.trackScreenView("AppPreview", (Class)AppPreviewActivity.class);
        setupViewPager();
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
