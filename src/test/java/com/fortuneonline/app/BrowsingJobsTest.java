/*
 * Robolectric tests that drive HomeActivity through its home feed, bottom-navigation tabs and
 * their back stacks, categories, offers, search and the lists opened by a "load_page" extra, all
 * against a local StoreServer. Each test calls startApp, waits with idleUntil and reads the screen
 * through two helpers: shown() gives the fragment on top of the HolderFragment's container, and
 * listed() gives the products in that fragment's first visible RecyclerView. restartServer swaps
 * in a server built from an edited copy of the default seed. It is called before startApp in both
 * tests that use it, so the app meets the edited data from its first request.
 */
package com.fortuneonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapter.ProductListAdapter;
import app.ui.fragment.CategoriesFragment;
import app.ui.fragment.HolderFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.OffersFragment;
import app.ui.fragment.ProductListFragment;
import app.ui.fragment.CategoryProductListFragment;
import app.ui.fragment.SearchFragment;
import app.ui.fragment.SettingsFragment;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import storeserver.StoreServer;

/** Jobs J5-J10: home feed, tabs and their back stacks, categories, offers, search, product lists. */
public class BrowsingJobsTest extends AppTest {

    // ------------------------------------------------------------------------------------ jobs

    /** J5: banners, categories, best deals, new arrivals, unread badge; a banner tap, a "view all", jumps to tabs. */
    @Test
    public void homeFeedShowsItsSectionsAndLeadsOn() {
        startApp();
        // The last sections to fill are the new arrivals and the top offers, whose "view all" leads to the Offers tab.
        idleUntil(() -> texts().contains("Groundnut Oil 1 L") && current.findViewById(R.id.btnViewOffers).isShown(), "the home feed");
        assertTrue(texts().containsAll(java.util.Arrays.asList("Staples", "Snacks", "Personal Care", "Basmati Rice 5 kg", "Whole Wheat Atta 10 kg")));
        LoopingViewPager banners = find(current.getWindow().getDecorView(), LoopingViewPager.class);
        // The seed has three banners. The count comes from the adapter because the pager's child
        // views are only the pages it has laid out.
        assertEquals(3, ((com.asksira.loopingviewpager.LoopingPagerAdapter<?>) banners.getAdapter()).getListCount());
        // A notice arrives; pulling the feed down reloads it, ending with the unread count.
        addUnreadNotification();
        // The notice is added on the server first, so the reload that pullToRefresh starts has an
        // unread count to show.
        pullToRefresh();
        // unreadBadge gives -1 while the badge text is null or empty, so this wait cannot pass
        // before a number is drawn.
        idleUntil(() -> unreadBadge() == 1, "the unread badge");

        // The page on screen is the first banner, a category banner.
        View banner = currentPage(banners).findViewById(R.id.imageView);
        assertTrue(banner.isShown());
        banner.performClick();
        // The wait checks both the fragment type and the row count, because the rows arrive after
        // the fragment is shown.
        idleUntil(() -> shown() instanceof CategoryProductListFragment && listed().size() == 3, "the banner's category");
        assertEquals("Staples", title());
        back(HomeFragment.class);

        tap(R.id.btnViewNewProduct);
        idleUntil(() -> shown() instanceof ProductListFragment, "new arrivals");
        assertEquals("New Arrivals", title());
        assertEquals(3, listed().size());
        assertEquals("Whole Wheat Atta 10 kg", name(listed().get(0)));
        back(HomeFragment.class);

        tap(R.id.btnViewCategory);
        idleUntil(() -> shown() instanceof CategoriesFragment, "the categories tab");
        // "View all" for categories changes the bottom navigation's selected tab; it does not push
        // a screen onto the Home tab.
        assertEquals(R.id.nav_category, nav().getSelectedItemId());
        tab(R.id.nav_home, HomeFragment.class);
        tap(R.id.btnViewOffers);
        idleUntil(() -> shown() instanceof OffersFragment, "the offers tab");
        assertEquals(R.id.nav_offers, nav().getSelectedItemId());
    }

