package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.sheet.ChangePincodeSheet;
import app.ui.sheet.DeliveryPincodeSheet;
import app.ui.sheet.PreferenceStore;
import com.belbera.app.locationutil.LocationPickerActivity;
import com.belbera.app.ui.activity.CartActivity;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.PageContentActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.belbera.app.ui.activity.SplashActivity;
import com.belbera.app.ui.model.Address;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import device.DeviceGeocoder;
import geocoding.AddressGeocoder;
import in.aabhasjindal.otptextview.OtpTextView;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import storeserver.Store;

/** Start and session jobs (jobs.md J1-J4): start, sign-in, log-out, delivery area and map picker. */
public class SessionJobsTest extends AppTest {

    /** J1: the launcher opens Splash, which logs in a guest, assigns the default pincode and opens Home. */
    @Test
    public void startLogsInGuestWithDefaultPincodeThenHome() {
        Activity home = startApp();
        assertTrue(home instanceof HomeActivity);
        assertTrue(texts().toString(), texts().contains("Ahmedabad - 380009"));

        assertEquals(1, server.store().users.size());
        Store.User guest = server.store().users.values().iterator().next();
        assertTrue(guest.guest);
        assertEquals("1", guest.pinCodeId);
        PreferenceStore session = new PreferenceStore(home);
        assertEquals(guest.id, session.getUserId());
        assertEquals("380009", session.getDefaultPincode().getCode());
        assertFalse(session.getAuthToken().isEmpty());
    }

