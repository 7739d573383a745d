/*
 * Decides where the app goes at launch. onCreate first refuses rooted devices. When
 * checkPendingAction returns false, a missing user id starts a guest login and a missing default
 * pin code starts a pin code assignment. Both requests report to response, which chains a
 * successful guest login into assignment and a successful assignment into HomeActivity. Otherwise
 * scheduleNavigation builds a handler and runnable, onResume posts the runnable with delayMillis,
 * and onPause and onDestroy remove it again.
 */
package com.belbera.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.controller.ApiRequest;
import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;

import app.ui.sheet.AppUtils;
import app.ui.sheet.MessageDialog;
import app.ui.sheet.PreferenceStore;

import app.ui.binding.SplashBinding;

import security.RootChecker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashActivity extends BaseActivity implements ApiRequest.ResponseCallback {
    private final int requestCode;
    private Handler handler;
    private Runnable runnable;
    private SplashBinding binding;
    /**
     * The wait, 2 000 ms, between each resume and opening home on the delayed path.
     */
    private long delayMillis;
    public Map<Integer, View> viewCache;

    public SplashActivity()
    {
        requestCode = 1201;
        delayMillis = 2000L;
        viewCache = new LinkedHashMap<>();
    }

    private void fetchGuestToken() {
        binding.layoutLoading.setVisibility(View.VISIBLE);
        new ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/guest/login")
                .setJsonBody(null)
                .setCallback(this)
                .execute();
    }

    private Intent navigateToHome()
    {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
        return intent;
    }

    private void scheduleNavigation()
    {
        // Only builds the handler and runnable; posting happens in onResume, which runs after
        // onCreate, so the wait starts when the screen is shown.
        handler = new Handler();
        runnable = () -> proceedToHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNavigation();
    }

    private void cancelNavigation()
    {
        // handler stays null on the rooted, guest-login and pin code paths, so there is nothing to
        // remove there.
        if (handler != null) handler.removeCallbacks(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts the full delay again; because onPause removed the earlier post,
        // leaving and returning restarts the two-second wait.
        if (handler != null) handler.postDelayed(runnable, delayMillis);
        startLogoAnimation();
    }

    private void startLogoAnimation()
    {
        // The logo shrinks from 1.7 times its size to normal on both axes while fading in, all
        // three animations over 1 000 ms in one set, replayed on every resume.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.layoutLogo, "scaleX", 1.7f, 1f);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(1000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.layoutLogo, "scaleY", 1.7f, 1f);
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setDuration(1000);
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.layoutLogo, "alpha", 0f, 1f);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator).with(scaleYAnimator).with(alphaAnimator);
        set.setStartDelay(1);
        set.start();
    }

    private void proceedToHome()
    {
        navigateToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        AppUtils.actions.hideSystemUi(this);
        AppUtils.actions.setStatusBarColor(this, android.R.color.transparent);
        new AnalyticsLogger().withContext(this).trackScreenView("AppLanding", SplashActivity.class);
        if (isDeviceSafe())
        {
            // When checkPendingAction returns true, the user and pin code checks are skipped and
            // only the delayed navigation is scheduled.
            if (!checkPendingAction(false))
            {
                User user = new PreferenceStore(this).getUser();
                // A null id and an empty id both count as having no user.
                if (user.getId() == null || user.getId().length() == 0)
                {
                    fetchGuestToken();
                    return;
                }
                if (new PreferenceStore(this).getDefaultPincode() == null)
                {
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    assignPinCode();
                    return;
                }
            }
            // Reached only when nothing is missing or checkPendingAction returned true; the early
            // returns above leave handler null.
            scheduleNavigation();
        }
    }

    private void assignPinCode()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            // Always assigns the fixed pin code given here.
            jsonObject.put("pinCode", "380009");
            new ApiRequest()
                    .setContext(this)
                    .setEndpoint("https://api.store.example/api/user/assignPinCode")
                    .setJsonBody(jsonObject)
                    .setCallback(this)
                    .execute();
        }
        catch (JSONException e)
        {
            throw sneakyThrow(e);
        }
    }

    private boolean isDeviceSafe() {
        // A rooted device gets a non-cancelable dialog whose dismissal finishes the activity, and
        // returning false keeps onCreate from scheduling navigation.
        if (new RootChecker(this).isDeviceRooted()) {
            new MessageDialog(this)
                    .setCancelable(false)
                    .setFullWidth(true)
                    .setTitle(getString(R.string.this_app_does_not_support_rooted_devices))
                    .setDismissListener(new MessageDialog.DismissListener() {
                        @Override
                        public void onDismiss(boolean open) {
                            finish();
                        }
                    });
            return false;
        }
        return true;
    }

    @Override
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public <T> void response(String url, String response, T data) {
        // URLs and replies are compared exactly and case-sensitively here. A successful guest
        // login goes on to assignPinCode; a failure ends in the closing error dialog.
        if ("https://api.store.example/api/guest/login".equals(url)) {
            binding.layoutLoading.setVisibility(View.GONE);
            if ("SFD".equals(response)) assignPinCode();
            else showConnectionError();
        }
        else if ("https://api.store.example/api/user/assignPinCode".equals(url))
        {
            if ("SFD".equals(response))
            {
                // A successful assignment opens home at once, without the two-second delay.
                navigateToHome();
            }
            else showConnectionError();
        }
    }

    // Without a guest session and a delivery area the app cannot go on: confirming closes it.
    private void showConnectionError() {
        new MessageDialog(this)
                .setCancelable(false)
                .setFullWidth(true)
                .setTitle(getString(R.string.please_check_your_internet_connect))
                .setDismissListener(open -> finish());
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
