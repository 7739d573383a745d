package com.fortuneonline.app;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ui.adapter.ProductAdapter;
import app.ui.adapter.ProductListAdapter;
import app.ui.binding.ProductInfoBinding;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.MediaViewerActivity;
import com.belbera.app.ui.activity.ProductDetailActivity;
import com.belbera.app.ui.activity.ReviewRatingActivity;
import com.belbera.app.ui.activity.SignInActivity;
import com.belbera.app.ui.model.ProductInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import in.aabhasjindal.otptextview.OtpTextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import storeserver.Store;

/** J11-J13: product detail, ratings and reviews, favourites (notes A28-A33, S1-S3, F11). */
public class ProductJobsTest extends AppTest {

    /** J11: Home -> product detail; gallery viewer, attribute and quantity sheets, description, share, similar products, see all. */
    @Test
    public void productDetail() {
        ProductDetailActivity detail = openProduct("Basmati Rice 5 kg");
        View screen = detail.getWindow().getDecorView();
        assertTrue(texts().containsAll(Arrays.asList("₹ 549.00", "Long-grain aged basmati rice", "Navrang Stores", "(128)")));
        // Similar products: the rest of the same category (Staples) at this pincode, not the product itself.
        List<String> staples = Arrays.asList("Whole Wheat Atta 10 kg", "Groundnut Oil 1 L");
        idleUntil(() -> shownList() != null, "similar products");
        assertEquals(staples, shownNames());

        // Images: the gallery page opens the full-screen viewer on the product's images.
        ViewPager gallery = find(screen, ViewPager.class);
        assertEquals(1, gallery.getAdapter().getCount());
        press(((ViewGroup) gallery).getChildAt(0));
        MediaViewerActivity viewer = waitFor(MediaViewerActivity.class);
        assertEquals("Gallery", viewer.getTitle().toString());
        assertEquals(1, find(viewer.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount());
        current = detail;

        // Attribute choice: the label shows the pack it is sold in; the sheet lists the packs; the chosen one shows.
        press(withText(screen, "5 kg"));
        tapText(dialogView(), "5 kg - ");
        idleUntil(() -> texts().contains("5 kg") && !ShadowDialog.getLatestDialog().isShowing(), "the chosen attribute");

        // Quantity: the sheet's choice reaches the product.
        TextView quantity = withText(screen, "1");
        press(quantity);
        View sheet = dialogView();
        assertNotNull(withText(sheet, "Select Quantity"));
        tapText(sheet, "3");
        idleUntil(() -> quantity.getText().toString().equals("3") && !ShadowDialog.getLatestDialog().isShowing(), "quantity 3");

        // Description expands and collapses.
        press(withText(screen, "View more"));
        assertEquals(Integer.MAX_VALUE, withText(screen, "Long-grain aged basmati rice").getMaxLines());
        press(withText(screen, "Show less"));
        assertEquals(10, withText(screen, "Long-grain aged basmati rice").getMaxLines());

        // Share: a chooser with the product's name.
        Shadows.shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out the offer on Basmati Rice 5 kg"));

        // See all: the similar products as a list on Home.
        press(withText(screen, "View All"));
        waitFor(HomeActivity.class);
        idleUntil(() -> texts().contains("People also buy") && shownList() != null, "the similar products list");
        assertEquals(staples, shownNames());
    }

    /** J11 notify me: an out-of-stock product offers "Notify Me"; the server records the request once. */
    @Test
    public void notifyMeWhenOutOfStock() {
        ProductDetailActivity detail = openProduct("Salted Peanuts 400 g");
        View screen = detail.getWindow().getDecorView();
        press(withText(screen, "Notify Me"));
        idleUntil(() -> "Notification for this product has been enabled.".equals(ShadowToast.getTextOfLatestToast()), "the notify-me toast");
        assertTrue(guest().notifyMe.contains("202"));
        int sent = count("POST /api/userAction/productHistory/notifyMe");
        press(withText(screen, "Notify Me"));
        ShadowLooper.idleMainLooper();
        assertEquals(sent, count("POST /api/userAction/productHistory/notifyMe"));
    }

    /** J11 quantity on the detail: never below 1, never above the stock at this pincode (3 of Groundnut Oil at 380009). */
    @Test
    public void quantityStaysWithinStock() {
        ProductDetailActivity detail = openProduct("Groundnut Oil 1 L");
        View screen = detail.getWindow().getDecorView();
        TextView quantity = withText(screen, "1");
        ViewGroup row = (ViewGroup) quantity.getParent();
        View minus = row.getChildAt(row.indexOfChild(quantity) - 1);
        View plus = row.getChildAt(row.indexOfChild(quantity) + 1);
        press(minus);
        assertEquals("1", quantity.getText().toString());
        for (int i = 0; i < 3; i++) press(plus);
        ShadowLooper.idleMainLooper();
        assertEquals("3", quantity.getText().toString());
        assertEquals("Available stock for this product is 3", ShadowToast.getTextOfLatestToast());
    }

    /** J12: ratings and reviews page from the detail; the write-a-review sheet, submitted empty and then written. */
    @Test
    public void ratingsAndReviews() {
        ProductDetailActivity detail = openProduct("Basmati Rice 5 kg");
        View screen = detail.getWindow().getDecorView();
        // Write a review: the sheet opens on the product; Submit closes it, empty or not.
        press(withText(screen, "Write a Review"));
        View sheet = dialogView();
        assertNotNull(withText(sheet, "Write a Review"));
        press(sheet.findViewById(R.id.btnSubmit));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), "the empty review sheet to close");
        press(withText(screen, "Write a Review"));
        sheet = dialogView();
        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(4);
        find(sheet, EditText.class).setText("Good rice");
        press(sheet.findViewById(R.id.btnSubmit));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), "the review sheet to close");

        // Ratings and reviews page.
        press(withText(screen, "Ratings & Reviews"));
        ReviewRatingActivity reviews = waitFor(ReviewRatingActivity.class);
        assertEquals("Ratings & Reviews", reviews.getTitle().toString());
        idleUntil(() -> texts().contains("Rohan Verma"), "the reviews");
        assertTrue(texts().containsAll(Arrays.asList("4.5", "128 Ratings")));
    }

    /** J13: a guest is asked to sign in; signed in, the product is added, listed under Favourites, and removed there. */
    @Test
    public void favourites() {
        ProductDetailActivity detail = openProduct("Basmati Rice 5 kg");
        press(withText(detail.getWindow().getDecorView(), "Favourite"));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        signIn(waitFor(SignInActivity.class), PHONE);
        assertTrue(user().favourites.isEmpty());

        detail = openProductFromHome("Basmati Rice 5 kg");
        View button = withText(detail.getWindow().getDecorView(), "Favourite");
        assertFalse(button.isSelected());
        press(button);
        idleUntil(() -> user().favourites.containsKey("101"), "the favourite on the server");
        assertTrue(button.isSelected());

        detail.finish();
        current = home;
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.nav_favourite);
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the favourite listed");
        assertFalse(texts().contains("Go Shopping"));
        // Back from another screen, the list is asked for again from its first page.
        pauseAndResume(home);
        idleUntil(() -> texts().contains("Basmati Rice 5 kg") || texts().contains("Go Shopping"), "the favourites again");
        assertFalse(texts().contains("Go Shopping"));
        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class, r -> r.getAdapter() instanceof ProductAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
        ProductInfoBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        press(row.favoriteIcon);
        idleUntil(() -> user().favourites.isEmpty(), "the favourite removed on the server");
        idleUntil(() -> !texts().contains("Basmati Rice 5 kg") && texts().contains("Go Shopping"), "the empty favourites");
        press(withText(home.getWindow().getDecorView(), "Go Shopping"));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_home, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
    }

    // ------------------------------------------------------------------------------ helpers

    private static final String PHONE = "9876500013";
    private HomeActivity home;

    private Store.User user() {
        for (Store.User u : server.store().users.values()) if (PHONE.equals(u.phone)) return u;
        throw new AssertionError("no user " + PHONE);
    }

    /** The guest session the start created (the only user). */
    private Store.User guest() {
        return server.store().users.values().iterator().next();
    }

    private int count(String request) {
        return java.util.Collections.frequency(server.requests(), request);
    }

    /** Signs in with the phone and the OTP the server issued, then the delivery pincode; waits for Home. */
    private void signIn(SignInActivity signIn, String phone) {
        ((TextInputLayout) signIn.findViewById(R.id.inputLayoutMobile)).getEditText().setText(phone);
        press(signIn.findViewById(R.id.btnSignIn));
        idleUntil(() -> signIn.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE, "the OTP panel");
        OtpTextView otp = signIn.findViewById(R.id.otpView);
        find(otp, EditText.class).setText(server.otpFor(phone));
        press(signIn.findViewById(R.id.btnVerifyOtp));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtPinCode) != null, "the delivery pincode sheet");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtPinCode)).setText("380009");
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateLocation));
        home = waitFor(HomeActivity.class);
    }

    /** From the app's start, taps the product on Home and waits for its detail to load. */
    private ProductDetailActivity openProduct(String name) {
        home = (HomeActivity) startApp();
        return openProductFromHome(name);
    }

    private ProductDetailActivity openProductFromHome(String name) {
        idleUntil(() -> texts().contains(name), name + " on Home");
        press(withText(current.getWindow().getDecorView(), name));
        ProductDetailActivity detail = waitFor(ProductDetailActivity.class);
        idleUntil(() -> find(detail.getWindow().getDecorView(), ViewPager.class).getAdapter() != null, "the detail of " + name);
        return detail;
    }

    /** The product list on screen. */
    private ProductListAdapter shownList() {
        RecyclerView list = find(current.getWindow().getDecorView(), RecyclerView.class, r -> r.isShown() && r.getAdapter() instanceof ProductListAdapter);
        return list == null ? null : (ProductListAdapter) list.getAdapter();
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (ProductInfo p : shownList().getProducts()) names.add(p.getProduct().getName());
        return names;
    }

    /** The content of the dialog or sheet shown last. */
    private View dialogView() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "a dialog");
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The first view of this type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, v -> true);
    }

    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible view showing exactly this text, under root. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text shows under root, then taps it. */
    private void tapText(View root, String text) {
        idleUntil(() -> withText(root, text) != null, "\"" + text + "\" to show");
        press(withText(root, text));
    }

    /** Taps the view, or the nearest ancestor that listens for taps. */
    static void press(View view) {
        assertNotNull("view to tap", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
    }

    /** J11 attribute sheet: when the screen is recreated (a rotation) with the sheet open, the detail shows without it and the sheet opens again. */
    @Test
    public void attributeSheetClosesWhenTheScreenIsRecreated() {
        ActivityController<ProductDetailActivity> screen =
                Robolectric.buildActivity(ProductDetailActivity.class, openProduct("Basmati Rice 5 kg").getIntent()).setup();
        current = screen.get();
        tapText(current.getWindow().getDecorView(), "5 kg");
        dialogView();
        screen.recreate();
        current = screen.get();
        tapText(current.getWindow().getDecorView(), "5 kg");
        assertNotNull(withText(dialogView(), "5 kg - "));
    }
}