    /**
     * Splash's branches: a returning guest with a stored area goes to Home without logging in again; a rooted
     * device (release keys replaced by test keys) is refused before any login, and confirming closes the app.
     */
    @Test
    public void startRefusesRootedDeviceAndSkipsLoginForReturningGuest() {
        String tags = Build.TAGS;
        ShadowBuild.setTags("test-keys");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        current = splash;
        idleUntil(() -> true, "the splash");
        assertTrue(dialogTexts().contains("This app does not support rooted devices"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertTrue(splash.isFinishing());
        assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
        assertEquals(0, server.store().users.size());

        ShadowBuild.setTags(tags);
        startApp();
        current.finish();
        current = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(HomeActivity.class);
        assertEquals(1, server.store().users.size());
    }

    /** J1 with the store out of reach: the guest login fails, the splash says so, and confirming closes the app. */
    @Test
    public void startWithTheStoreOutOfReachSaysSoAndCloses() {
        server.stop();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        current = splash;
        idleUntil(() -> dialogTexts().contains("Please check your internet connection"), "the connection message");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertTrue(splash.isFinishing());
        assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
    }

    /**
     * J2: a guest is asked to sign in (from the cart), reads the terms, signs in with phone and OTP (a short
     * number and a wrong code first), picks a delivery pincode in the sheet and lands on Home as a signed-in user.
     */
    @Test
    public void guestSignsInWithOtpThenPicksDeliveryPincode() {
        startApp();
        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        waitFor(CartActivity.class);
        idleUntil(() -> current.findViewById(R.id.btnChangeAddress).isShown(), "the cart's address choice");
        tap(current.findViewById(R.id.btnChangeAddress));
        assertTrue(dialogTexts().contains("Please sign in to continue."));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        SignInActivity signIn = waitFor(SignInActivity.class);

        tap(signIn.findViewById(R.id.btnTermsCondition));
        PageContentActivity terms = waitFor(PageContentActivity.class);
        assertTrue(texts().contains("Terms & Conditions"));
        assertEquals("file:///android_asset/terms.html", Shadows.shadowOf((WebView) find(terms.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl());
        terms.finish();
        current = signIn;

        phoneField(signIn).setText("98765");
        tap(signIn.findViewById(R.id.btnSignIn));
        assertEquals(signIn.getString(R.string.please_enter_your_mobile_number), String.valueOf(((TextInputLayout) signIn.findViewById(R.id.inputLayoutMobile)).getError()));
        assertEquals(null, server.otpFor("98765"));
        String phone = "9876543210";
        String otp = requestOtp(signIn, phone);
        verifyOtp(signIn, otp.equals("000000") ? "111111" : "000000");
        idleUntil(() -> texts().contains("Entered otp is wrong. Please enter correct otp and try again."), "the wrong-OTP message");
        assertEquals("guest", new PreferenceStore(signIn).getUserType());
        assertEquals(null, sheet(DeliveryPincodeSheet.class));

        verifyOtp(signIn, otp);
        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast());
        pickDeliveryPincode("380015");
        idleUntil(() -> texts().contains("Ahmedabad - 380015"), "the new area on Home");

        Store.User user = server.store().users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().get();
        assertFalse(user.guest);
        assertEquals("2", user.pinCodeId);
        PreferenceStore session = new PreferenceStore(current);
        assertEquals("normal", session.getUserType());
        assertEquals(user.id, session.getUserId());
    }

    /**
     * The delivery-pincode sheet after sign-in: a pincode the postal service doesn't know keeps the sheet open
     * with an error; one it knows that the store doesn't serve is kept as not deliverable, said so, and Home
     * opens with it.
     */
    @Test
    public void deliveryPincodeSheetRefusesUnknownAndUnservedPincodes() {
        startApp();
        selectTab(R.id.nav_settings);
        tap(findText("Sign In"));
        SignInActivity signIn = waitFor(SignInActivity.class);
        verifyOtp(signIn, requestOtp(signIn, "9000000001"));
        Dialog pinSheet = sheet(DeliveryPincodeSheet.class).getDialog();
        EditText code = pinSheet.findViewById(R.id.edtPinCode);
        code.setText("123456");
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        idleUntil(() -> code.getError() != null, "the pincode error");
        assertEquals("Please enter a valid Indian pincode", code.getError().toString());
        assertTrue(pinSheet.isShowing() && current == signIn);

        code.setText("400001");
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        idleUntil(() -> dialogTexts().contains("Delivery Area unavailable"), "the not-served message");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        waitFor(HomeActivity.class);
        idleUntil(() -> texts().contains("400001 - Non deliverable"), "the area on Home");
        assertEquals(null, new PreferenceStore(current).getDefaultPincode().getCodeID());
    }

    /** J3: a signed-in user logs out from the settings tab and is back on Home as a guest, in the same area. */
    @Test
    public void userLogsOutBackToGuestSession() {
        startApp();
        selectTab(R.id.nav_settings);
        tap(findText("Sign In"));
        SignInActivity signIn = waitFor(SignInActivity.class);
        String phone = "9123456780";
        verifyOtp(signIn, requestOtp(signIn, phone));
        pickDeliveryPincode("395007");
        Store.User user = server.store().users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().get();
        String token = new PreferenceStore(current).getAuthToken();
        assertEquals(200, statusWithToken(token));

        selectTab(R.id.nav_settings);
        tap(findText("Logout"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        Activity loggedIn = current;
        idleUntil(() -> current != loggedIn && current instanceof HomeActivity, "Home after logging out");
        idleUntil(() -> texts().contains("Surat - 395007"), "the area on Home");

        PreferenceStore session = new PreferenceStore(current);
        assertEquals("guest", session.getUserType());
        Store.User guest = server.store().users.get(session.getUserId());
        assertTrue(guest.guest);
        assertEquals("3", guest.pinCodeId);
        assertFalse(guest.id.equals(user.id));
        assertEquals("the old session's token is refused", 401, statusWithToken(token));
        selectTab(R.id.nav_settings);
        assertTrue(texts().contains("Sign In"));
        assertFalse(texts().contains("Logout"));
    }

    /** The server's answer to a request that carries this Authorization token. */
    private int statusWithToken(String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/api/city/list").openConnection();
            c.setRequestProperty("Authorization", token);
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * J4: the area bar opens the change-pincode sheet with the city list; a city without a pincode is not sent,
     * a pincode of the wrong length is refused; on the map screen a search moves the camera to the place, the device
     * names the place there, and it is confirmed and assigned; a typed pincode is assigned and shown on Home.
     */
    @Test
    public void changeDeliveryAreaByPincodeAndOnTheMap() {
        DeviceGeocoder.places.add(place("Satellite", "Ahmedabad", "380015", 23.0300, 72.5176));
        HomeActivity home = (HomeActivity) startApp();
        Store.User guest = server.store().users.values().iterator().next();
        Dialog pinSheet = openChangePincodeSheet(home);
        AutoCompleteTextView cities = pinSheet.findViewById(R.id.edtCity);
        idleUntil(() -> cities.getAdapter() != null, "the city list");
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("Surat", cities.getAdapter().getItem(1));

        EditText code = pinSheet.findViewById(R.id.edtPinCode);
        cities.setText("Surat");
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        assertEquals("Please enter a valid pincode", String.valueOf(code.getError()));
        code.setText("39500");
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && dialogTexts().contains("Delivery Area unavailable"), "the refusal");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals("1", guest.pinCodeId);

        tap(pinSheet.findViewById(R.id.btnPickLocation));
        LocationPickerActivity picker = waitFor(LocationPickerActivity.class);
        EditText search = picker.findViewById(R.id.edt_location_search);
        search.setText("Satellite Ahmedabad");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> texts().contains("Satellite, Ahmedabad, Gujarat 380015, India"), "the place at the camera");
        assertTrue(picker.findViewById(R.id.btn_confirm_address).isEnabled());
        tap(picker.findViewById(R.id.btn_confirm_address));
        assertTrue(picker.isFinishing());
        // Robolectric lists the map screen's own permission request among the activities started for a result too.
        Shadows.shadowOf(home).receiveResult(new Intent(home, LocationPickerActivity.class), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        current = home;
        idleUntil(() -> "Ahmedabad - 380015".equals(sheetLocation(pinSheet)), "the picked place on the sheet");
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        idleUntil(() -> texts().contains("Ahmedabad - 380015"), "the picked area on Home");
        assertEquals("2", guest.pinCodeId);

        Dialog again = openChangePincodeSheet(home);
        ((EditText) again.findViewById(R.id.edtPinCode)).setText("395007");
        tap(again.findViewById(R.id.btnUpdateLocation));
        idleUntil(() -> texts().contains("Surat - 395007"), "the new area on Home");
        assertEquals("3", guest.pinCodeId);
        assertEquals("395007", new PreferenceStore(home).getDefaultPincode().getCode());
    }

    private Dialog openChangePincodeSheet(HomeActivity home) {
        tap(home.findViewById(R.id.layoutAreaSelection));
        idleUntil(() -> sheet(ChangePincodeSheet.class) != null && sheet(ChangePincodeSheet.class).getDialog() != null && sheet(ChangePincodeSheet.class).getDialog().isShowing(), "the change-pincode sheet");
        return sheet(ChangePincodeSheet.class).getDialog();
    }

    /**
     * The rule the map screen rests on: a point near a place the device's geocoder knows becomes that place's
     * city, area, pincode and address lines (the road, or the state when there is none); a point it doesn't
     * know gives nothing.
     */
    @Test
    public void reverseGeocodingFillsTheAddressFields() {
        android.location.Address road = place("Vesu", "Surat", "395007", 21.1418, 72.7709);
        road.setSubThoroughfare("12");
        road.setThoroughfare("VIP Road");
        DeviceGeocoder.places.add(road);
        DeviceGeocoder.places.add(place("Navrangpura", "Ahmedabad", "380009", 23.0365, 72.5611));

        Address vesu = new Address();
        vesu.setAddressMap(RuntimeEnvironment.getApplication(), AddressGeocoder.instance.reverseGeocode(21.1420, 72.7712));
        assertEquals("Surat", vesu.getCityName());
        assertEquals("Vesu", vesu.getAreaName());
        assertEquals("395007", vesu.getPinCode().getCode());
        assertEquals("12", vesu.getAddressLine1());
        assertEquals("VIP Road", vesu.getAddressLine2());
        assertEquals(21.1418, vesu.getLat(), 1e-9);
        assertEquals("Vesu, Surat, Gujarat 395007, India", AddressGeocoder.instance.reverseGeocode(21.1420, 72.7712).get("formatted"));

        Address navrangpura = new Address();
        navrangpura.setAddressMap(RuntimeEnvironment.getApplication(), AddressGeocoder.instance.reverseGeocode(23.0370, 72.5600));
        assertEquals("380009", navrangpura.getPinCode().getCode());
        assertEquals("Gujarat", navrangpura.getAddressLine2());

        assertTrue(AddressGeocoder.instance.reverseGeocode(18.9322, 72.8351).isEmpty());
    }

    // ------------------------------------------------------------------------------------------ helpers

    @After
    public void forgetPlaces() {
        DeviceGeocoder.places.clear();
    }

    private static android.location.Address place(String area, String city, String postcode, double lat, double lng) {
        android.location.Address a = new android.location.Address(java.util.Locale.ROOT);
        a.setSubLocality(area);
        a.setLocality(city);
        a.setAdminArea("Gujarat");
        a.setCountryName("India");
        a.setPostalCode(postcode);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, area + ", " + city + ", Gujarat " + postcode + ", India");
        return a;
    }

    /** Types the phone number, taps sign-in and waits for the OTP panel; returns the OTP the server sent. */
    private String requestOtp(SignInActivity signIn, String phone) {
        phoneField(signIn).setText(phone);
        tap(signIn.findViewById(R.id.btnSignIn));
        idleUntil(() -> signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "the OTP panel");
        return server.otpFor(phone);
    }

    /** Types the code and taps verify; waits for the server's answer. */
    private void verifyOtp(SignInActivity signIn, String otp) {
        OtpTextView otpView = signIn.findViewById(R.id.otpView);
        ((EditText) find(otpView, v -> v instanceof EditText)).setText(otp);
        boolean right = otp.equals(server.otpFor(phoneField(signIn).getText().toString()));
        tap(signIn.findViewById(R.id.btnVerifyOtp));
        if (right) {
            idleUntil(() -> sheet(DeliveryPincodeSheet.class) != null && sheet(DeliveryPincodeSheet.class).getDialog() != null, "the delivery pincode sheet");
        }
    }

    /** The sheet's current-location line ("city - pincode"). */
    private static String sheetLocation(Dialog pinSheet) {
        return ((EditText) find(pinSheet.getWindow().getDecorView(), v -> v instanceof EditText && v.getId() == View.NO_ID)).getText().toString();
    }

    private static EditText phoneField(SignInActivity signIn) {
        return (EditText) find(signIn.findViewById(R.id.inputLayoutMobile), v -> v instanceof EditText);
    }

    /** Types the pincode in the delivery-pincode sheet shown after sign-in and waits for Home. */
    private void pickDeliveryPincode(String code) {
        Dialog pinSheet = sheet(DeliveryPincodeSheet.class).getDialog();
        ((EditText) pinSheet.findViewById(R.id.edtPinCode)).setText(code);
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        waitFor(HomeActivity.class);
    }

    private void selectTab(int id) {
        ((BottomNavigationView) current.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(id);
        idleUntil(() -> true, "the tab");
    }

    /** The visible view on the current activity showing exactly this text; lists are scrolled down to it as a user does. */
    private View findText(String text) {
        Predicate<View> shows = v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText());
        idleUntil(() -> {
            if (find(current.getWindow().getDecorView(), shows) != null) return true;
            find(current.getWindow().getDecorView(), v -> {
                if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1)) v.scrollBy(0, Math.max(1, v.getHeight() / 2));
                return false;
            });
            return false;
        }, "\"" + text + "\"");
        return find(current.getWindow().getDecorView(), shows);
    }

    private <T extends DialogFragment> T sheet(Class<T> type) {
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
