/*
 * Hosts one tab of a bottom navigation and keeps one holder per tab in a static map keyed by tab
 * tag. Companion.getByMenuId turns a menu id into a tag, and getOrCreate returns the cached holder
 * or a new one that carries the tag in its arguments. When a holder's view is created, it restores
 * its tag, registers itself as the cached and current holder and, if its container is empty, adds
 * the tab's root fragment, built lazily from the tag. replaceFragment swaps screens inside that
 * container, and popBackStack unwinds the current holder's child stack back to the root.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fortuneonline.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HolderFragment
        extends BaseFragment {

    public static final HolderFragment.Companion companion = new HolderFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Set by the most recent onViewCreated and read by getCurrent and popBackStack; null until
     * some holder's view has been created.
     */
    private static HolderFragment currentHolder;
    /**
     * Static, so entries outlive the holders' views. Keys are tab tags, and values may be null
     * placeholders seeded by getOrCreate.
     */
    private static final HashMap<String, HolderFragment> holders = new HashMap<>();
    /** The argument that keeps a holder's tab tag when the system recreates it. */
    private static final String ARG_TAG = "holder_tag";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Starts as the class name, which matches no tab in ContentFactory; getOrCreate or the
     * restored argument replaces it.
     */
    private String TAG = HolderFragment.class.getName();
    /**
     * Resolved on the first getContent call, so TAG must already hold the tab tag by then;
     * onViewCreated restores it before calling getContent.
     */
    private final Lazy lazyFragment;

    public HolderFragment() {
        // Builds the tab's root fragment on first use, chosen by this holder's tag
        final class ContentFactory extends Lambda<Fragment> implements Function0<Fragment> {
            ContentFactory() {
                super(0);
            }

            @Override
            public final Fragment invoke() {
                String tag = HolderFragment.this.TAG;
                if (tag != null) {
                    switch (tag) {
                        case "FRAGMENT_HOME":
                            return HomeFragment.Companion.newInstance();
                        case "FRAGMENT_SETTINGS":
                            return SettingsFragment.Companion.newInstance();
                        case "FRAGMENT_WISHLIST":
                            return FavouriteFragment.Companion.create();
                        case "FRAGMENT_CATEGORY":
                            return CategoriesFragment.Factory.create();
                        case "FRAGMENT_OFFER":
                            return OffersFragment.Companion.create();
                        default:
                            break;
                    }
                }
                return new Fragment();
            }
        }
        this.lazyFragment = LazyKt.lazy(new ContentFactory());
    }

    /** The holder of the tab last shown, which receives pushed screens. */
    public static HolderFragment getHolder() {
        return companion.getCurrent();
    }

    /** The holder of the bottom tab with this menu id. */
    public static HolderFragment getFragment(int menuId) {
        return companion.getByMenuId(menuId);
    }

    /**
     * Empties the registry; the next getOrCreate reseeds the five tab keys and builds new holders.
     */
    public static void clearHolders() {
        companion.clearHolders();
    }

    private final Fragment getContent() {
        return (Fragment)this.lazyFragment.getValue();
    }

    /**
     * The transaction is skipped unless this holder is added. With shouldAdd, the previous screen
     * stays on the back stack so that back returns to it; otherwise the new screen replaces it
     * outright.
     */
    public final void replaceFragment(Fragment fragment, boolean shouldAdd, String tag) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (this.isAdded()) {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
            if (shouldAdd) {
                // Entries pushed with a null name are all removed by popBackStack's null-name
                // inclusive pop.
                transaction.addToBackStack((String)null);
            }
            transaction.setReorderingAllowed(true);
            // The four animations are enter, exit, pop enter and pop exit, all fades.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            // tag names the new child so it can be found by tag in this holder's child manager.
            transaction.replace(R.id.container_fragment, fragment, tag);
            transaction.commit();
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle args = this.getArguments();
        // A recreated holder gets its tag back from the arguments set in getOrCreate; without them
        // TAG stays the class name and the tab shows an empty Fragment.
        if (args != null && args.getString(ARG_TAG) != null) {
            this.TAG = args.getString(ARG_TAG);
        }
        Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
        // Makes this holder the cached holder for its tag and the target of popBackStack.
        holders.put(this.TAG, this);
        // The holder whose view was created last becomes the target of getHolder and popBackStack.
        currentHolder = this;
        // A child already in the container, such as after recreation or a pushed screen, is kept;
        // only an empty container gets the tab's root.
        if (this.getChildFragmentManager().findFragmentById(R.id.container_fragment) == null) {
            this.getChildFragmentManager().beginTransaction().add(R.id.container_fragment, this.getContent()).commit();
        }

    }


    public static final class Companion {
        private Companion() {
        }

        public final void clearHolders() {
            holders.clear();
        }

        /**
         * Reads currentHolder without a null check, so some holder's view must have been created
         * first; with an empty back stack it does nothing.
         */
        public final void popBackStack() {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the tab at its
            // root fragment.
            if (currentHolder.getChildFragmentManager().getBackStackEntryCount() > 0) {
                currentHolder.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        // Returns the cached holder for a tab tag, creating it on first request
        private final HolderFragment getOrCreate(String tag) {
            // The five tab keys are seeded only when the map is empty, and each maps to null until
            // its holder is made.
            if (holders.isEmpty()) {
                holders.put("FRAGMENT_HOME", null);
                holders.put("FRAGMENT_CATEGORY", null);
                holders.put("FRAGMENT_OFFER", null);
                holders.put("FRAGMENT_WISHLIST", null);
                holders.put("FRAGMENT_SETTINGS", null);
            }

            HolderFragment fragment;
            // A null value, whether seeded or absent, leads to a new holder whose tag is set both
            // on the field and in the arguments so that it survives recreation.
            if (holders.get(tag) == null) {
                fragment = new HolderFragment();
                fragment.TAG = tag;
                Bundle args = new Bundle();
                args.putString(ARG_TAG, tag);
                fragment.setArguments(args);
                holders.put(tag, fragment);
            } else {
                fragment = holders.get(tag);
            }

            return fragment;
        }

        public final HolderFragment getHome() {
            return this.getOrCreate("FRAGMENT_HOME");
        }

        /**
         * Example: R.id.nav_offers maps to "FRAGMENT_OFFER", and any unlisted id falls back to the
         * home holder through getHome.
         */
        public final HolderFragment getByMenuId(int menuId) {
            String key;
            switch(menuId) {
                case R.id.nav_category:
                    key = "FRAGMENT_CATEGORY";
                    break;
                case R.id.nav_favourite:
                    key = "FRAGMENT_WISHLIST";
                    break;
                case R.id.nav_home:
                    key = "FRAGMENT_HOME";
                    break;
                case R.id.nav_offers:
                    key = "FRAGMENT_OFFER";
                    break;
                case R.id.nav_settings:
                    key = "FRAGMENT_SETTINGS";
                    break;
                default:
                    return this.getHome();
            }

            return this.getOrCreate(key);
        }

        public final HolderFragment getCurrent() {
            return currentHolder;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
