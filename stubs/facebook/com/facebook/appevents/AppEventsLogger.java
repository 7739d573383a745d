/*
 * Stand-in for the Facebook SDK's AppEventsLogger (facebook-core), whose servers can't be had here.
 * Logged events are kept in memory, in order: a test reads them with
 * AppEventsLogger.getLoggedEvents() and empties the list with clearLoggedEvents(). A purchase is
 * kept as the event "fb_mobile_purchase" with its amount as value and its currency in "fb_currency".
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
        }
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new LoggedEvent(eventName, null, copy(parameters)));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new LoggedEvent(eventName, valueToSum, copy(parameters)));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = copy(parameters);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.getCurrencyCode());
        events.add(new LoggedEvent("fb_mobile_purchase", purchaseAmount.doubleValue(), params));
    }

    private static Bundle copy(Bundle parameters) {
        return parameters == null ? new Bundle() : new Bundle(parameters);
    }

    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void clearLoggedEvents() {
        events.clear();
    }

    public static final class LoggedEvent {
        public final String name;
        /** The value to sum, or null for an event logged without one. */
        public final Double value;
        public final Bundle params;

        LoggedEvent(String name, Double value, Bundle params) {
            this.name = name;
            this.value = value;
            this.params = params;
        }
    }
}
