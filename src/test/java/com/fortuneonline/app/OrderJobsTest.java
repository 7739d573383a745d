/*
 * Robolectric end-to-end tests for the order flows: cash and online checkout, the open-order
 * limit, the payment page, My Orders, cancel with reorder, feedback and returns. Each test drives
 * the real screens from a cold start against a local store server, then checks both the UI and the
 * server's stored JSON. The order object that placeOrder returns is the server's own live object,
 * so waits and assertions on it see later server-side changes such as a new status. The helpers
 * chain in a fixed order: signedInCart, then chooseNewAddress, then placeOrder, then
 * leaveThankYou. Taps, waits and lookups all act on the inherited current activity, so helpers
 * that switch screens reset current themselves.
 */
package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import app.ui.binding.OrderBinding2;
import app.ui.binding.OrderDetailBinding;
import app.ui.sheet.CancelReasonDialog;
import app.ui.sheet.OrderFeedbackSheet;
import app.ui.sheet.ReturnOrderBottomSheet;
import android.widget.RatingBar;
import org.robolectric.shadows.ShadowToast;
import com.belbera.app.ui.activity.PageContentActivity;
import com.belbera.app.ui.activity.PaymentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.paytm.pgsdk.TransactionManager;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.robolectric.shadows.ShadowLooper;
import storeserver.StoreServer;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ui.binding.AbstractAddressBinding;
import app.ui.binding.AddressBinding;
import app.ui.binding.AddressFormBinding;
import app.ui.binding.ProductItemBinding5;
import app.ui.sheet.DeliveryPincodeSheet;
import app.ui.sheet.PreferenceStore;
import com.belbera.app.ui.activity.AddressFormActivity;
import com.belbera.app.ui.activity.AddressListActivity;
import com.belbera.app.ui.activity.CartActivity;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.belbera.app.ui.activity.ThankYouActivity;
import com.google.gson.JsonObject;
import java.util.function.Predicate;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storeserver.Store;

/** Orders: checkout, payment, my orders, cancel, return, reorder, feedback (jobs J18-J21). */
@Config(qualifiers = "w360dp-h1800dp")
public class OrderJobsTest extends AppTest {

    /**
     * One number serves as the sign-in mobile, the address form's mobile and the key for fetching
     * the server's OTP.
     */
    private static final String PHONE = "9898989898";