    /** J6: a screen opened inside a tab survives a tab switch; back unwinds it, then goes home, then exits on a second press. */
    @Test
    public void tabsKeepTheirBackStacksAndBackTwiceExits() {
        startApp();
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the home feed");
        tap(R.id.btnViewTopProduct);
        idleUntil(() -> shown() instanceof ProductListFragment, "best deals");
        assertEquals("Best Deals", title());

        tab(R.id.nav_category, CategoriesFragment.class);
        // Coming back to Home waits for ProductListFragment, not HomeFragment, because Best Deals
        // stays on top of the Home tab's own stack.
        tab(R.id.nav_home, ProductListFragment.class);
        assertEquals("Best Deals", title());
        assertTrue(texts().contains("Basmati Rice 5 kg"));

        back(HomeFragment.class);
        tab(R.id.nav_settings, SettingsFragment.class);
        // From the root of another tab, back returns to the Home tab rather than unwinding inside
        // Settings.
        back(HomeFragment.class);
        assertEquals(R.id.nav_home, nav().getSelectedItemId());

        // At the Home root, the first back only shows the toast. The activity finishes only on the
        // second back.
        current.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(current.isFinishing());
        current.onBackPressed();
        assertTrue(current.isFinishing());
    }

    /** J7: categories filtered by keyword, then a category's products in two pages that don't repeat. */
    @Test
    public void categoriesFilterThenPagedProducts() throws Exception {
        // Builds 12 copies of the fourth seeded product, with ids 2101 to 2112. Each copy gets a
        // single offer with its own id, 21001 to 21012, so no copy shares a product or offer id
        // with another copy or with the original.
        restartServer(seed -> {
            JsonArray products = seed.getAsJsonArray("products");
            JsonObject khakhra = products.get(3).getAsJsonObject();
            for (int i = 1; i <= 12; i++) {
                JsonObject p = khakhra.deepCopy();
                p.addProperty("id", String.valueOf(2100 + i));
                p.addProperty("name", "Snack No " + i);
                p.addProperty("top", false);
                JsonArray offers = new JsonArray();
                offers.add(p.getAsJsonArray("offers").get(0).deepCopy());
                offers.get(0).getAsJsonObject().addProperty("id", String.valueOf(21000 + i));
                p.add("offers", offers);
                products.add(p);
            }
        });
        startApp();
        tab(R.id.nav_category, CategoriesFragment.class);
        idleUntil(() -> texts().contains("Staples"), "the categories");
        menu(R.id.action_search);
        search("sna");
        idleUntil(() -> !texts().contains("Staples"), "the filtered categories");
        // The 12 copies plus the category's two existing products make the "14 Products" on the
        // filtered row.
        assertTrue(texts().containsAll(java.util.Arrays.asList("Snacks", "14 Products")));

        recycler().getChildAt(0).performClick();
        // The first page holds 10 rows. The scroll below goes far past the end to load the next
        // page, which brings the 4 that remain: 10 + 4 = 14.
        idleUntil(() -> shown() instanceof CategoryProductListFragment && listed().size() == 10, "the first page");
        assertEquals("Snacks", title());
        recycler().scrollBy(0, 100000);
        idleUntil(() -> listed().size() == 14, "the second page");
        // Collecting the names in a set proves the two pages do not repeat. One duplicate would
        // leave 13.
        Set<String> names = new HashSet<>();
        for (ProductInfo p : listed()) names.add(name(p));
        assertEquals(14, names.size());
    }

    /** J8: the Offers tab lists the best deals under its tab strip. */
    @Test
    public void offersTabListsBestDeals() {
        startApp();
        tab(R.id.nav_offers, OffersFragment.class);
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the offers");
        assertEquals("Offers", title());
        assertTrue(texts().contains("Best Deals"));
        // find returns the first visible RecyclerView under the offers screen, which is the list
        // below the tab strip.
        RecyclerView list = find(shown().getView(), RecyclerView.class);
        assertEquals(3, ((ProductListAdapter) list.getAdapter()).getProducts().size());
        assertTrue(texts().contains("1/3"));
    }

