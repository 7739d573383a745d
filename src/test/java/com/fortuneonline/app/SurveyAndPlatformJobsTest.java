/*
 * Drives the app end to end under Robolectric against the replacement store server inherited from
 * AppTest, and checks both what the screens show and what the server's Store recorded. Each test
 * starts the app or signs in, then steps through screens with press and find and waits with until.
 * until idles the main looper in 20 ms slices and lays out the current activity and any showing
 * dialog before it tests its condition, so lookups see measured views. Dialog helpers search the
 * activity's fragment tree first, then Robolectric's latest plain dialog. Every helper reads the
 * shared current activity, which relaunch replaces.
 */
package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.ui.sheet.PreferenceStore;
import com.belbera.app.fcm.MyFirebaseMessagingService;
import com.belbera.app.ui.activity.AppPreviewActivity;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.ProductDetailActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.belbera.app.ui.activity.SplashActivity;
import com.belbera.app.ui.activity.SurveyFormsActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import device.PlayStore;
import in.aabhasjindal.otptextview.OtpTextView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import storeserver.Store;

/**
 * Survey and platform jobs (jobs.md J28-J33): survey host and enrolment, answering and submitting a survey,
 * push messages and the push token, the in-app update banner, onboarding preview, and the analytics the jobs log.
 */
public class SurveyAndPlatformJobsTest extends AppTest {

    /**
     * One number serves as the sign-in phone, as the survey contact detail typed into the join
     * sheet, and as the key user() matches in the store.
     */
    private static final String PHONE = "9876543210";

    /**
     * The analytics recorders are read through static methods, so events from earlier tests would
     * otherwise reach screenViews() and break exact counts such as the single AppPreview entry.
     */
    @Before
    public void clearAnalytics() {
        FirebaseAnalytics.clearLoggedEvents();
        AppEventsLogger.clearLoggedEvents();
    }

    /** J28 + J33: a signed-in user opens Fortune Buddy, reads the programme, joins by text message and gets the survey list. */
    @Test
    public void surveyHostEnrolsUserByContactModeThenListsSurveys() {
        // signIn leaves current on Home with the delivery area already chosen.
        signIn(PHONE);
        openSettingsRow(current.getString(R.string.fortune_buddy));
        // Matching on the joined string finds a phrase even inside a longer text, whereas
        // texts().contains needs one whole text to be equal.
        until(() -> current instanceof SurveyFormsActivity && texts().toString().contains("Join our buddy panel"), "enrolment details");
        assertTrue(texts().toString(), texts().toString().contains("About one survey a month."));

        // press climbs to the nearest clickable parent, so the label itself need not be clickable.
        press(find(current.getWindow().getDecorView(), "Join Survey"));
        // Waiting for the submit button means the sheet's dialog is showing and has been laid out.
        until(() -> dialogView(R.id.btnSubmit) != null, "join sheet");
        assertTrue(dialogText(), dialogText().contains("How should we reach you?"));
        // Submitting without the contact detail is refused on the sheet; nothing is sent.
        press(find(dialogRoot(), "Text Message"));
        // One frame lets the mode choice take effect before the submit is pressed.
        settle();
        press(dialogView(R.id.btnSubmit));
        settle();
        // The refusal is an error set on the input field, not a separate dialog.
        assertEquals(current.getString(R.string.please_enter_your_selected_modes_details), ((EditText) dialogView(R.id.edtReason)).getError().toString());
        // The server's user is still not marked as joined, which shows that nothing was sent.
        assertFalse(user(PHONE).joinedSurveyGroup);

        ((EditText) dialogView(R.id.edtReason)).setText(PHONE);
        press(dialogView(R.id.btnSubmit));
        // An exact title from the survey list shows that enrolment succeeded and the host moved on
        // to the list.
        until(() -> texts().contains("Your kitchen staples"), "survey list");
        JsonObject join = user(PHONE).surveyJoin;
        // The server keeps the typed contact detail under the PhoneCall key and records the chosen
        // mode as the textMessage flag.
        assertEquals(PHONE, join.get("PhoneCall").getAsString());
        assertTrue(join.get("textMessage").getAsBoolean());
        // The user record stored on the device also carries the membership, not just the server's
        // copy.
        assertTrue(new PreferenceStore(current).getUser().getHasJoinedSurveyGroup());

        // J33: the sign-in and the survey screens were logged to both sinks.
        List<String> screens = FirebaseAnalytics.getLoggedEvents().stream().filter(e -> e.name.equals("screen_view"))
                .map(e -> e.params.getString("screen_name")).collect(Collectors.toList());
        // containsAll ignores order and any extra screens, so other screen_view events cannot fail
        // this check.
        assertTrue(screens.toString(), screens.containsAll(List.of("AppLanding", "AppHomePage", "SignPage", "FortuneBuddy", "SurveyEnrollment", "SurveyList")));
        // findFirst().get() throws if no login event was logged, so a missing login fails here.
        FirebaseAnalytics.LoggedEvent login = FirebaseAnalytics.getLoggedEvents().stream().filter(e -> e.name.equals("login")).findFirst().get();
        assertEquals(PHONE, login.params.getString("mobile_number"));
        assertEquals("normal", login.params.getString("method"));
        List<String> pages = AppEventsLogger.getLoggedEvents().stream().filter(e -> e.name.equals("PageView"))
                .map(e -> e.params.getString("fb_content")).collect(Collectors.toList());
        assertTrue(pages.toString(), pages.containsAll(List.of("FortuneBuddy", "SurveyEnrollment", "SurveyList")));
        // Only the presence of the standard login-complete event is checked, not its parameters.
        assertTrue(AppEventsLogger.getLoggedEvents().stream().anyMatch(e -> e.name.equals("fb_mobile_complete_login")));
    }

