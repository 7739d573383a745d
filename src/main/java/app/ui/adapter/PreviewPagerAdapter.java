/*
 * Feeds a ViewPager one data-bound page per Preview. instantiateItem inflates the page layout,
 * binds the Preview at that position, adds the root to the container and returns it as the page
 * key, and destroyItem removes it again. isViewFromObject matches a view to its key by identity,
 * which holds because the key is the view itself.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.belbera.app.ui.model.Preview;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.PreviewBinding;

public final class PreviewPagerAdapter extends PagerAdapter {
    private final ArrayList<Preview> arrayList;

    public PreviewPagerAdapter(ArrayList<Preview> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_app_preview, viewGroup, false);
        PreviewBinding itemBinding = (PreviewBinding) binding;
        itemBinding.setPreview(arrayList.get(position));
        itemBinding.executePendingBindings();
        // A pager adapter must attach each page itself; the inflate call passed false, so the page
        // is attached only here.
        viewGroup.addView(itemBinding.getRoot());
        View root = itemBinding.getRoot();
        return root;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The cast expects the layout's root to be a RelativeLayout, and the object is the same
        // root view that instantiateItem returned.
        viewGroup.removeView((RelativeLayout) object);
    }
}
