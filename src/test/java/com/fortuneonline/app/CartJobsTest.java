package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ui.binding.AbstractAddressBinding;
import app.ui.binding.AddressBinding;
import app.ui.binding.CouponBinding;
import app.ui.binding.ProductCardBinding;
import app.ui.sheet.CartViewModel;
import com.belbera.app.ui.activity.AddressFormActivity;
import com.belbera.app.ui.activity.AddressListActivity;
import com.belbera.app.ui.activity.CartActivity;
import com.belbera.app.ui.activity.CouponsActivity;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.fortuneonline.app.R;
import com.google.android.material.textfield.TextInputLayout;
import in.aabhasjindal.otptextview.OtpTextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storeserver.Store;

/** Cart, addresses, coupons and price changes (jobs.md J14-J17) and the cart rules of CartViewModel. */
@Config(qualifiers = "w360dp-h1800dp")
public class CartJobsTest extends AppTest {

    /** J14: two products added on Home, listed in the cart; a quantity raised, one removed; the badge follows. */
    @Test
    public void cartListsChangesAndRemovesProducts() {
        startApp();
        // A card in stock offers Add to Cart and not Notify Me; one out of stock (the peanuts), the reverse.
        idleUntil(() -> card("Salted Peanuts 400 g") != null, "the peanuts on Home");
        assertTrue(texts(card("Basmati Rice 5 kg")).contains("Add to Cart") && !texts(card("Basmati Rice 5 kg")).contains("Notify Me"));
        assertTrue(texts(card("Salted Peanuts 400 g")).contains("Notify Me") && !texts(card("Salted Peanuts 400 g")).contains("Add to Cart"));
        addFromHome("Basmati Rice 5 kg");
        addFromHome("Masala Khakhra Pack");
        assertEquals("2", cartBadge());
        Store.User guest = sessionUser();
        idleUntil(() -> guest.cart.size() == 2, "two cart lines on the server");

        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        CartActivity cart = waitFor(CartActivity.class);
        idleUntil(() -> rows(ProductCardBinding.class).size() == 2, "two cart rows");
        assertTrue(texts().containsAll(Arrays.asList("Basmati Rice 5 kg", "Masala Khakhra Pack", "₹ 629.00")));

        tap(cartRow("Basmati Rice 5 kg").imgFavorite);
        idleUntil(() -> qty(guest, "101") == 2, "quantity 2 on the server");
        assertTrue(find(cartRow("Basmati Rice 5 kg").getRoot(), v -> v instanceof TextView && "2".contentEquals(((TextView) v).getText())) != null);
        // 1178 is above the 800 of the "Big basket bonus", verified again after the update: 5 % off, 58.90.
        idleUntil(() -> texts().contains("₹ 1119.10"), "the new total with the cart promotion");

        remove(cart, "Masala Khakhra Pack");
        assertEquals(1, guest.cart.size());
        assertEquals(1, rows(ProductCardBinding.class).size());
        assertEquals("1", cartBadge());
        // 1098 is above the 800 of the "Big basket bonus": 5 % off, 54.90.
        idleUntil(() -> texts().containsAll(Arrays.asList("Promotion applied to cart Big basket bonus", "₹ 1043.10")), "the cart promotion");
        assertTrue(!texts().contains("Masala Khakhra Pack"));
    }