    /** J29: a member answers every field type, fills in the user details and submits; the server stores the answers. */
    @Test
    public void memberAnswersEveryFieldTypeAndSubmitsSurvey() {
        signIn(PHONE);
        // This joins by the call mode, which differs from the text-message path the enrolment test
        // covers.
        joinSurveyGroup();
        press(find(current.getWindow().getDecorView(), "Your kitchen staples"));
        until(() -> texts().toString().contains("Ten quick questions"), "survey start page");
        press(current.findViewById(R.id.btnNext));
        until(() -> texts().contains("Tell us your favourite dish"), "first question");
        // One more frame lays out the question's input before typeAnswer looks for it.
        settle();

        // A required question left empty keeps the user on it with the mandatory-field message.
        press(current.findViewById(R.id.btnNext));
        // Next on an empty required answer opens a dialog instead of moving on.
        until(() -> dialogRoot() != null && dialogText().contains("Mandatory Field"), "mandatory-field dialog");
        press(find(dialogRoot(), current.getString(R.string.ok)));
        settle();
        // After OK the form is still on the first question.
        assertTrue(texts().contains("Question:1"));

        typeAnswer("Dal rice");
        next("What would you change about our delivery?");
        typeAnswer("Evening slots");
        next("How many people live in your home?");
        typeAnswer("4");
        next("How happy are you with our prices?");
        // The Good smile is saved as a rating of 4, as the expected questionList below shows.
        press(find(page(), "Good"));
        next("How likely are you to recommend us?");
        // Back on the rating, the smile picked before is the one shown.
        press(current.findViewById(R.id.btnPrev));
        until(() -> texts().contains("How happy are you with our prices?"), "the rating again");
        settle();
        // The selected state comes from the saved answer, not from the earlier tap.
        assertTrue(find(page(), "Good").isSelected());
        next("How likely are you to recommend us?");
        // A drag to 80% of the bar's width is saved as a range answer of 8 in the expected JSON.
        slide(find(page(), com.warkiz.widget.IndicatorSeekBar.class), 0.8f);
        next("Which rice do you buy most?");
        press(find(page(), "Kolam"));
        next("Which oils do you use?");
        press(find(page(), "Groundnut"));
        // One frame between the two taps lets the first selection apply, so both oils end up in
        // the answer, c4 and c6.
        settle();
        press(find(page(), "Mustard"));
        next("How often do you shop for groceries?");
        ((android.widget.Spinner) current.findViewById(R.id.spinner)).setSelection(1);
        next("Rate each part of your last order");
        // The columns are zero-based child positions, so Packing column 1 becomes r1 m2 and
        // Freshness column 2 becomes r2 m3.
        tapCell("Packing", 1);
        settle();
        tapCell("Freshness", 2);
        next("Which pack do you prefer?");
        // The second picture card is saved as c11.
        press(find(page(), androidx.recyclerview.widget.RecyclerView.class).getChildAt(1));
        next("Upload a photo of your pantry shelf");
        pickGalleryPhoto();
        // The toast and the closed picker dialog together mark the upload as finished.
        until(() -> "Uploaded successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) && dialogRoot() == null, "photo upload");
        // Exactly one file reached the server, and its key is the value the media answer must
        // hold.
        assertEquals(1, server.store().uploads.size());
        settle();
        // The last page is a statement with no input; it shows Finish in place of Next.
        next("That's all, thank you.");
        assertTrue(texts().contains(current.getString(R.string.finish)));

        // Finish on the last page opens the user-details dialog rather than submitting straight
        // away.
        press(current.findViewById(R.id.btnNext));
        until(() -> dialogView(R.id.layoutInputFirstName) != null, "user details form");
        ((com.google.android.material.textfield.TextInputLayout) dialogView(R.id.layoutInputFirstName)).getEditText().setText("Asha");
        ((com.google.android.material.textfield.TextInputLayout) dialogView(R.id.layoutInputLastName)).getEditText().setText("Patel");
        ((com.google.android.material.textfield.TextInputLayout) dialogView(R.id.inputLayoutDob)).getEditText().setText("34");
        press(dialogView(R.id.btnSubmit));
        until(() -> dialogRoot() != null && dialogText().contains("Thank you for completing our survey"), "thank-you dialog");
        assertTrue(dialogText(), dialogText().contains("Thank you for your answers!"));

        // Exactly one submission shows the form was not sent twice.
        assertEquals(1, server.store().surveyAnswers.size());
        JsonObject saved = server.store().surveyAnswers.get(0);
        assertEquals(user(PHONE).id, saved.get("userId").getAsString());
        // First and last name are joined with one space.
        assertEquals("Asha Patel", saved.get("name").getAsString());
        assertEquals("34", saved.get("age").getAsString());
        // The store holds a single upload here, so its first key is the value the media answer
        // must equal.
        String upload = server.store().uploads.keySet().iterator().next();
        // An exact string compare fixes the key order and the value types: ratings and ranges are
        // numbers, choices are arrays of ids, the matrix is an object keyed by row, and the
        // statement has no answer.
        assertEquals("{\"q1\":{\"questionType\":\"ShortText\",\"answer\":\"Dal rice\"},"
                + "\"q2\":{\"questionType\":\"LongText\",\"answer\":\"Evening slots\"},"
                + "\"q3\":{\"questionType\":\"Number\",\"answer\":\"4\"},"
                + "\"q4\":{\"questionType\":\"Rating\",\"answer\":4},"
                + "\"q5\":{\"questionType\":\"Range\",\"answer\":8},"
                + "\"q6\":{\"questionType\":\"Single_Choice\",\"answer\":[\"c2\"]},"
                + "\"q7\":{\"questionType\":\"Multi_Choice\",\"answer\":[\"c4\",\"c6\"]},"
                + "\"q8\":{\"questionType\":\"Dropdown\",\"answer\":[\"c8\"]},"
                + "\"q9\":{\"questionType\":\"Matrix_Choice\",\"answer\":{\"r1\":[\"m2\"],\"r2\":[\"m3\"]}},"
                + "\"q10\":{\"questionType\":\"picture_choice\",\"answer\":[\"c11\"]},"
                + "\"q11\":{\"questionType\":\"Media\",\"answer\":\"" + upload + "\"},"
                + "\"q12\":{\"questionType\":\"statement\"}}", saved.get("questionList").toString());

        // OK goes home, which routes back to the survey host; the answered survey is no longer listed.
        Activity form = current;
        press(find(dialogRoot(), current.getString(R.string.ok)));
        // current != form requires a new host instance, not the old form activity with changed
        // texts.
        until(() -> current instanceof SurveyFormsActivity && current != form
                && texts().contains(current.getString(R.string.no_data_available)), "survey host with no surveys left");
        // The survey detail and form screens were logged as well.
        assertTrue(screenViews().containsAll(List.of("SurveyDetailPage", "SurveyForm")));

        // Back from the host's first screen returns to Home.
        current.onBackPressed();
        // Home is the host's parent for back navigation from its first screen.
        until(() -> current instanceof HomeActivity, "Home after back");
    }

    /** J30: the push token reaches the server at login; a product push posts a notification whose tap opens the product. */
    @Test
    public void pushNotificationOpensItsScreenAndTokenReachesServer() {
        // The app is started without a sign-in, so the token is sent with the account the launch
        // created.
        startApp();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The test takes the first user in the store to be that account, so the store must hold
        // only one user at this point.
        Store.User guest = server.store().users.values().iterator().next();
        assertEquals(token, guest.deviceToken);

        // The bundle stands for a data payload; RemoteMessage reads title, body and type from it.
        Bundle data = new Bundle();
        data.putString("title", "Rice is back");
        data.putString("body", "Basmati Rice 5 kg is in stock again");
        data.putString("type", "product");
        data.putString("id", "101");
        // The unread count arrives as text and is shown as the notification's number, 3.
        data.putString("unread_count", "3");
        // setupService runs the service's creation first, then the handler is called directly, as
        // a push arrival would call it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) current.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read back under id 101; the KYC push below is read under the same id
        // and replaces this one.
        Notification posted = Shadows.shadowOf(manager).getNotification(101);
        assertNotNull(posted);
        assertEquals("Rice is back", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, posted.number);
        // The shared unread counter is updated asynchronously, so the test waits for it instead of
        // asserting at once.
        until(() -> MyFirebaseMessagingService.UnreadCounter.getInstance().getUnreadCount().getValue() == 3, "unread count");

        // The tap intent targets Home, and Home must forward it to the product screen.
        Intent tapped = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        open(HomeActivity.class, tapped);
        // The product name on screen shows the id from the payload was used to load the product.
        until(() -> current instanceof ProductDetailActivity && texts().contains("Basmati Rice 5 kg"), "product from the push");

        // A KYC push restarts the app from the splash screen instead.
        Bundle kyc = new Bundle();
        kyc.putString("title", "Verified");
        kyc.putString("body", "Your account is verified");
        kyc.putString("type", "KYCverified");
        // A new service instance handles the second push; the notification id stays the same.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(kyc));
        Notification verified = Shadows.shadowOf(manager).getNotification(101);
        assertEquals("Verified", verified.extras.getString(Notification.EXTRA_TITLE));
        // For this type the tap intent points at the splash screen instead of Home.
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(verified.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * J31: with no update the banner stays hidden; an update the Play Store offers shows on Home, Update starts the
     * flow, the download's progress and end show, and Install installs it.
     */
    @Test
    public void updateBannerDownloadsAndInstallsOfferedUpdate() {
        startApp();
        settle();
        // With no update offered, no Update text appears anywhere in the window.
        assertFalse(texts().toString(), texts().contains("Update"));

        // The fake update manager is shared with the app, so changes made here are what the app's
        // update check sees.
        FakeAppUpdateManager playStore = PlayStore.updates();
        playStore.setUpdateAvailable(42);
        // The banner is waited for after a relaunch, so the check made when Home starts sees the
        // update offered above.
        relaunch();
        until(() -> current instanceof HomeActivity && find(current.getWindow().getDecorView(), "Update") != null, "the update banner");
        press(find(current.getWindow().getDecorView(), "Update"));
        // The confirmation dialog shows as soon as Update is pressed, with no idling needed.
        assertTrue(playStore.isConfirmationDialogVisible());
        playStore.userAcceptsUpdate();
        // Each fake state change reaches the app's listener, so the banner text changes as the
        // download starts and ends.
        playStore.downloadStarts();
        until(() -> texts().contains("Downloading update…"), "the download");
        playStore.downloadCompletes();
        until(() -> texts().contains("Update downloaded"), "the downloaded update");
        press(find(current.getWindow().getDecorView(), "Install"));
        // Install brings up the install splash screen in the fake manager.
        assertTrue(playStore.isInstallSplashScreenVisible());
    }

    /** J32: the start after a sign-in shows the onboarding preview once; skip goes home; the next start goes straight home. */
    @Test
    public void onboardingPreviewShowsOnceAfterSignIn() {
        signIn(PHONE);
        // The first launch after a sign-in goes to the preview instead of Home.
        relaunch();
        until(() -> current instanceof AppPreviewActivity, "onboarding preview");
        press(current.findViewById(R.id.btnSkip));
        until(() -> current instanceof HomeActivity, "Home after skip");
        // The preview logs its own screen view.
        assertTrue(screenViews().contains("AppPreview"));

        relaunch();
        until(() -> current instanceof HomeActivity, "Home on the next start");
        // The count is exact because the log was cleared before this test; a second preview would
        // make it 2.
        assertEquals(1, screenViews().stream().filter("AppPreview"::equals).count());
    }

    /** Launches the app again, as the launcher does. */
    private void relaunch() {
        // setup() takes the splash screen through create, start and resume with a launcher intent,
        // and current then points at it.
        current = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * Screen names of every screen_view event, in the order they were logged.
     */
    private static List<String> screenViews() {
        return FirebaseAnalytics.getLoggedEvents().stream().filter(e -> e.name.equals("screen_view"))
                .map(e -> e.params.getString("screen_name")).collect(Collectors.toList());
    }

    private Store.User user(String phone) {
        // A linear scan by phone; a missing user throws AssertionError, so it fails the test with
        // the number.
        for (Store.User u : server.store().users.values()) if (phone.equals(u.phone)) return u;
        throw new AssertionError("no user " + phone);
    }

    /** Opens Fortune Buddy and joins the survey group over a call, landing on the survey list. */
    private void joinSurveyGroup() {
        openSettingsRow(current.getString(R.string.fortune_buddy));
        until(() -> current instanceof SurveyFormsActivity && texts().toString().contains("Join our buddy panel"), "enrolment details");
        press(find(current.getWindow().getDecorView(), "Join Survey"));
        until(() -> dialogView(R.id.btnSubmit) != null, "join sheet");
        press(find(dialogRoot(), "Over the call"));
        ((EditText) dialogView(R.id.edtReason)).setText(PHONE);
        press(dialogView(R.id.btnSubmit));
        // The same landing check as enrolment by text message, so the tests that follow start from
        // the survey list.
        until(() -> texts().contains("Your kitchen staples"), "survey list");
    }

    /** Picks a photo from the gallery in the media field's file picker. */
    private void pickGalleryPhoto() {
        // The permissions are granted up front so the picker goes straight to the gallery choice
        // without a permission request.
        org.robolectric.Shadows.shadowOf(current.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(page().findViewById(R.id.layout_file_pick));
        until(() -> dialogView(R.id.btnPickPhoto) != null, "file picker");
        press(dialogView(R.id.btnPickPhoto));
        // The gallery holds one photo; the picker gets its content Uri back.
        android.content.ContentValues image = new android.content.ContentValues();
        image.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "shelf.jpg");
        image.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Robolectric's MediaStore provider gives back a content Uri for the new image row.
        android.net.Uri picked = current.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        java.io.File photo;
        // The _data column gives the file path behind the row; a real JPEG is written there so the
        // app can read and upload it.
        try (android.database.Cursor c = current.getContentResolver().query(picked, new String[] {"_data"}, null, null, null)) {
            c.moveToFirst();
            photo = new java.io.File(c.getString(0));
        }
        // The directory behind the path may not exist yet.
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // Any decodable image will do; here a blank 64 by 48 bitmap.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(current).receiveResult(new android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*"),
                Activity.RESULT_OK, new android.content.Intent().setData(picked));
    }

    /** Taps the matrix cell in this column of the row with this name. */
    private void tapCell(String row, int column) {
        // The row label's parent is the row, and the row's RecyclerView holds the cells.
        ViewGroup rowView = (ViewGroup) find(page(), row).getParent();
        androidx.recyclerview.widget.RecyclerView cells = find(rowView, androidx.recyclerview.widget.RecyclerView.class);
        // getChildAt only sees cells that have been laid out, which is why until lays the window
        // out first.
        press(cells.getChildAt(column));
    }

    /** Lets one more frame run. */
    private void settle() {
        // The condition is always true, but until still idles 20 ms and lays out once before it
        // checks.
        until(() -> true, "a frame");
    }

    /** The first visible view of this type under the view, or null. */
    static <V extends View> V find(View view, Class<V> type) {
        // GONE and INVISIBLE views hide their whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The search is depth-first, parent before children, so a matching parent is returned
        // ahead of its descendants.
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
        // On a view 1000 px wide a fraction of 0.8 gives x = 800, at half the view's height.
        float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
        // A press and release at one point, 50 ms apart, with no move in between; the bar takes
        // the tapped position.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private View page() {
        // Each question is shown inside this container, so the helpers search only the current
        // question's views.
        return current.findViewById(R.id.surveyContainer);
    }

    private void typeAnswer(String text) {
        java.util.List<EditText> inputs = new java.util.ArrayList<>();
        collectInputs(page(), inputs);
        // Exactly one visible input is expected; a page with none or with two fails and prints the
        // screen's texts.
        assertEquals("one input on " + texts(), 1, inputs.size());
        inputs.get(0).setText(text);
    }

    private static void collectInputs(View view, java.util.List<EditText> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // An EditText is also a TextView but never a ViewGroup, so its children are not visited.
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectInputs(((ViewGroup) view).getChildAt(i), out);
    }

    /** Taps Next and waits for the next question. */
    private void next(String question) {
        press(current.findViewById(R.id.btnNext));
        // The question text doubles as the description printed if the wait fails.
        until(() -> texts().contains(question), question);
        // One more frame lays out the new question's inputs.
        settle();
    }

    /** Signs in from the settings tab with the phone and the OTP the server issued, then picks the default area. */
    private void signIn(String phone) {
        startApp();
        openSettingsRow("Sign In");
        until(() -> current instanceof SignInActivity, "sign-in screen");
        SignInActivity signIn = (SignInActivity) current;
        ((com.google.android.material.textfield.TextInputLayout) signIn.findViewById(R.id.inputLayoutMobile)).getEditText().setText(phone);
        press(signIn.findViewById(R.id.btnSignIn));
        // Both conditions are needed: the server has issued the OTP and the OTP panel is visible.
        until(() -> server.otpFor(phone) != null && signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "OTP panel");
        OtpTextView otp = signIn.findViewById(R.id.otpView);
        ((EditText) otp.getChildAt(0)).setText(server.otpFor(phone));
        press(signIn.findViewById(R.id.btnVerifyOtp));
        until(() -> dialogView(R.id.edtPinCode) != null, "delivery pincode sheet");
        ((EditText) dialogView(R.id.edtPinCode)).setText("380009");
        press(dialogView(R.id.btnUpdateLocation));
        // current != signIn rules out an earlier Home still held as current.
        until(() -> current instanceof HomeActivity && current != signIn, "Home after sign-in");
    }

    /** Idles until the condition holds, letting the clock run (delayed posts, frames) and laying out the windows. */
    protected void until(BooleanSupplier condition, String what) {
        idleUntil(() -> {
            // Each attempt moves the clock by 20 ms, so delayed posts and animations move forward
            // while waiting.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            layout(current.getWindow().getDecorView());
            // Dialog windows are separate from the activity's decor, so they are laid out on their
            // own.
            if (dialogRoot() != null) layout(dialogRoot());
            return condition.getAsBoolean();
        }, what);
    }

    private static void layout(View decor) {
        // The width is exactly 1080 px and the height at most 6000 px, so tall pages are laid out
        // well below the screen and their lists create more rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
    }

    private View dialogRoot() {
        // This cast assumes the current activity is a FragmentActivity.
        DialogFragment d = dialog(((FragmentActivity) current).getSupportFragmentManager());
        if (d != null) return d.getDialog().getWindow().getDecorView();
        // Dialogs shown without a fragment are found through Robolectric's latest dialog, and only
        // while it is still showing.
        android.app.Dialog plain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return plain != null && plain.isShowing() ? plain.getWindow().getDecorView() : null;
    }

    /** The dialog fragment showing under this fragment manager (searched through child fragments), or null. */
    private static DialogFragment dialog(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
            // Only added fragments are searched further, since an unattached fragment has no child
            // manager to read; the search is depth-first.
            DialogFragment child = f.isAdded() ? dialog(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private String dialogText() {
        View root = dialogRoot();
        java.util.List<String> out = new java.util.ArrayList<>();
        collectTexts(root, out);
        // The texts are returned as a list string, such as [Mandatory Field, OK]; with no dialog
        // the result is [].
        return out.toString();
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped so they do not pad the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** A view in the dialog fragment shown on the current activity, or null. */
    protected View dialogView(int id) {
        View root = dialogRoot();
        // null when no dialog is showing, which is what the waits on dialog views poll for.
        return root == null ? null : root.findViewById(id);
    }

    private void openSettingsRow(String label) {
        BottomNavigationView nav = current.findViewById(R.id.bottom_navigation_view);
        // Selecting the settings tab loads its rows; the wait then covers their asynchronous
        // appearance.
        nav.setSelectedItemId(R.id.nav_settings);
        until(() -> find(current.getWindow().getDecorView(), label) != null, label + " row");
        press(find(current.getWindow().getDecorView(), label));
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters exactly and is case-sensitive; it accepts styled
        // text as well as plain strings.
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
    static void press(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // performClick returns false when no click listener ran, so a view that does nothing fails
        // the test here.
        assertTrue("not clickable: " + view, v.performClick());
    }
}
