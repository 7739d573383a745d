package com.fortuneonline.app;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belbera.app.ui.activity.SplashActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import storeserver.StoreServer;

/** Runs the app from its launcher activity against the replacement store server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StoreServer server;
    protected Activity current;

    @Before
    public void startServer() throws Exception {
        // The cart view model is a process-wide singleton: each test starts with the one a fresh process has.
        new app.ui.sheet.CartViewModel();
        server = StoreServer.start(0);
        System.setProperty("store.api.host", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app as the launcher does and waits until Home shows. */
    protected Activity startApp() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        current = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        return waitFor(com.belbera.app.ui.activity.HomeActivity.class);
    }

    /** Opens an activity the way the app does, then follows what it starts. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        current = Robolectric.buildActivity(type, intent).setup().get();
        return type.cast(current);
    }

    /** Lets the main looper and the network run until the current activity (or one it starts) is of this type. */
    protected <T extends Activity> T waitFor(Class<T> type) {
        idleUntil(() -> type.isInstance(current), type.getSimpleName() + " to open");
        return type.cast(current);
    }

    protected void idleUntil(BooleanSupplier condition, String what) {
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            followStartedActivity();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what + "; on " + current.getClass().getSimpleName() + " showing " + texts());
    }

    private void followStartedActivity() {
        Intent next = Shadows.shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts visible on the current activity. */
    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