    /** J9: search lists everything for an empty keyword, narrows by keyword, and says so when nothing matches. */
    @Test
    public void searchByKeywordEmptyAndUnmatched() {
        startApp();
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the home feed");
        menu(R.id.action_search);
        // An empty keyword lists all 7 seeded products, and the bottom navigation is hidden while
        // the search screen is up.
        idleUntil(() -> shown() instanceof SearchFragment && listed().size() == 7, "every product");
        assertEquals(View.GONE, nav().getVisibility());

        search("rice");
        idleUntil(() -> listed().size() == 1, "the rice");
        assertEquals("Basmati Rice 5 kg", name(listed().get(0)));

        search("zzz");
        idleUntil(() -> texts().contains("No products available"), "the no-result message");
        // Clearing the keyword after an unmatched search must bring back the full list, not keep
        // the empty message.
        search("");
        idleUntil(() -> listed().size() == 7, "every product again");
        back(HomeFragment.class);
        assertEquals(View.VISIBLE, nav().getVisibility());
    }

    /** J10: lists routed by load_page read their own section of the top products; search narrows it; no filter or sort. */
    @Test
    public void routedListsShowTheirSection() {
        startApp();
        // A fresh HomeActivity is opened and assigned to current so that every helper reads it.
        // load_page 5 routes to New Arrivals, and 4 below routes to Best Deals.
        current = open(HomeActivity.class, new Intent(current, HomeActivity.class).putExtra("load_page", 5));
        idleUntil(() -> shown() instanceof ProductListFragment && listed().size() == 3, "new arrivals");
        assertEquals("New Arrivals", title());
        assertTrue(texts().contains("Whole Wheat Atta 10 kg"));
        Toolbar toolbar = current.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // Routed lists keep search but hide filter and sort.
        assertFalse(toolbar.getMenu().findItem(R.id.action_filter).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_sort).isVisible());
        menu(R.id.action_search);
        search("atta");
        idleUntil(() -> listed().size() == 1, "the new arrival matching the keyword");
        assertEquals("Whole Wheat Atta 10 kg", name(listed().get(0)));

