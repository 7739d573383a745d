/*
 * Acts as the Android application object that the rest of the app reaches through getInstance.
 * onCreate records the instance and sets up Firebase analytics and Facebook app-event logging;
 * getLogger and getFirebaseAnalytics throw until it has run. Requests go through addToRequestQueue
 * or addToRequestQueueWithTag. These turn off caching, apply one shared retry policy and a tag,
 * then hand the request to a Volley queue. The queue is created on first use and reused. The class
 * also holds an enabled flag and an AnswerViewModel that callers set and read.
 */
package com.belbera.app.controller;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.toolbox.Volley;

import com.facebook.appevents.AppEventsLogger;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

/**
 * Application singleton which also configures analytics and request defaults.
 */
public final class AppController extends Application {

    public static final AppController.Companion Companion = new AppController.Companion();
    private static AppController instance;
    private static final String TAG = AppController.class.getSimpleName();
    private RequestQueue requestQueue;
    /**
     * Volley's DefaultRetryPolicy takes the timeout in milliseconds, the number of retries and a
     * backoff multiplier. With these values each request is tried once and given 18 seconds.
     */
    private final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
            18000,
            0,
            1.0F
    );
    private boolean enabled = true;
    private AnswerViewModel model;
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger logger;

    private final RequestQueue getRequestQueue() {
        // The queue is built on the first request and reused after that, so the system property is
        // read only once.
        if (this.requestQueue == null) {
            // The system property store.api.host (e.g. http://127.0.0.1:8080), when set, takes the
            // place of the API host and of the pincode service in every URL sent (OkHttpStack); the
            // URLs the callers compare stay as written.
            final String apiHost = System.getProperty("store.api.host");
            if (TextUtils.isEmpty(apiHost)) {
                this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
            } else {
                this.requestQueue = Volley.newRequestQueue(this.getApplicationContext(), new OkHttpStack(apiHost));
            }
        }

        return this.requestQueue;
    }

    public final <T> void addToRequestQueue(Request<T> request) {
        // Caching is off for every request that passes through here, whatever the request class
        // would otherwise do.
        request.setShouldCache(false);
        request.setRetryPolicy(this.retryPolicy);
        // One shared tag lets every request added by this method be cancelled together through the
        // queue's cancelAll.
        request.setTag(TAG);
        RequestQueue queue = this.getRequestQueue();
        Intrinsics.checkNotNull(queue);
        queue.add(request);
    }

    public final <T> void addToRequestQueueWithTag(Request<T> request, String tag) {
        request.setShouldCache(false);
        request.setRetryPolicy(this.retryPolicy);
        // A null or empty tag falls back to the shared TAG.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        RequestQueue queue = this.getRequestQueue();
        Intrinsics.checkNotNull(queue);
        queue.add(request);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final AppEventsLogger getLogger() {
        AppEventsLogger logger = this.logger;
        if (logger == null) {
            // This throws when onCreate has not yet set the logger.
            Intrinsics.throwUninitializedPropertyAccessException("logger");
        }

        return logger;
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        if (this.firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        }

        return this.firebaseAnalytics;
    }

    public final AnswerViewModel getModel() {
        return this.model;
    }

    /**
     * This returns the same model as getModel.
     */
    public final AnswerViewModel getAnswerViewModel() {
        return this.model;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setModel(AnswerViewModel model) {
        this.model = model;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Recording the system-created application here is what lets getInstance return it rather
        // than building a new one.
        instance = this;
        this.firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        this.logger = AppEventsLogger.newLogger(this);
    }

    public static AppController getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The method is synchronized so concurrent callers see a single instance. Called before
         * onCreate, it builds a bare AppController whose onCreate never ran, so its logger and
         * analytics stay unset.
         */
        public static synchronized AppController getInstance() {
            if (AppController.instance == null) {
                AppController.instance = new AppController();
            }

            return AppController.instance;
        }
    }

}