    /** J18: a signed-in user places a cash-on-delivery order, sees the thank-you screen and continues shopping. */
    @Test
    public void cashOnDeliveryOrderThenThankYouAndContinueShopping() {
        CartActivity cart = signedInCart();
        // With no address chosen yet, checkout must stop at a dialog rather than create an order.
        tap(cart.findViewById(R.id.btnPlaceOrder));
        assertTrue(dialogTexts().contains("Please select a delivery address"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        // Proves the dismissed dialog sent nothing to the server.
        assertEquals(0, server.store().orders.size());
        chooseNewAddress(cart);
        Store.User user = user();
        JsonObject order = placeOrder(cart, cartBinding(cart).rbCod);
        waitFor(ThankYouActivity.class);
        // The thank-you screen must show both the server's invoice number and the payment label.
        assertTrue(texts().containsAll(Arrays.asList(order.get("invoice_number").getAsString(), "Cash on Delivery")));
        assertEquals("cod", order.get("paymentType").getAsString());
        assertEquals("Ordered, Pending Confirmation", order.get("status").getAsString());
        // The order must carry the address saved moments earlier, which is the user's first one.
        assertEquals(user.addresses.get(0).get("id"), order.getAsJsonObject("Address").get("id"));
        // A successful order empties the user's server-side cart.
        assertTrue(user.cart.isEmpty());
        leaveThankYou(R.id.btnContinue);
    }

    /** J18: with the open-order limit reached, checkout stops before sending an order; "Continue Shopping" leaves the cart for Home. */
    @Test
    public void openOrderLimitStopsCheckout() throws Exception {
        // Must run before signedInCartWithAddress starts the app. A seed limit of 1 lets the first
        // order through and blocks the second.
        restartServer("openOrderLimit", 1);
        CartActivity cart = signedInCartWithAddress();
        placeOrder(cart, cartBinding(cart).rbCod);
        waitFor(ThankYouActivity.class);
        leaveThankYou(R.id.btnContinue);
        addProductToCart("Staples");
        cart = openCart();
        tap(cartBinding(cart).rbCod);
        tap(cart.findViewById(R.id.btnPlaceOrder));
        assertTrue(dialogTexts().contains("Ordering unavailable at the moment"));
        // Still one order: the blocked checkout sent nothing.
        assertEquals(1, server.store().orders.size());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        tap(cart.findViewById(R.id.btnContinueShopping));
        assertTrue(cart.isFinishing());
        waitFor(HomeActivity.class);
    }

    /** J19: Paytm leaves the order unpaid (failure dialog, no thank-you, the order withdrawn, its products back in the cart); a paid gateway answer is verified with the server and thanks. */
    @Test
    public void paytmUnpaidThenPaid() {
        CartActivity cart = signedInCartWithAddress();
        // No canned gateway answer is set yet, so this online payment comes back unpaid.
        JsonObject unpaid = placeOrder(cart, cartBinding(cart).rbOnline);
        idleUntil(() -> {
            // Advances the main looper by 100 ms on each check so the payment's delayed work can
            // run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return dialogTexts().contains("Payment Failed");
        }, "the payment failure");
        assertTrue(current instanceof CartActivity);
        // The order stays PENDING while the failure dialog is open; only dismissing it withdraws
        // the order and marks payment FAILED.
        assertEquals("PENDING", unpaid.get("paymentStatus").getAsString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        idleUntil(() -> "Cancelled".equals(unpaid.get("status").getAsString()), "the unpaid order withdrawn");
        assertEquals("FAILED", unpaid.get("paymentStatus").getAsString());
        // The withdrawn order's products are back in the cart: a retry with cash goes through.
        idleUntil(() -> user().cart.size() == 1, "the products back in the cart");
        // The restored cart line is paid for by cash this time; the test checks only that a second
        // order reaches the server.
        placeOrder(cart, cartBinding(cart).rbCod);
        leaveThankYou(R.id.btnContinue);

        addProductToCart("Staples");
        cart = openCart();
        Bundle paid = new Bundle();
        paid.putString("STATUS", "TXN_SUCCESS");
        paid.putString("RESPMSG", "Txn Success");
        paid.putString("TXNID", "T1");
        // The canned answer makes the next gateway call succeed; its TXNID "T1" must turn up in
        // the order's transaction object.
        TransactionManager.setTransactionResponseForTest(paid);
        JsonObject order = placeOrder(cart, cartBinding(cart).rbOnline);
        waitFor(ThankYouActivity.class);
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        assertEquals("T1", order.getAsJsonObject("transaction").get("TXNID").getAsString());
    }

    /** J19: where the order comes with a payment page only, it opens in PaymentActivity; back asks first; a captured payment thanks. */
    @Test
    public void paymentPageCapturedOpensThankYou() throws Exception {
        // A seed value of "page" makes the order arrive with a payment page URL, so
        // PaymentActivity opens instead of the gateway SDK.
        restartServer("paymentGateway", "page");
        CartActivity cart = signedInCartWithAddress();
        JsonObject order = placeOrder(cart, cartBinding(cart).rbOnline);
        PaymentActivity payment = waitFor(PaymentActivity.class);
        WebView web = (WebView) find(payment.getWindow().getDecorView(), v -> v instanceof WebView);
        // The WebView must have loaded exactly the order's paytmUrl.
        assertEquals(order.get("paytmUrl").getAsString(), Shadows.shadowOf(web).getLastLoadedUrl());
        payment.onBackPressed();
        // Runs the tasks already due so the confirmation dialog appears.
        idleFor(0);
        assertTrue(dialogTexts().contains("Cancel Payment"));
        // The negative button keeps the payment screen open.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_negative));
        assertTrue(!payment.isFinishing());
        // Simulates the payment page finishing on a URL that ends in "&result=CAPTURED", which the
        // screen treats as a captured payment.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, order.get("paytmUrl").getAsString() + "&result=CAPTURED");
        waitFor(ThankYouActivity.class);
        assertTrue(texts().contains(order.get("invoice_number").getAsString()));
    }

    /** J20: "My Orders" from the thank-you screen lists the order; its row opens the detail, whose terms link opens the refund terms. */
    @Test
    public void myOrdersListAndDetail() {
        CartActivity cart = signedInCartWithAddress();
        JsonObject order = placeOrder(cart, cartBinding(cart).rbCod);
        String invoice = order.get("invoice_number").getAsString();
        // A refund raised on the order: its detail then links the refund terms.
        order.addProperty("refundStatus", "Pending");
        leaveThankYou(R.id.btnMyOrder);
        OrderDetailBinding row = orderRow();
        // Uses shows, not an exact match, because the invoice sits inside a longer label.
        assertTrue(shows("Order No : " + invoice));
        // For this order the row's reorderButton opens the detail screen, which the test
        // recognises by its OrderBinding2 layout.
        tap(row.reorderButton);
        idleUntil(() -> firstBinding(current.getWindow().getDecorView(), OrderBinding2.class) != null, "the order detail");
        assertTrue(shows(invoice) && shows("Basmati Rice 5 kg") && shows("12 Lake View"));
        // A pending order offers Track and Cancel but none of the post-delivery actions.
        assertTrue(texts().containsAll(Arrays.asList("Track", "Cancel")));
        assertTrue(!texts().contains("Reorder") && !texts().contains("Return") && !texts().contains("Order Feedback"));
        tapText("Refund Terms & Conditions");
        waitFor(PageContentActivity.class);
        assertTrue(texts().contains("Refund Terms & Conditions"));
    }

    /** J20: a signed-in user with no orders opens My Orders from Settings and sees the empty state. */
    @Test
    public void myOrdersEmptyForNewUser() {
        CartActivity cart = signedInCart();
        tap(cart.findViewById(R.id.btnContinueShopping));
        HomeActivity home = waitFor(HomeActivity.class);
        tap(home.findViewById(R.id.nav_settings));
        tapText("My Orders");
        idleUntil(() -> texts().contains("No orders yet"), "the empty orders list");
        // Besides the empty message, no order row may be shown.
        assertTrue(firstBinding(current.getWindow().getDecorView(), OrderDetailBinding.class) == null);
    }

    /** J21: a placed order is cancelled with a reason from the server's list, then reordered into the cart. */
    @Test
    public void cancelWithReasonThenReorder() {
        CartActivity cart = signedInCartWithAddress();
        JsonObject order = placeOrder(cart, cartBinding(cart).rbCod);
        leaveThankYou(R.id.btnMyOrder);
        // On a pending order the row's cancelButton opens the reason sheet.
        tap(orderRow().cancelButton);
        idleUntil(() -> sheet(current, CancelReasonDialog.class) != null, "the cancel sheet");
        Dialog sheet = sheet(current, CancelReasonDialog.class).getDialog();
        // The reasons come from the server, so the wait lasts until one of them is on screen.
        idleUntil(() -> find(sheet.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView
                && "Ordered by mistake".contentEquals(((TextView) v).getText())) != null, "the reasons");
        idleFor(50);
        // A real touch at the option's position, so whatever view sits there handles it as on a
        // device.
        touch(find(sheet.getWindow().getDecorView(), v -> v instanceof TextView && "Delivery is taking too long".contentEquals(((TextView) v).getText())));
        tap(sheet.findViewById(R.id.btnSubmit));
        idleUntil(() -> "Cancelled".equals(order.get("status").getAsString()), "the order cancelled on the server");
        // The chosen reason is stored on the order as the cancellation reason.
        assertEquals("Delivery is taking too long", order.get("reasonOfCancellation").getAsString());
        Store.User user = user();
        // Unlike the withdrawn unpaid order, a cancel leaves the cart empty.
        assertTrue(user.cart.isEmpty());
        // After the cancel the same button reads "Re-order", and tapping it again refills the
        // cart.
        idleUntil(() -> shows("Your order was cancelled for reason: Delivery is taking too long") && "Re-order".contentEquals(orderRow().cancelButton.getText()), "the row to show the cancellation");
        tap(orderRow().cancelButton);
        idleUntil(() -> dialogTexts().contains("Your cart has been updated."), "the cart-updated message");
        assertEquals(1, user.cart.size());
        // The single cart line must be the cancelled order's first product.
        assertEquals(order.getAsJsonArray("OrderProducts").get(0).getAsJsonObject().get("ProductId").getAsString(), user.cart.get(0).productId);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        waitFor(CartActivity.class);
    }

    /** J21: a delivered order takes delivery feedback once; the return sheet asks for a reason. */
    @Test
    public void deliveredOrderFeedbackAndReturn() {
        CartActivity cart = signedInCartWithAddress();
        JsonObject order = placeOrder(cart, cartBinding(cart).rbCod);
        // Makes the order delivered on the server; returns true when it found the order.
        assertTrue(server.setOrderStatus(order.get("id").getAsString(), "Delivered"));
        leaveThankYou(R.id.btnMyOrder);
        tap(orderRow().reorderButton);
        idleUntil(() -> firstBinding(current.getWindow().getDecorView(), OrderBinding2.class) != null, "the order detail");
        assertTrue(texts().containsAll(Arrays.asList("Reorder", "Return")));
        // A delivered order offers Reorder and Return, and no longer offers Track or Cancel.
        assertTrue(!texts().contains("Track") && !texts().contains("Cancel"));
        tapText("Order Feedback");
        idleUntil(() -> sheet(current, OrderFeedbackSheet.class) != null, "the feedback sheet");
        Dialog feedback = sheet(current, OrderFeedbackSheet.class).getDialog();
        ((RatingBar) feedback.findViewById(R.id.orderDeliveryService)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.deliveryAgent)).setRating(5);
        ((EditText) feedback.findViewById(R.id.edtComment)).setText("On time");
        tap(feedback.findViewById(R.id.btnSubmit));
        // The server flags the order once its feedback arrives.
        idleUntil(() -> order.get("feedbackGiven").getAsBoolean(), "the feedback on the server");
        JsonObject sent = server.store().feedback.get(0);
        assertEquals(order.get("id").getAsString(), sent.get("orderId").getAsString());
        assertEquals("On time", sent.get("comment").getAsString());
        // Ratings arrive as strings of float values, so a RatingBar set to 4 is sent as "4.0".
        assertEquals("4.0", sent.get("reviewDeliveryOverallService").getAsString());
        assertEquals("5.0", sent.get("reviewDeliveryAgent").getAsString());
        idleUntil(() -> "Your order feedback was sent successfully.".equals(ShadowToast.getTextOfLatestToast()), "the thanks");
        tapText("Order Feedback");
        // A second attempt is refused with a toast, and no second feedback record is stored.
        assertEquals("Thank You, we have already received feedback for this order from you.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().feedback.size());

        tapText("Return");
        idleUntil(() -> sheet(current, ReturnOrderBottomSheet.class) != null, "the return sheet");
        Dialog ret = sheet(current, ReturnOrderBottomSheet.class).getDialog();
        idleFor(50);
        tap(ret.findViewById(R.id.btnSubmit));
        // Submitting an empty reason sets an error on the field and keeps the sheet open.
        assertEquals("Please enter your reason", ((EditText) ret.findViewById(R.id.edtReason)).getError().toString());
        ((EditText) ret.findViewById(R.id.edtReason)).setText("Damaged pack");
        tap(ret.findViewById(R.id.btnSubmit));
        idleFor(1000);
        // A valid reason closes the sheet within the idled second.
        assertTrue(!ret.isShowing());
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** From the app's start: a product into the cart, sign in when checkout asks, an address added and chosen. */
    private CartActivity signedInCartWithAddress() {
        // Needs a cold start: it begins from startApp inside signedInCart.
        return chooseNewAddress(signedInCart());
    }

    /** From the app's start: a product into the cart, then sign in when checkout asks for it. */
    private CartActivity signedInCart() {
        // The product goes in while the user is signed out, so checkout's dialog is what leads to
        // sign-in.
        startApp();
        addProductToCart("Staples");
        CartActivity cart = openCart();
        tap(cart.findViewById(R.id.btnPlaceOrder));
        // The dialog's positive button opens SignInActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        SignInActivity signIn = waitFor(SignInActivity.class);
        ((EditText) find(signIn.findViewById(R.id.inputLayoutMobile), v -> v instanceof EditText)).setText(PHONE);
        tap(signIn.findViewById(R.id.btnSignIn));
        idleUntil(() -> signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "the OTP panel");
        ((EditText) find(signIn.findViewById(R.id.otpView), v -> v instanceof EditText)).setText(server.otpFor(PHONE));
        tap(signIn.findViewById(R.id.btnVerifyOtp));
        // After verifying the OTP a delivery pincode sheet opens on the sign-in screen, and it
        // must be filled before Home appears.
        idleUntil(() -> sheet(signIn, DeliveryPincodeSheet.class) != null, "the delivery pincode sheet");
        Dialog pinSheet = sheet(signIn, DeliveryPincodeSheet.class).getDialog();
        ((EditText) pinSheet.findViewById(R.id.edtPinCode)).setText("380009");
        tap(pinSheet.findViewById(R.id.btnUpdateLocation));
        waitFor(HomeActivity.class);
        // A fresh cart screen, now for the signed-in user.
        return openCart();
    }

    /** Adds an address through the address list and form, and picks it for the cart. */
    private CartActivity chooseNewAddress(CartActivity cart) {
        tap(cart.findViewById(R.id.btnChangeAddress));
        AddressListActivity list = waitFor(AddressListActivity.class);
        tap(list.findViewById(R.id.btnAddAddress));
        AddressFormActivity form = waitFor(AddressFormActivity.class);
        // findBinding walks up from the submit button to the form layout's binding, giving direct
        // access to its fields.
        AddressFormBinding f = DataBindingUtil.findBinding(form.findViewById(R.id.btnSubmit));
        f.etName.setText("Asha Patel");
        f.etMobile.setText(PHONE);
        f.etAddressLine1.setText("12 Lake View");
        f.etRoad.setText("Ashram Road");
        idleUntil(() -> true, "the form");
        tap(form.findViewById(R.id.btnSubmit));
        // The save confirmation must be showing with its positive button before it can be tapped.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_positive) != null, "the address saved");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        // Confirming the save closes the form.
        assertTrue(form.isFinishing());
        // The form has finished; current is set back to the list and the list's onResume is called
        // directly, then the test waits for the new row.
        current = list;
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        idleUntil(() -> firstBinding(list.getWindow().getDecorView(), AbstractAddressBinding.class) != null, "the address row");
        tap(firstBinding(list.getWindow().getDecorView(), AbstractAddressBinding.class).getRoot());
        // Picking a row finishes the list with a result.
        assertTrue(list.isFinishing());
        current = cart;
        // Under Robolectric the result is not delivered by itself, so the list's result code and
        // intent are passed to the cart's onActivityResult with request code 10202.
        Shadows.shadowOf(cart).callOnActivityResult(10202, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        // The second test also accepts the address when it appears inside a longer text.
        idleUntil(() -> texts().contains("12 Lake View") || String.join(" ", texts()).contains("12 Lake View"), "the address in the cart");
        return cart;
    }

    /** Chooses the payment mode, places the order and returns it as the server holds it. */
    private JsonObject placeOrder(CartActivity cart, View paymentMode) {
        // The new order is expected to be appended, so with 1 order before, the result is
        // orders.get(1).
        int before = server.store().orders.size();
        // The payment option is tapped first so checkout uses that mode.
        tap(paymentMode);
        tap(cart.findViewById(R.id.btnPlaceOrder));
        idleUntil(() -> server.store().orders.size() > before, "the order on the server");
        return server.store().orders.get(before);
    }

    /** Taps a thank-you button; the screen pauses as the next one starts, so its auto-close timer stops. */
    private void leaveThankYou(int button) {
        ThankYouActivity thanks = waitFor(ThankYouActivity.class);
        // Both buttons used here, Continue and My Orders, end on HomeActivity.
        tap(thanks.findViewById(button));
        // The test pauses the screen itself so the auto-close timer cannot fire during later
        // steps.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(thanks);
        waitFor(HomeActivity.class);
    }

    /**
     * Waits for the first shown order row on the current screen and returns its binding.
     */
    private OrderDetailBinding orderRow() {
        idleUntil(() -> firstBinding(current.getWindow().getDecorView(), OrderDetailBinding.class) != null, "an order row");
        return firstBinding(current.getWindow().getDecorView(), OrderDetailBinding.class);
    }

    /** Starts a fresh server whose seed has this one value changed (before the app starts). */
    private void restartServer(String key, Object value) throws Exception {
        server.stop();
        // Starts from the default seed file and replaces only the given key; Gson turns 1 into a
        // JSON number and "page" into a string.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StoreServer.DEFAULT_SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add(key, new Gson().toJsonTree(value));
        Path file = Files.createTempFile("seed", ".json");
        // The temporary seed is removed when the JVM exits.
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StoreServer.start(0, file);
        // The app reads this property to find the API, so the app must start after this call to
        // use the new server.
        System.setProperty("store.api.host", server.baseUrl());
    }

    /**
     * Clears the canned gateway answer after each test. Otherwise the success set in
     * paytmUnpaidThenPaid would make a later online payment pass, and the unpaid path needs none
     * set.
     */
    @After
    public void unpaid() {
        TransactionManager.setTransactionResponseForTest(null);
    }

    /** Taps with a finger at the view's centre: the touch goes to whatever takes it there, as on a device. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Converts to window coordinates of the centre. A view at (20, 100) sized 200×48 gives x =
        // 120 and y = 124.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // The events go to the root view, not to the view itself, so normal touch dispatch picks
        // the receiver.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point, 50 ms later, to complete the tap.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idleUntil(() -> true, "the touch");
    }

    private void idleFor(long millis) {
        // Advances the main looper clock by millis, running tasks that fall due; 0 runs only those
        // due now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        idleUntil(() -> true, "the looper");
    }

    private boolean shows(String part) {
        // Matches a part of any visible text, where texts().contains needs the whole text.
        return texts().stream().anyMatch(t -> t.contains(part));
    }

    private void addProductToCart(String category) {
        tapText(category);
        idleUntil(() -> firstBinding(current.getWindow().getDecorView(), ProductItemBinding5.class) != null, "a product row");
        tap(firstBinding(current.getWindow().getDecorView(), ProductItemBinding5.class).cartButton);
        // Waits until some user on the server has a cart line, which shows the add reached the
        // server.
        idleUntil(() -> server.store().users.values().stream().anyMatch(u -> !u.cart.isEmpty()), "the cart line on the server");
    }

    private CartActivity openCart() {
        // Opens the cart through the current screen's options menu.
        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        CartActivity cart = waitFor(CartActivity.class);
        // The Place Order button becomes visible only when the cart has loaded.
        idleUntil(() -> cart.findViewById(R.id.btnPlaceOrder).isShown(), "the cart");
        return cart;
    }

    private static AddressBinding cartBinding(CartActivity cart) {
        // findBinding climbs from the Place Order button to the cart layout's binding, which holds
        // the payment radio buttons.
        return DataBindingUtil.findBinding(cart.findViewById(R.id.btnPlaceOrder));
    }

    private Store.User user() {
        // Finds the server user whose id the app stored for the signed-in session.
        return server.store().users.get(new PreferenceStore(current).getUserId());
    }

    /**
     * Returns the first fragment of the given type whose dialog has been created, or null. The
     * activity must be a FragmentActivity, or the cast throws.
     */
    private static <T extends DialogFragment> T sheet(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Waits until the exact text is visible, then taps the first shown TextView whose text equals
     * it. contentEquals also matches styled text.
     */
    private void tapText(String text) {
        idleUntil(() -> texts().contains(text), text + " to show");
        tap(find(current.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())));
    }

    /**
     * getBinding returns a binding only for a layout's root view, so this finds the first shown
     * root of a layout of the given type, or null.
     */
    private static <T extends ViewDataBinding> T firstBinding(View root, Class<T> type) {
        View v = find(root, x -> x.isShown() && type.isInstance(DataBindingUtil.getBinding(x)));
        return v == null ? null : type.cast(DataBindingUtil.getBinding(v));
    }
}
