/*
 * Pages through a product's media in a ViewPager, inflating one data-bound page per item only when
 * the pager asks for it. Tapping a page opens MediaViewerActivity with the whole media list and
 * the tapped index, so the viewer can start on that item. Each page is identified by its root
 * view, which instantiateItem returns and isViewFromObject compares against.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.belbera.app.ui.activity.MediaViewerActivity;
import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.AbstractMediaBinding;

public final class ProductGalleryAdapter extends PagerAdapter {

    private final ArrayList<Media> images;

    public ProductGalleryAdapter(ArrayList<Media> arrayList) {
        this.images = arrayList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of item_product_gallery to be a LinearLayout; any other root
        // type throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_product_gallery, container, false);
        AbstractMediaBinding itemBinding = (AbstractMediaBinding) binding;

        itemBinding.setMedia(images.get(position));
        bindGalleryItem(itemBinding, position);
        itemBinding.executePendingBindings();

        // PagerAdapter expects instantiateItem to add the page to the container itself, because
        // the pager does not add the returned object.
        container.addView(itemBinding.getRoot());

        return itemBinding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because the object returned for each page is that page's own
        // root view.
        return view == (View) object;
    }

    private void bindGalleryItem(final AbstractMediaBinding itemBinding, final int currentIndex) {
        if (itemBinding != null) {
            itemBinding.getMedia();
        }

        itemBinding.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), MediaViewerActivity.class);
            // The whole list travels as a Parcelable extra under "data" and the tapped index under
            // "position", so Media must be Parcelable.
            intent.putParcelableArrayListExtra("data", ProductGalleryAdapter.this.images);
            intent.putExtra("position", currentIndex);
            view.getContext().startActivity(intent);
        });
    }
}