        current = open(HomeActivity.class, new Intent(current, HomeActivity.class).putExtra("load_page", 4));
        idleUntil(() -> shown() instanceof ProductListFragment && listed().size() == 3, "best deals");
        assertEquals("Best Deals", title());
        assertEquals("Basmati Rice 5 kg", name(listed().get(0)));
    }

    /** No categories: Home shows its other sections, and the Categories tab says there are none. */
    @Test
    public void emptyCategoryListShowsItsMessage() throws Exception {
        // The seed's categories are replaced by an empty array. Products and the other home
        // sections stay as seeded.
        restartServer(seed -> seed.add("categories", new JsonArray()));
        startApp();
        idleUntil(() -> texts().contains("Basmati Rice 5 kg"), "the home feed");
        assertFalse(texts().contains("Staples"));
        tab(R.id.nav_category, CategoriesFragment.class);
        idleUntil(() -> texts().contains("No categories available"), "the empty message");
    }

    // --------------------------------------------------------------------------------- helpers

    private void restartServer(Consumer<JsonObject> edit) throws Exception {
        // Reads and parses the default seed, then lets the caller change it in place before it is
        // written to a temp file that is deleted when the JVM exits.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StoreServer.DEFAULT_SEED)))).getAsJsonObject();
        edit.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes());
        // The old server is stopped before the new one starts on port 0. The app is then pointed
        // at it through the store.api.host property, using the base URL the new server reports.
        server.stop();
        server = StoreServer.start(0, file);
        System.setProperty("store.api.host", server.baseUrl());
    }

    private void addUnreadNotification() {
        JsonObject note = new JsonObject();
        note.addProperty("id", "n1");
        note.addProperty("title", "Welcome");
        // The notice goes to whichever user the server's user map yields first.
        server.store().users.values().iterator().next().notifications.add(note);
    }

    /** The screen on top of the current tab. */
    private Fragment shown() {
        HolderFragment holder = HolderFragment.getHolder();
        // Gives null when there is no holder or it is not attached, so instance checks in waits
        // stay false instead of throwing.
        return holder == null || !holder.isAdded() ? null : holder.getChildFragmentManager().findFragmentById(R.id.container_fragment);
    }

    private String title() {
        return ((TextView) current.findViewById(R.id.textTitle)).getText().toString();
    }

    private BottomNavigationView nav() {
        return current.findViewById(R.id.bottom_navigation_view);
    }

    private void tab(int menuId, Class<? extends Fragment> root) {
        // Clicks the item view inside the navigation bar, as a finger would, then waits for the
        // tab's expected root screen.
        nav().findViewById(menuId).performClick();
        idleUntil(() -> root.isInstance(shown()), root.getSimpleName());
    }

    private void tap(int id) {
        View view = current.findViewById(id);
        // Asserting the view is shown makes a tap on a hidden button fail here, rather than run a
        // listener no user could reach.
        assertTrue(view.isShown());
        view.performClick();
    }

    private void back(Class<? extends Fragment> to) {
        current.onBackPressed();
        idleUntil(() -> to.isInstance(shown()), to.getSimpleName() + " after back");
    }

    private void menu(int id) {
        Toolbar toolbar = current.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(id);
        assertTrue(item.isVisible());
        // Runs the item as if it were picked from the toolbar, but only after checking the user
        // can see it.
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private void search(String keyword) {
        EditText edit = current.findViewById(R.id.edtSearch);
        assertTrue(edit.isShown());
        edit.setText(keyword);
        // Submits the keyword through the editor action the keyboard's search key sends; setting
        // the text alone does not submit it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private RecyclerView recycler() {
        // Null when no screen is shown or its view is not created yet, which listed() turns into
        // an empty list.
        return shown() == null || shown().getView() == null ? null : find(shown().getView(), RecyclerView.class);
    }

    /** The products the current screen's list holds (the rows a user scrolls through). */
    private java.util.List<ProductInfo> listed() {
        RecyclerView list = recycler();
        // Any other adapter, or no list at all, gives an empty list, so size checks keep waiting
        // instead of failing on a cast.
        if (list == null || !(list.getAdapter() instanceof ProductListAdapter)) return java.util.Collections.emptyList();
        return ((ProductListAdapter) list.getAdapter()).getProducts();
    }

    private static String name(ProductInfo product) {
        return product.getProduct().getName();
    }

    private int unreadBadge() {
        Toolbar toolbar = current.findViewById(R.id.toolbar);
        Drawable badge = ((LayerDrawable) toolbar.getMenu().findItem(R.id.action_notification).getIcon())
                .findDrawableByLayerId(R.id.ic_notification_badge);
        String shown = badgeText(badge);
        // A blank badge is read as -1 so that it can never equal a real count such as 0 or 1.
        return shown == null || shown.isEmpty() ? -1 : Integer.parseInt(shown);
    }

    /** What the pull-down gesture ends in: the refresh layout's listener. */
    private void pullToRefresh() {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = find(shown().getView(), androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        try {
            // The refresh listener sits in a private field, so it is read by reflection.
            // setRefreshing(true) comes first, as after a real pull, then the listener runs. A
            // missing field fails the test as an AssertionError.
            java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View currentPage(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge equals the scroll offset counts. If none lines up,
            // the test fails rather than tapping a neighbouring page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no banner on screen");
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Searches depth-first in child order and returns the first match. Only the match's own
        // visibility is checked, not that of its parents, and null means nothing matched.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }
}
