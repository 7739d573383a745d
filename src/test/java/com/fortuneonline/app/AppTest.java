package com.fortuneonline.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.belbera.app.ui.activity.SplashActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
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

    /** Pauses and resumes the activity, as another screen covering it for a while does. */
    protected static void pauseAndResume(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        ShadowLooper.idleMainLooper();
    }

    /** The texts visible on the current activity. */
    protected List<String> texts() {
        return texts(current.getWindow().getDecorView());
    }

    /** The visible texts under root. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps a view as a user does: the view itself, or the nearest ancestor that listens for clicks. */
    protected void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners() && !(target instanceof CompoundButton)) {
            ViewParent parent = target.getParent();
            target = parent instanceof View ? (View) parent : null;
        }
        assertTrue("nothing listens for a tap on " + view, target != null);
        target.performClick();
        idleUntil(() -> true, "the tap");
    }

    /** The first view under root, in layout order, that matches. */
    protected static View find(View root, Predicate<View> match) {
        if (root == null) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts on the dialog shown last, while it shows. */
    protected static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) return texts;
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> {
            if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
            return false;
        });
        return texts;
    }

    /** The count a toolbar badge (drawable.BadgeDrawable) draws. */
    protected static String badgeText(android.graphics.drawable.Drawable badge) {
        try {
            java.lang.reflect.Field count = badge.getClass().getDeclaredField("count");
            count.setAccessible(true);
            return (String) count.get(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
