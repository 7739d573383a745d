/*
 * A looping banner carousel where each page shows one Banner's image and opens its target when
 * tapped. bindView takes the banner at listPosition, starts loading its image with a landscape
 * placeholder, and attaches a click listener. On a tap, handleBannerClick branches on the banner's
 * type string. A category opens a product list fragment in the hosting BaseActivity, a product
 * opens its details page, and a non-empty URL opens a website.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.belbera.app.ui.activity.BaseActivity;
import com.belbera.app.ui.model.Banner;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.fragment.CategoryProductListFragment;
import app.ui.sheet.AppUtils;
import app.ui.sheet.BindingAdapters;

public final class BannerPagerAdapter extends LoopingPagerAdapter<Banner> {


    // Opens the banner's target according to its type.
    private static final void handleBannerClick(Banner banner, ImageView imageView, View view) {

        // The constant is on the left of each equals call, so a null type matches no branch and
        // the tap does nothing.
        if ("category".equals(banner.getType())) {
            if (banner.getCategory() != null) {
                // The image view's context is cast to BaseActivity so the fragment can be pushed
                // under the "ProductsFragment" tag.
                Context context = imageView.getContext();
                ((BaseActivity) context).openFragment(CategoryProductListFragment.Companion.newInstance(banner.getCategory()), true, "ProductsFragment");
            }
        } else if ("product".equals(banner.getType())) {
            if (banner.getProduct() != null) {
                ProductInfo productInfo = banner.getProduct();
                // The clicked view and the source label "Banner" are passed on to the product's
                // own navigation.
                productInfo.gotoDetailsPage(view, "Banner");
            }
        } else if ("url".equals(banner.getType())) {
            CharSequence url = banner.getUrl();
            if (url == null || url.length() == 0) {

                // That is ok, don't redirect.
            } else {
                AppUtils.AppActions appActions = AppUtils.actions;
                Context context = imageView.getContext();
                String link = banner.getUrl();
                appActions.openWebsite(context, link);
            }
        }
    }

    public BannerPagerAdapter(ArrayList<Banner> arrayList, boolean isInfinite) {
        // A null list throws NullPointerException here, before the superclass constructor runs.
        super(Objects.requireNonNull(arrayList), isInfinite);

    }

    private final void bindClickListener(ImageView imageView, Banner banner) {
        // The lambda captures this banner, and every bind sets a new listener, so a reused page
        // always opens the banner it currently shows.
        imageView.setOnClickListener(clickedView -> handleBannerClick(banner, imageView, clickedView));
    }

    @Override
    protected View inflateView(int viewType, ViewGroup viewGroup, int listPosition) {
        // attachToRoot is false, so the inflated view is returned without being added to the
        // parent.
        View itemView = LayoutInflater.from(viewGroup.getRootView().getContext()).inflate(R.layout.item_home_banner, viewGroup, false);
        return itemView;
    }

    @Override
    protected void bindView(View view, int listPosition, int viewType) {
        List list = getItemList();
        // listPosition indexes the item list directly; the raw list is cast to Banner on each
        // read.
        Banner data = (Banner) list.get(listPosition);

        ImageView imageView = view.findViewById(R.id.imageView);

        // A banner with no image skips the load but still gets its click listener.
        if (data.getImage() != null){
            BindingAdapters.INSTANCE.loadImageOrDrawable(imageView, data.getImage().getMediaURL(), ContextCompat.getDrawable(view.getContext(), R.drawable.place_holder_landscape),data.getImage().getUpdatedAt());
        }

        bindClickListener(imageView, data);
    }
}