    /**
     * J15: a signed-in user adds an address from the cart (a blank name, then a pincode the store does not serve,
     * are refused as the form checks), edits it, chooses it for the cart, then deletes it.
     */
    @Test
    public void addressesAreAddedEditedChosenAndDeleted() {
        CartActivity cart = signedInCart("9876500015", "380009", "Basmati Rice 5 kg");
        Store.User user = sessionUser();
        tap(cart.findViewById(R.id.btnChangeAddress));
        AddressListActivity list = waitFor(AddressListActivity.class);
        idleUntil(() -> texts().contains("No address available"), "the empty address list");

        tap(list.findViewById(R.id.btnAddAddress));
        AddressFormActivity form = waitFor(AddressFormActivity.class);
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter your name", error(form, R.id.layoutInputName));
        field(form, R.id.layoutInputName).setText("Asha Patel");
        type(field(form, R.id.layoutInputPinCode), "400001");
        idleUntil(() -> dialogTexts().contains("Currently we are not providing service in your entered pincode."), "the unserved-area dialog");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals("", field(form, R.id.layoutInputPinCode).getText().toString());
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter a valid pincode", error(form, R.id.layoutInputPinCode));
        assertTrue(user.addresses.isEmpty());

        type(field(form, R.id.layoutInputPinCode), "380009");
        idleUntil(() -> form.findViewById(R.id.progressBarPinCode).getVisibility() != View.VISIBLE, "the pincode looked up");
        field(form, R.id.layoutInputAddressLine1).setText("12 CG Road");
        field(form, R.id.layoutInputAddressLine2).setText("Navrangpura");
        tap(form.findViewById(R.id.btnSubmit));
        idleUntil(() -> dialogTexts().contains("Your address has been successfully added"), "the address added");
        assertEquals("Navrangpura", user.addresses.get(0).get("road").getAsString());
        assertEquals("1", user.addresses.get(0).get("PinCodeId").getAsString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertTrue(form.isFinishing());
        backTo(list);
        idleUntil(() -> rows(AbstractAddressBinding.class).size() == 1, "the new address listed");

        tap(rows(AbstractAddressBinding.class).get(0).rightIcon);
        AddressFormActivity edit = waitFor(AddressFormActivity.class);
        idleUntil(() -> "Navrangpura".equals(field(edit, R.id.layoutInputAddressLine2).getText().toString()), "the address in the form");
        field(edit, R.id.layoutInputAddressLine2).setText("Swastik Society");
        tap(edit.findViewById(R.id.btnSubmit));
        idleUntil(() -> dialogTexts().contains("Your address has been successfully updated"), "the address updated");
        assertEquals("Swastik Society", user.addresses.get(0).get("road").getAsString());
        assertEquals(1, user.addresses.size());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        backTo(list);
        idleUntil(() -> texts().toString().contains("Swastik Society"), "the edited address listed");

        tap(rows(AbstractAddressBinding.class).get(0).getRoot());
        returnResult(list, cart);
        idleUntil(() -> texts().contains("Asha Patel"), "the chosen address in the cart");
        assertEquals(user.addresses.get(0).get("id").getAsString(), CartViewModel.getInstance().getShippingAddress().getId());

        tap(cart.findViewById(R.id.btnChangeAddress));
        AddressListActivity again = waitFor(AddressListActivity.class);
        idleUntil(() -> rows(AbstractAddressBinding.class).size() == 1, "the address listed");
        tap(rows(AbstractAddressBinding.class).get(0).leftIcon);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        idleUntil(() -> user.addresses.isEmpty(), "the address deleted on the server");
        idleUntil(() -> rows(AbstractAddressBinding.class).isEmpty(), "the address gone from the list");
        again.onBackPressed();
        returnResult(again, cart);
        idleUntil(() -> !texts().contains("Asha Patel"), "the cart without an address");
        assertEquals(null, CartViewModel.getInstance().getShippingAddress());
    }

    /**
     * J16: with a referral promotion on the cart, a coupon the server refuses (expired) shows its message, a coupon
     * picked from the list replaces the referral promotion, the promotion is applied back from the coupon screen,
     * and its details open from the cart.
     */
    @Test
    public void couponsAndReferralPromotionApplyToTheCart() {
        CartActivity cart = signedInCart("9876500016", "380009", "Basmati Rice 5 kg", "Masala Khakhra Pack");
        chooseNewAddress(cart);
        // As if the user had redeemed a friend's referral code (J27): the welcome promotion is open to this cart.
        sessionUser().referredBy = "a friend";
        tap(cart.findViewById(R.id.btnContinueShopping));
        Shadows.shadowOf(waitFor(HomeActivity.class)).clickMenuItem(R.id.action_cart);
        cart = waitFor(CartActivity.class);
        idleUntil(() -> texts().containsAll(Arrays.asList("Welcome via referral", "₹ 529.00")), "the referral promotion on the cart");

        tap(cart.findViewById(R.id.btnApplyCoupon));
        CouponsActivity coupons = waitFor(CouponsActivity.class);
        idleUntil(() -> rows(CouponBinding.class).size() == 4, "the coupons served at 380009");
        ((EditText) coupons.findViewById(R.id.edtCouponCode)).setText("DIWALI");
        tap(coupons.findViewById(R.id.btnApplyCoupon));
        idleUntil(() -> dialogTexts().contains("This coupon has expired"), "the server's refusal");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals(null, CartViewModel.getInstance().getCoupon());

        tap(couponRow("SAVE50").btnApply);
        idleUntil(coupons::isFinishing, "the coupon screen to close");
        current = cart;
        idleUntil(() -> texts().containsAll(Arrays.asList("₹ 579.00", "₹ 50.00")), "the coupon discount in the cart");
        assertEquals("SAVE50", CartViewModel.getInstance().getCoupon().getCouponCode());
        assertEquals(null, CartViewModel.getInstance().getPromotion());
        assertEquals("Welcome via referral", CartViewModel.getInstance().getSecondaryPromotion().getName());

        tap(cart.findViewById(R.id.btnApplyCoupon));
        CouponsActivity again = waitFor(CouponsActivity.class);
        idleUntil(() -> texts().contains("Welcome via referral"), "the referral promotion offered");
        tap(again.findViewById(R.id.btnApplyPromotion));
        assertTrue(again.isFinishing());
        current = cart;
        idleUntil(() -> texts().contains("₹ 529.00"), "the promotion discount in the cart");
        assertEquals(null, CartViewModel.getInstance().getCoupon());
        assertTrue(!texts().contains("₹ 50.00"));

        tap(cart.findViewById(R.id.layoutPromotion));
        assertTrue(dialogTexts().containsAll(Arrays.asList("Welcome via referral", "Rs 100 off your first order above Rs 300")));
    }


    /** J17: a price changed since the product was added is listed in the cart; more charges open and close, which acknowledges it. */
    @Test
    public void priceChangesAreShownAndAcknowledged() {
        startApp();
        addFromHome("Basmati Rice 5 kg");
        addFromHome("Masala Khakhra Pack");
        Store.User guest = sessionUser();
        idleUntil(() -> guest.cart.size() == 2, "two cart lines on the server");
        server.setOfferPrice("1011", 529);
        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        CartActivity cart = waitFor(CartActivity.class);
        idleUntil(() -> texts().containsAll(Arrays.asList("price has decreased from", "₹ 549.00", "₹ 529.00")), "the price change");
        assertTrue(texts().contains("₹ 609.00"));

        tap(cart.findViewById(R.id.btnShowMore));
        assertEquals(View.VISIBLE, cartBinding(cart).layoutMoreDetails.getVisibility());
        assertTrue(texts().containsAll(Arrays.asList("Show less", "₹ 31.45", "₹ 40.00", "FREE")));
        tap(cart.findViewById(R.id.btnShowMore));
        assertEquals(View.GONE, cartBinding(cart).layoutMoreDetails.getVisibility());
        assertTrue(texts().contains("Show more"));
        idleUntil(() -> guest.cart.stream().anyMatch(l -> l.productId.equals("101") && l.afterOfferPrice == 529), "the new price acknowledged on the server");

        tap(cart.findViewById(R.id.btnContinueShopping));
        Shadows.shadowOf(waitFor(HomeActivity.class)).clickMenuItem(R.id.action_cart);
        waitFor(CartActivity.class);
        idleUntil(() -> texts().contains("₹ 609.00"), "the cart again");
        assertTrue(!texts().contains("price has decreased from"));
    }

    /**
     * Delivery is charged up to the free-delivery limit of the cart's area (700 at 380015, 50 charged) and not
     * above it, following quantity changes.
     */
    @Test
    public void deliveryIsChargedUpToTheAreasFreeDeliveryLimit() {
        signedInCart("9876500020", "380015", "Basmati Rice 5 kg", "Masala Khakhra Pack");
        idleUntil(() -> texts().contains("₹ 679.00"), "629 plus 50 delivery");
        tap(cartRow("Masala Khakhra Pack").imgFavorite);
        idleUntil(() -> texts().contains("₹ 709.00"), "709 with free delivery");
        tap(cartRow("Masala Khakhra Pack").imgProduct);
        idleUntil(() -> texts().contains("₹ 679.00"), "delivery charged again");
    }

    /**
     * Coupon rules of the cart: a percent coupon under and at its cap, a product coupon on its products only, a
     * coupon dropped when a removal leaves it nothing to apply to, and one refused below its minimum.
     */
    @Test
    public void couponDiscountsFollowTheirRules() {
        CartActivity cart = signedInCart("9876500021", "380009", "Basmati Rice 5 kg", "Masala Khakhra Pack");
        chooseNewAddress(cart);
        pickCoupon(cart, "TEN");
        idleUntil(() -> texts().contains("₹ 566.10"), "10 % of 629 off");
        tap(cartRow("Basmati Rice 5 kg").imgFavorite);
        // 1178 is above 800: the "Big basket bonus" promotion (5 %, 58.90) joins the coupon, capped at 100.
        idleUntil(() -> texts().containsAll(Arrays.asList("Promotion applied to cart Big basket bonus", "₹ 1019.10")), "10 % of 1178 capped at 100");
        pickCoupon(cart, "RICE5");
        idleUntil(() -> texts().contains("₹ 1064.20"), "5 % of the rice only off");

        remove(cart, "Basmati Rice 5 kg");
        assertEquals(null, CartViewModel.getInstance().getCoupon());
        idleUntil(() -> texts().contains("₹ 120.00"), "80 plus 40 delivery, without the coupon");

        CouponsActivity coupons = pickCoupon(cart, "SAVE50");
        assertTrue(dialogTexts().contains("This coupon is only application on order amount more than ₹300.0. Shop more for ₹ 220.00 to get 50.0₹ OFF "));
        assertTrue(!coupons.isFinishing());
        assertEquals(null, CartViewModel.getInstance().getCoupon());
    }

    /**
     * Quantity rules of the cart: "+" stops at the stock (oil: 3 at 380009) and at the single-order maximum (atta:
     * 4) with an alert and no request; "-" stops at 1; removing the last line empties the cart and its badge.
     */
    @Test
    public void quantitiesStopAtStockAndOrderMaximum() {
        startApp();
        addFromHome("Groundnut Oil 1 L");
        addFromHome("Whole Wheat Atta 10 kg");
        Store.User guest = sessionUser();
        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        CartActivity cart = waitFor(CartActivity.class);
        idleUntil(() -> rows(ProductCardBinding.class).size() == 2, "two cart rows");

        for (int q = 2; q <= 3; q++) changeQuantity(guest, "Groundnut Oil 1 L", "103", true, q);
        tap(cartRow("Groundnut Oil 1 L").imgFavorite);
        assertTrue(dialogTexts().containsAll(Arrays.asList("Product Stock Alert", "Available stock for this product is : 3\n\n")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        for (int q = 2; q <= 4; q++) changeQuantity(guest, "Whole Wheat Atta 10 kg", "102", true, q);
        tap(cartRow("Whole Wheat Atta 10 kg").imgFavorite);
        assertTrue(dialogTexts().containsAll(Arrays.asList("Product Qty Alert", "You can only order this product with max qty 4\n\nYour cart is already have 4 qty for selected product")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        idleUntil(() -> qty(guest, "103") == 3 && qty(guest, "102") == 4, "the quantities on the server");
        // 3 x 189 + 4 x 415 = 2227, delivery free, less the "Big basket bonus" capped at 75
        idleUntil(() -> texts().contains("₹ 2152.00"), "the total");

        for (int q = 2; q >= 1; q--) changeQuantity(guest, "Groundnut Oil 1 L", "103", false, q);
        tap(cartRow("Groundnut Oil 1 L").imgProduct);
        assertTrue(find(cartRow("Groundnut Oil 1 L").getRoot(), v -> v instanceof TextView && "1".contentEquals(((TextView) v).getText())) != null);
        idleUntil(() -> texts().contains("₹ 1774.00"), "1849 less 75");

        remove(cart, "Groundnut Oil 1 L");
        remove(cart, "Whole Wheat Atta 10 kg");
        assertTrue(guest.cart.isEmpty() && rows(ProductCardBinding.class).isEmpty());
        assertEquals("0", cartBadge());
        assertEquals(0.0, CartViewModel.getInstance().getGrandTotal(), 0.001);
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** Adds these products on Home as a guest, opens the cart, signs in from its address button, then opens the cart again. */
    private CartActivity signedInCart(String phone, String pincode, String... products) {
        startApp();
        for (String p : products) addFromHome(p);
        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        CartActivity guestCart = waitFor(CartActivity.class);
        idleUntil(() -> rows(ProductCardBinding.class).size() == products.length, "the guest cart");
        tap(guestCart.findViewById(R.id.btnChangeAddress));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        SignInActivity signIn = waitFor(SignInActivity.class);
        ((TextInputLayout) signIn.findViewById(R.id.inputLayoutMobile)).getEditText().setText(phone);
        tap(signIn.findViewById(R.id.btnSignIn));
        idleUntil(() -> signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "the OTP panel");
        OtpTextView otp = signIn.findViewById(R.id.otpView);
        ((EditText) find(otp, v -> v instanceof EditText)).setText(server.otpFor(phone));
        tap(signIn.findViewById(R.id.btnVerifyOtp));
        idleUntil(() -> dialogView(R.id.edtPinCode) != null, "the delivery pincode sheet");
        ((EditText) dialogView(R.id.edtPinCode)).setText(pincode);
        tap(dialogView(R.id.btnUpdateLocation));
        idleUntil(() -> current instanceof HomeActivity, "Home after sign-in");
        Shadows.shadowOf(current).clickMenuItem(R.id.action_cart);
        CartActivity cart = waitFor(CartActivity.class);
        idleUntil(() -> rows(ProductCardBinding.class).size() == products.length, "the signed-in cart");
        return cart;
    }

    /** From the cart: adds an address at 380009 through the address list and form, and chooses it. */
    private void chooseNewAddress(CartActivity cart) {
        tap(cart.findViewById(R.id.btnChangeAddress));
        AddressListActivity list = waitFor(AddressListActivity.class);
        tap(list.findViewById(R.id.btnAddAddress));
        AddressFormActivity form = waitFor(AddressFormActivity.class);
        field(form, R.id.layoutInputName).setText("Ravi Desai");
        type(field(form, R.id.layoutInputPinCode), "380009");
        idleUntil(() -> form.findViewById(R.id.progressBarPinCode).getVisibility() != View.VISIBLE, "the pincode looked up");
        field(form, R.id.layoutInputAddressLine1).setText("5 Law Garden");
        field(form, R.id.layoutInputAddressLine2).setText("Ellisbridge");
        tap(form.findViewById(R.id.btnSubmit));
        idleUntil(() -> dialogTexts().contains("Your address has been successfully added"), "the address added");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        backTo(list);
        idleUntil(() -> rows(AbstractAddressBinding.class).size() == 1, "the address listed");
        tap(rows(AbstractAddressBinding.class).get(0).getRoot());
        returnResult(list, cart);
        idleUntil(() -> texts().contains("Ravi Desai"), "the address in the cart");
    }

    /** Opens the coupons from the cart and picks this one from the list; back on the cart when it applies. */
    private CouponsActivity pickCoupon(CartActivity cart, String code) {
        current = cart;
        tap(cart.findViewById(R.id.btnApplyCoupon));
        CouponsActivity coupons = waitFor(CouponsActivity.class);
        idleUntil(() -> !rows(CouponBinding.class).isEmpty(), "the coupon list");
        tap(couponRow(code).btnApply);
        idleUntil(() -> coupons.isFinishing() || dialogTexts().contains("Coupon not applicable"), "the coupon verified");
        if (coupons.isFinishing()) current = cart;
        return coupons;
    }

    private static AddressBinding cartBinding(CartActivity cart) {
        return DataBindingUtil.getBinding(((ViewGroup) cart.findViewById(android.R.id.content)).getChildAt(0));
    }

    private CouponBinding couponRow(String code) {
        for (CouponBinding row : rows(CouponBinding.class)) if (code.equals(row.getCoupon().getCouponCode())) return row;
        throw new AssertionError("no coupon " + code + " in " + texts());
    }

    /** A view in a dialog fragment shown on the current activity, or null. */
    private View dialogView(int id) {
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static EditText field(Activity form, int layoutId) {
        return ((TextInputLayout) form.findViewById(layoutId)).getEditText();
    }

    private static String error(Activity form, int layoutId) {
        CharSequence e = ((TextInputLayout) form.findViewById(layoutId)).getError();
        return e == null ? null : e.toString();
    }

    /** Types as a keyboard does: clears the field, then enters one character at a time. */
    private void type(EditText field, String text) {
        field.setText("");
        for (int i = 0; i < text.length(); i++) field.append(text.substring(i, i + 1));
        idleUntil(() -> true, "typing");
    }

    /** Back on an activity that stayed under the one just closed: it resumes. */
    private void backTo(Activity activity) {
        current = activity;
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idleUntil(() -> true, "resume");
    }

    /** Hands the result of a finished activity to the one that started it for a result. */
    private void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        current = caller;
        idleUntil(() -> true, "the result");
    }

    /** The bound rows of this binding type shown on the current activity. */
    private <B extends ViewDataBinding> List<B> rows(Class<B> type) {
        List<B> rows = new ArrayList<>();
        find(current.getWindow().getDecorView(), v -> {
            ViewDataBinding b = v.isShown() && v.getParent() instanceof RecyclerView ? DataBindingUtil.getBinding(v) : null;
            if (type.isInstance(b)) rows.add(type.cast(b));
            return false;
        });
        return rows;
    }

    private Store.User sessionUser() {
        String id = new app.ui.sheet.PreferenceStore(current).getUserId();
        return server.store().users.get(id);
    }

    /** Removes a cart line through its confirmation and waits until the cart has reloaded, as a user waits for the screen. */
    private void remove(CartActivity cart, String name) {
        int before = server.requests().size();
        tap(cartRow(name).imgBadge);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        idleUntil(() -> server.requests().stream().skip(before).anyMatch(r -> r.startsWith("GET /api/cart/list/"))
                && cartBinding(cart).layoutLoading.getVisibility() == View.GONE, "the cart reloaded after removing " + name);
    }

    /** Taps "+" or "-" on a cart row and waits for the server to hold the new quantity, as a user waits for the screen. */
    private void changeQuantity(Store.User user, String name, String productId, boolean up, int expected) {
        ProductCardBinding row = cartRow(name);
        tap(up ? row.imgFavorite : row.imgProduct);
        idleUntil(() -> qty(user, productId) == expected, name + " at " + expected + " on the server");
    }

    private static int qty(Store.User u, String productId) {
        for (Store.CartLine l : u.cart) if (l.productId.equals(productId)) return l.qty;
        return 0;
    }

    /** Taps "Add to Cart" on the Home card that shows this product. */
    private void addFromHome(String name) {
        idleUntil(() -> card(name) != null, name + " on Home");
        tap(find(card(name), v -> v instanceof TextView && "Add to Cart".contentEquals(((TextView) v).getText())));
    }

    private View card(String name) {
        View nameView = find(current.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (nameView != null && !(nameView.getParent() instanceof RecyclerView)) nameView = (View) nameView.getParent();
        return nameView;
    }

    private ProductCardBinding cartRow(String name) {
        for (ProductCardBinding row : rows(ProductCardBinding.class)) if (name.equals(row.getProductInfo().getProduct().getName())) return row;
        throw new AssertionError("no cart row for " + name + " in " + texts());
    }

    /** The count drawn on the toolbar's cart badge. */
    private String cartBadge() {
        current.invalidateOptionsMenu();
        idleUntil(() -> true, "the menu");
        LayerDrawable icon = (LayerDrawable) Shadows.shadowOf(current).getOptionsMenu().findItem(R.id.action_cart).getIcon();
        Drawable badge = icon.findDrawableByLayerId(R.id.ic_badge);
        return badgeText(badge);
    }

}
