package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.belbera.app.ui.activity.SurveyFormsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import in.aabhasjindal.otptextview.OtpTextView;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Survey and platform jobs (jobs.md J28-J33): survey host, enrolment, surveys, push, update banner, preview, analytics. */
public class SurveyAndPlatformJobsTest extends AppTest {

    @Test
    public void explore() {
        signIn("9876543210");
        System.out.println("AFTER SIGNIN " + current.getClass().getSimpleName() + " " + texts());
        openSettingsRow("Fortune Buddy");
        until(() -> current instanceof SurveyFormsActivity, "survey host");
        until(() -> texts().toString().contains("Join our buddy panel"), "enrolment details");
        System.out.println("SURVEY " + texts());
        tap(find(current.getWindow().getDecorView(), "Join Survey"));
        until(() -> dialogView(R.id.btnSubmit) != null, "join sheet");
        System.out.println("SHEET " + dialogTexts());
        tap(find(dialogRoot(), "Over the call"));
        ((EditText) dialogView(R.id.edtReason)).setText("9876543210");
        tap(dialogView(R.id.btnSubmit));
        until(() -> texts().toString().contains("Your kitchen staples"), "survey list");
        System.out.println("LIST " + texts());
        System.out.println("JOINED " + server.store().users);
        tap(find(current.getWindow().getDecorView(), "Your kitchen staples"));
        until(() -> texts().toString().contains("Ten quick questions"), "survey start page");
        System.out.println("START " + texts());
        tap(current.findViewById(R.id.btnNext));
        until(() -> texts().toString().contains("Tell us your favourite dish"), "first question");
        System.out.println("Q1 " + texts());
        typeAnswer("Dal rice");
        next("What would you change about our delivery?");
        typeAnswer("Evening slots");
        next("How many people live in your home?");
        typeAnswer("4");
        next("How happy are you with our prices?");
        System.out.println("Q4 " + texts());
        tap(find(page(), "Good"));
        next("How likely are you to recommend us?");
        System.out.println("Q5 " + texts());
        slide(find(page(), com.warkiz.widget.IndicatorSeekBar.class), 0.8f);
        next("Which rice do you buy most?");
        System.out.println("Q6 " + texts());
        tap(find(page(), "Kolam"));
        next("Which oils do you use?");
        tap(find(page(), "Groundnut"));
        tap(find(page(), "Mustard"));
        next("How often do you shop for groceries?");
        System.out.println("Q8 " + texts());
        android.widget.Spinner spinner = current.findViewById(R.id.spinner);
        spinner.setSelection(1);
        next("Rate each part of your last order");
        System.out.println("Q9 " + texts());
    }

    /** The first visible view of this type under the view, or null. */
    static <V extends View> V find(View view, Class<V> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags across the view to this fraction of its width. */
    static void slide(View view, float fraction) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private View page() {
        return current.findViewById(R.id.surveyContainer);
    }

    private void typeAnswer(String text) {
        java.util.List<EditText> inputs = new java.util.ArrayList<>();
        collectInputs(page(), inputs);
        assertEquals("one input on " + texts(), 1, inputs.size());
        inputs.get(0).setText(text);
    }

    private static void collectInputs(View view, java.util.List<EditText> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectInputs(((ViewGroup) view).getChildAt(i), out);
    }

    /** Taps Next and waits for the next question. */
    private void next(String question) {
        tap(current.findViewById(R.id.btnNext));
        until(() -> texts().contains(question), question);
    }

    // --- helpers for this area -------------------------------------------------------------

    /** Signs in from the settings tab with the phone and the OTP the server issued, then picks the default area. */
    private void signIn(String phone) {
        startApp();
        openSettingsRow("Sign In");
        until(() -> current instanceof SignInActivity, "sign-in screen");
        SignInActivity signIn = (SignInActivity) current;
        ((com.google.android.material.textfield.TextInputLayout) signIn.findViewById(R.id.inputLayoutMobile)).getEditText().setText(phone);
        tap(signIn.findViewById(R.id.btnSignIn));
        until(() -> server.otpFor(phone) != null && signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "OTP panel");
        OtpTextView otp = signIn.findViewById(R.id.otpView);
        ((EditText) otp.getChildAt(0)).setText(server.otpFor(phone));
        tap(signIn.findViewById(R.id.btnVerifyOtp));
        until(() -> dialogView(R.id.edtPinCode) != null, "delivery pincode sheet");
        ((EditText) dialogView(R.id.edtPinCode)).setText("380009");
        tap(dialogView(R.id.btnUpdateLocation));
        until(() -> current instanceof HomeActivity && current != signIn, "Home after sign-in");
    }

    /** Idles until the condition holds, letting the clock run (delayed posts, frames) and laying out the windows. */
    protected void until(BooleanSupplier condition, String what) {
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            layout(current.getWindow().getDecorView());
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) layout(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
            return condition.getAsBoolean();
        }, what);
    }

    private static void layout(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
    }

    private View dialogRoot() {
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        return null;
    }

    private String dialogTexts() {
        View root = dialogRoot();
        java.util.List<String> out = new java.util.ArrayList<>();
        collectTexts(root, out);
        return out.toString();
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** A view in the dialog fragment shown on the current activity, or null. */
    protected View dialogView(int id) {
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private void openSettingsRow(String label) {
        BottomNavigationView nav = current.findViewById(R.id.bottom_navigation_view);
        nav.setSelectedItemId(R.id.nav_settings);
        until(() -> find(current.getWindow().getDecorView(), label) != null, label + " row");
        tap(find(current.getWindow().getDecorView(), label));
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable view that holds it. */
    static void tap(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue("not clickable: " + view, v.performClick());
    }
}
