/*
 * Drives the running app through the account screens against the local store server, and checks
 * both what the screens show and what the server store records. Each test starts the app and
 * mostly signs in through the Settings tab with signIn. It then moves between screens with tab,
 * tapRow and the inherited waitFor and idleUntil, which advance the shared current field as new
 * activities start. The row helpers lay the window out first so that RecyclerView rows exist to be
 * found. When a test finishes a screen itself, it resets current by hand, because later helpers
 * read their views from it.
 */
package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.sheet.PreferenceStore;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.PageContentActivity;
import com.belbera.app.ui.activity.ProductDetailActivity;
import com.belbera.app.ui.activity.ReferNEarnActivity;
import com.belbera.app.ui.activity.ShareReferralCodeActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.belbera.app.ui.activity.SurveyFormsActivity;
import com.belbera.app.ui.activity.UseReferralCodeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import in.aabhasjindal.otptextview.OtpTextView;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import storeserver.Store;

/** Account jobs J22-J27: settings and profile, edit profile, help pages, static pages, notifications, refer and earn. */
public class AccountJobsTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    /** Lays the current screen out, as a frame would, on a window tall enough to hold every row a user scrolls to. */
    private void layout() {
        // Pending posts run before measuring so lists have their data; the second idle lets
        // anything the layout pass posts run before rows are read.
        ShadowLooper.idleMainLooper();
        View decor = current.getWindow().getDecorView();
        // Exact 1080 × 6000 specs give lists room to bind rows far down the page, which a short
        // window would leave unbound and impossible to find.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        ShadowLooper.idleMainLooper();
    }

    /** The list row that shows this text, after layout. */
    private View row(String text) {
        layout();
        View row = findRow(current.getWindow().getDecorView(), text);
        // Listing the visible texts in the failure makes a missing or misspelled label easy to
        // spot.
        if (row == null) throw new AssertionError("no row " + text + " in " + texts());
        return row;
    }

    private void tapRow(String text) {
        row(text).performClick();
        // Idling after the click lets the posted navigation or toggle take effect before the
        // caller checks the title or texts.
        ShadowLooper.idleMainLooper();
    }

    private static View findRow(View view, String text) {
        // For a list, each direct child is a row; the whole row is returned when any TextView
        // inside it holds exactly this text, so callers can click the row or search inside it for
        // a switch.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> t = new ArrayList<>();
                textsOf(list.getChildAt(i), t);
                if (t.contains(text)) return list.getChildAt(i);
            }
        }
        // Otherwise, including for lists with no matching row, the search descends depth-first
        // into every child, so a list nested in other layouts is still reached; null means no
        // match anywhere.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> textsOf(View view, List<String> texts) {
        // Unlike the inherited texts(), this skips no hidden or empty TextView, so a match depends
        // only on the text itself.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textsOf(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    private void tab(int menuId) {
        BottomNavigationView nav = current.findViewById(R.id.bottom_navigation_view);
        // Selecting by item id goes through the navigation view's selection listener, as a user's
        // tap on the tab would.
        nav.setSelectedItemId(menuId);
        ShadowLooper.idleMainLooper();
    }

    /** The dialog shown last, once it shows this text. */
    private Dialog dialogWith(String text) {
        // Polls, within the limit of idleUntil, until the newest dialog is showing and contains
        // the exact text, so neither an older dialog nor one still being filled is returned.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains(text), "a dialog with " + text);
        return ShadowDialog.getLatestDialog();
    }

    private void confirm(Dialog dialog) {
        // button_positive is looked up on the dialog itself, so the dialog's layout must carry
        // that id.
        dialog.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in from the Settings tab of the running app with the phone and the OTP the server issued. */
    private HomeActivity signIn(String phone) {
        tab(R.id.nav_settings);
        tapRow("Sign In");
        // Sign In opens a separate activity, which waitFor picks up and makes current.
        SignInActivity signIn = waitFor(SignInActivity.class);
        ((TextInputLayout) signIn.findViewById(R.id.inputLayoutMobile)).getEditText().setText(phone);
        signIn.findViewById(R.id.btnSignIn).performClick();
        // The OTP is read from the local server's record, so this wait covers the request reaching
        // it; the OTP field may appear later, hence a second wait.
        idleUntil(() -> server.otpFor(phone) != null, "the OTP");
        idleUntil(() -> signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "the OTP field");
        OtpTextView otp = signIn.findViewById(R.id.otpView);
        ((EditText) otp.getChildAt(0)).setText(server.otpFor(phone));
        signIn.findViewById(R.id.btnVerifyOtp).performClick();
        // After verification a delivery pincode sheet appears as a DialogFragment, and it must be
        // submitted before Home opens; signIn returns only once HomeActivity is current.
        idleUntil(() -> pincodeSheet(signIn) != null, "the delivery pincode sheet");
        Dialog sheet = pincodeSheet(signIn).getDialog();
        ((EditText) sheet.findViewById(R.id.edtPinCode)).setText("380009");
        sheet.findViewById(R.id.btnUpdateLocation).performClick();
        HomeActivity home = waitFor(HomeActivity.class);
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * Returns the first fragment that is a DialogFragment with a created dialog, and null until
     * the sheet shows, which is what the wait above polls.
     */
    private static DialogFragment pincodeSheet(SignInActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    private Store.User user(String phone) {
        // Matches on the phone field across all server users; the AssertionError stops a test
        // whose sign-in never created the account.
        for (Store.User u : server.store().users.values()) if (phone.equals(u.phone)) return u;
        throw new AssertionError("no user " + phone);
    }

    /**
     * The account used by most flows; a second number signs in as the friend in the referral test.
     */
    private static final String PHONE = "9876500001";

    private void back() {
        current.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    private String title() {
        // String.valueOf turns a null title into "null", so title comparisons fail with a message
        // rather than an exception.
        return String.valueOf(current.getTitle());
    }

    private TextInputLayout field(int id) {
        return current.findViewById(id);
    }

    // ------------------------------------------------------------------ J22

    @Test
    public void settingsAndProfileMenusWithPromotionToggle() {
        startApp();
        tab(R.id.nav_settings);
        layout();
        // As a guest the menu lacks the account rows, such as Edit Profile and the promotion
        // toggle.
        assertTrue(texts().containsAll(List.of("Guest User", "Notifications", "Sign In", "Contact Us", "About Us", "Customer Help", "FAQ")));
        assertFalse(texts().contains("Edit Profile"));
        assertFalse(texts().contains("Promotion Notifications"));
        tapRow("Share");
        // Share starts a chooser; the actual send intent sits inside it as EXTRA_INTENT, and its
        // text must carry the store link.
        Intent chooser = Shadows.shadowOf(current).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.fortuneonline.app"));

        signIn(PHONE);
        tab(R.id.nav_settings);
        layout();
        assertTrue(texts().toString(), texts().containsAll(List.of("Edit Profile", "My Orders", "Addresses", "Refer & Earn", "Fortune Buddy", "Logout", "Promotion Notifications")));
        // The switch is found inside its row, and a freshly signed-in account starts with
        // promotions on.
        SwitchCompat toggle = firstOf(row("Promotion Notifications"), SwitchCompat.class);
        assertTrue(toggle.isChecked());
        // Clicking the row flips the switch; the test waits on the server user's flag, then checks
        // that the rebound switch and the locally stored user agree with it.
        row("Promotion Notifications").performClick();
        idleUntil(() -> !user(PHONE).sendNotification, "the server to turn promotions off");
        layout();
        assertFalse(firstOf(row("Promotion Notifications"), SwitchCompat.class).isChecked());
        assertFalse(new PreferenceStore(current).getUser().getNotificationEnabled());
        // Turning promotions back on goes through a touch on the switch itself rather than a row
        // click, so both ways of toggling are exercised.
        touch(row("Promotion Notifications"), firstOf(row("Promotion Notifications"), SwitchCompat.class));
        idleUntil(() -> user(PHONE).sendNotification, "the server to turn promotions on again");
        layout();
        assertTrue(firstOf(row("Promotion Notifications"), SwitchCompat.class).isChecked());

        // Tapping the header opens My Profile, a menu that repeats the account rows.
        current.findViewById(R.id.layoutHeader).performClick();
        layout();
        assertEquals("My Profile", title());
        assertTrue(texts().toString(), texts().containsAll(List.of("Edit Profile", "My Orders", "Addresses", "Notifications", "Logout")));
        tapRow("My Orders");
        assertEquals("My Orders", title());
    }

    /** A finger's tap on target, dispatched from the row that holds it. */
    private static void touch(View row, View target) {
        int[] rowAt = new int[2];
        int[] at = new int[2];
        row.getLocationInWindow(rowAt);
        target.getLocationInWindow(at);
        // Both locations are window coordinates, so subtracting the row's gives the target's
        // centre in the row's own coordinates, which dispatchTouchEvent on the row expects; a row
        // at (0, 400) and a 100 × 60 switch at (900, 420) give x = 950 and y = 50.
        float x = at[0] - rowAt[0] + target.getWidth() / 2f;
        float y = at[1] - rowAt[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point make a short tap rather than a drag.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T firstOf(View view, Class<T> type) {
        // The view is tested before its children, so a matching root wins and the search runs
        // depth-first in layout order; null means nothing matched.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ J23

    @Test
    public void editProfileRefusesABadEmailThenSavesWithANewPhoto() throws Exception {
        startApp();
        signIn(PHONE);
        tab(R.id.nav_settings);
        tapRow("Edit Profile");
        assertEquals("Edit Profile", title());
        // Each submit reports only the first invalid field, so the first name is checked before
        // the last name.
        current.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter your first name", String.valueOf(field(R.id.layoutInputFirstName).getError()));
        field(R.id.layoutInputFirstName).getEditText().setText("Asha");
        current.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter your last name", String.valueOf(field(R.id.layoutInputLastName).getError()));
        field(R.id.layoutInputLastName).getEditText().setText("Mehta");
        // This address passes the form's own check, since a progress dialog appears, but the
        // update is refused: the screen stays and the server user keeps its empty fields.
        field(R.id.layoutInputEmail).getEditText().setText("asha@mail");
        current.findViewById(R.id.btnSubmit).performClick();
        // Captured straight after the click so the wait tracks this update's progress dialog and
        // not a later one.
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing(), "the refused update");
        assertEquals("Edit Profile", title());
        assertEquals("", user(PHONE).email);
        assertEquals("", user(PHONE).firstName);

        // The permissions are granted up front so the photo flow does not stop to ask for them.
        Shadows.shadowOf(current.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView avatar = current.findViewById(R.id.imgProfile);
        Drawable before = avatar.getDrawable();
        avatar.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = dialogWith("Choose image from");
        // The user has drawn the sheet up before taking the photo.
        BottomSheetBehavior.from(picker.findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        picker.findViewById(R.id.btnTakePhoto).performClick();
        ShadowLooper.idleMainLooper();
        // The camera is only recorded, not run; its intent carries the output Uri where the app
        // expects the photo.
        Intent camera = Shadows.shadowOf(current).getNextStartedActivityForResult().intent;
        // The camera covers the app, which pauses until the photo comes back.
        pauseAndResume(current);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An 800 × 600 JPEG is written to that Uri, and RESULT_OK is then delivered with an empty
        // Intent, so the app must read the photo from the Uri rather than from result extras.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (OutputStream out = current.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(current).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Waiting for a drawable different from the earlier one shows the photo was loaded, not
        // merely that some image is set.
        idleUntil(() -> avatar.getDrawable() != null && avatar.getDrawable() != before, "the photo in the avatar");

        field(R.id.layoutInputEmail).getEditText().setText("asha@example.com");
        current.findViewById(R.id.btnSubmit).performClick();
        // With a valid email the save succeeds; confirming the dialog returns to Settings, and the
        // names reach both the server and the locally stored user.
        confirm(dialogWith("Your profile has been successfully updated"));
        assertEquals("Settings", title());
        assertEquals("Asha", user(PHONE).firstName);
        assertEquals("Mehta", user(PHONE).lastName);
        assertEquals("asha@example.com", user(PHONE).email);
        assertEquals("Asha", new PreferenceStore(current).getUser().getFirstName());
    }

    // ------------------------------------------------------------------ J24

    @Test
    public void contactUsCustomerHelpAndFaq() throws Exception {
        startApp();
        tab(R.id.nav_settings);
        tapRow("Contact Us");
        assertEquals("Contact Us", title());
        WebView page = firstOf(current.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/contactus.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if the file the WebView points at is not bundled, which the
        // recorded URL alone does not show.
        current.getAssets().open("contactus.html").close();

        current.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter the title", String.valueOf(field(R.id.layoutInputTitle).getError()));
        field(R.id.layoutInputTitle).getEditText().setText("Late delivery");
        // A five-digit number fails the mobile check even though the field is filled.
        field(R.id.layoutInputMobile).getEditText().setText("98765");
        current.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter your mobile number", String.valueOf(field(R.id.layoutInputMobile).getError()));
        field(R.id.layoutInputMobile).getEditText().setText("9876500002");
        current.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter the message", String.valueOf(field(R.id.layoutInputMessage).getError()));
        // Nothing is sent while any field fails validation.
        assertTrue(server.store().contactMessages.isEmpty());
        field(R.id.layoutInputMessage).getEditText().setText("My order came a day late.");
        current.findViewById(R.id.btnSubmit).performClick();
        confirm(dialogWith("Your message has been successfully sent"));
        // Messages are stored in order, so index 0 is this Contact Us message and index 1 is the
        // Customer Help one below.
        JsonObject sent = server.store().contactMessages.get(0);
        assertEquals("Late delivery", sent.get("title").getAsString());
        assertEquals("9876500002", sent.get("mobile").getAsString());
        assertEquals("My order came a day late.", sent.get("message").getAsString());
        assertEquals("Settings", title());

        tapRow("Customer Help");
        assertEquals("Customer Help", title());
        current.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter the message", String.valueOf(field(R.id.layoutInputMessage).getError()));
        field(R.id.layoutInputMessage).getEditText().setText("How do I change my delivery slot?");
        current.findViewById(R.id.btnSubmit).performClick();
        confirm(dialogWith("Your message has been successfully sent"));
        // Customer Help has no title field; the stored message carries the screen's name as its
        // title.
        assertEquals("Customer Help", server.store().contactMessages.get(1).get("title").getAsString());
        assertEquals("Settings", title());

        tapRow("FAQ");
        assertEquals("FAQ", title());
        layout();
        assertTrue(texts().contains("What's your cancellation policy?"));
        String answer = "You can cancel at any time and won't be billed for subsequent months. No hard feelings.";
        // FAQ answers start collapsed; tapping a question shows its answer, and tapping it again
        // hides it.
        assertFalse(texts().contains(answer));
        tapRow("What's your cancellation policy?");
        layout();
        assertTrue(texts().toString(), texts().contains(answer));
        tapRow("What's your cancellation policy?");
        layout();
        assertFalse(texts().contains(answer));
    }

    // ------------------------------------------------------------------ J25

    @Test
    public void staticPagesFromSettings() throws Exception {
        HomeActivity home = (HomeActivity) startApp();
        tab(R.id.nav_settings);
        // Each row opens PageContentActivity with the row's label as its title and a bundled HTML
        // asset as its content.
        String[][] pages = {{"About Us", "aboutus.html"}, {"Terms & Conditions", "terms.html"}, {"Privacy Policy", "policy.html"}};
        for (String[] page : pages) {
            tapRow(page[0]);
            PageContentActivity content = waitFor(PageContentActivity.class);
            assertEquals(page[0], String.valueOf(content.getTitle()));
            WebView web = firstOf(content.getWindow().getDecorView(), WebView.class);
            assertEquals("file:///android_asset/" + page[1], Shadows.shadowOf(web).getLastLoadedUrl());
            content.getAssets().open(page[1]).close();
            // current is reset to Home because waitFor made the page current, and the next tapRow
            // searches current's window.
            content.finish();
            current = home;
        }
    }

    // ------------------------------------------------------------------ J26

    private static JsonObject notification(String id, String title, String type) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("title", title);
        // The text is the title plus " now", and createdAt is the current time in milliseconds, so
        // each notification looks freshly sent.
        n.addProperty("text", title + " now");
        n.addProperty("type", type);
        n.addProperty("createdAt", System.currentTimeMillis());
        return n;
    }

    @Test
    public void notificationsListOpenAndClearAll() {
        startApp();
        signIn(PHONE);
        // The notifications are added to the server user after sign-in and before the list opens,
        // so the list must fetch them.
        user(PHONE).notifications.add(notification("n1", "Top deals today", "topdeal"));
        user(PHONE).notifications.add(notification("n2", "Your order is on its way", "order"));
        user(PHONE).notifications.add(notification("n3", "Just arrived", "newarrival"));
        tab(R.id.nav_settings);
        tapRow("Notifications");
        assertEquals("Notifications", title());
        // Layout runs inside the wait because rows bind only once the network reply fills the
        // list.
        idleUntil(() -> { layout(); return texts().contains("Top deals today"); }, "the notifications");
        // An order notification leaves the title on Notifications, while the topdeal and
        // newarrival types open Best Deals and New Arrivals, and Back returns to the list.
        tapRow("Your order is on its way");
        assertEquals("Notifications", title());
        tapRow("Top deals today");
        assertEquals("Best Deals", title());
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the best deals");
        back();
        assertEquals("Notifications", title());
        tapRow("Just arrived");
        assertEquals("New Arrivals", title());
        back();

        // Clear all comes from the toolbar menu and needs confirming; the server's list must
        // empty, and the screen then shows its empty message.
        Shadows.shadowOf(current).clickMenuItem(R.id.action_delete);
        confirm(dialogWith("Clear all notifications"));
        idleUntil(() -> user(PHONE).notifications.isEmpty(), "the server to clear the notifications");
        layout();
        assertTrue(texts().toString(), texts().contains("No notifications available"));
    }

    @Test
    public void screensRoutedByLoadPage() {
        startApp();
        HomeActivity home = signIn(PHONE);
        // Pairs of a load_page value and the title the routed screen must show; each Intent opens
        // a fresh HomeActivity, and the wait follows any activity it starts.
        Object[][] routes = {{3, "Notifications"}, {1, "My Orders"}, {4, "Best Deals"}, {5, "New Arrivals"}};
        for (Object[] route : routes) {
            open(HomeActivity.class, new Intent(home, HomeActivity.class).putExtra("load_page", (int) route[0]));
            idleUntil(() -> route[1].equals(title()), route[1] + " routed by load_page " + route[0]);
        }
        // Some values route to other activities: 7 opens the survey forms, and 6 with a product_id
        // opens that product's detail page.
        open(HomeActivity.class, new Intent(home, HomeActivity.class).putExtra("load_page", 7));
        waitFor(SurveyFormsActivity.class);
        open(HomeActivity.class, new Intent(home, HomeActivity.class).putExtra("load_page", 6).putExtra("product_id", "101"));
        waitFor(ProductDetailActivity.class);
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the routed product");
    }

    // ------------------------------------------------------------------ J27

    /** Opens Refer & Earn from the Settings tab. */
    private ReferNEarnActivity referAndEarnHub() {
        tab(R.id.nav_settings);
        tapRow("Refer & Earn");
        return waitFor(ReferNEarnActivity.class);
    }

    private ShareReferralCodeActivity shareScreen(ReferNEarnActivity hub, String phone) {
        hub.findViewById(R.id.btnShareCode).performClick();
        ShareReferralCodeActivity share = waitFor(ShareReferralCodeActivity.class);
        // The share screen is ready only when the displayed code equals the one the server stored
        // for this user and the invitee spinner has gone.
        idleUntil(() -> user(phone).referralCode != null
                && user(phone).referralCode.contentEquals(((TextView) share.findViewById(R.id.txtCode)).getText())
                && share.findViewById(R.id.progressBarInvitee).getVisibility() == View.GONE, "my code and invitees");
        layout();
        return share;
    }

    private void redeem(UseReferralCodeActivity screen, String code, String answer) {
        ((TextInputLayout) screen.findViewById(R.id.inputLayoutMobile)).getEditText().setText(code);
        screen.findViewById(R.id.btnRedeemCode).performClick();
        confirm(dialogWith(answer));
    }

    private void logout() {
        // The activity shown before logout is kept, so the wait ends when a different one becomes
        // current after the app reopens as a guest.
        HomeActivity signedIn = (HomeActivity) current;
        tab(R.id.nav_settings);
        tapRow("Logout");
        confirm(dialogWith("Logout"));
        idleUntil(() -> current != signedIn, "the guest session");
    }

    @Test
    public void referAndEarnShareRedeemAndInviteLink() {
        startApp();
        HomeActivity home = signIn(PHONE);
        ReferNEarnActivity hub = referAndEarnHub();
        ShareReferralCodeActivity share = shareScreen(hub, PHONE);
        String code = user(PHONE).referralCode;
        assertTrue(texts().toString(), texts().contains("They get discount of ₹100.0 on their 1st order and you get discount of 75.0 ₹ once their 1st order gets delivered against your reference code."));
        // With no invitees yet, the error line is visible.
        assertEquals(View.VISIBLE, share.findViewById(R.id.txtInviteeError).getVisibility());
        share.findViewById(R.id.btnShare).performClick();
        ShadowLooper.idleMainLooper();
        Intent send = Shadows.shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("https://links\\S+").matcher(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(link.find());
        // Both screens are finished and current is reset to Home so that logout can cast current
        // to HomeActivity.
        share.finish();
        hub.finish();
        current = home;

        // A friend signs in on this phone, opens the shared link and redeems the code it carries; a second code is refused.
        logout();
        signIn("9876500005");
        Intent tapped = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group())).addCategory(Intent.CATEGORY_BROWSABLE);
        // The component is resolved before starting because followStartedActivity builds only
        // intents that name a component.
        current.startActivity(tapped.setComponent(tapped.resolveActivity(current.getPackageManager())));
        HomeActivity linked = waitFor(HomeActivity.class);
        // The link opens Home first, which then opens the redeem screen with the code already
        // filled in.
        UseReferralCodeActivity invited = waitFor(UseReferralCodeActivity.class);
        assertEquals(code, ((TextInputLayout) invited.findViewById(R.id.inputLayoutMobile)).getEditText().getText().toString());
        redeem(invited, code, "Offer Redeemed");
        // Redeeming ties the friend to the first user through referredBy and closes the redeem
        // screen.
        assertEquals(user(PHONE).id, user("9876500005").referredBy);
        assertTrue(invited.isFinishing());
        current = linked;
        hub = referAndEarnHub();
        hub.findViewById(R.id.btnRedeemCode).performClick();
        UseReferralCodeActivity again = waitFor(UseReferralCodeActivity.class);
        // A second redeem by the same account is refused, and the screen stays open.
        redeem(again, code, "Code already redeemed");
        assertFalse(again.isFinishing());
        again.finish();
        hub.finish();
        current = linked;

        // Back on the first account: the friend is listed as an invitee, and one's own code is refused.
        logout();
        signIn(PHONE);
        hub = referAndEarnHub();
        share = shareScreen(hub, PHONE);
        // The friend now shows as an invitee with a +91 prefix, so the error line is gone.
        assertEquals(View.GONE, share.findViewById(R.id.txtInviteeError).getVisibility());
        assertTrue(texts().toString(), texts().contains("+91 9876500005"));
        share.finish();
        current = hub;
        hub.findViewById(R.id.btnRedeemCode).performClick();
        // Redeeming one's own code is refused and leaves referredBy unset.
        redeem(waitFor(UseReferralCodeActivity.class), code, "Invalid referral code");
        assertEquals(null, user(PHONE).referredBy);
    }
}
