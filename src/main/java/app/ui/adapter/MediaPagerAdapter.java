/*
 * A ViewPager adapter with one page per Media item. instantiateItem inflates a new page, binds its
 * Media, adds the page to the container and returns the page's root view as the page key.
 * isViewFromObject matches by identity, and destroyItem removes that same view.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.MediaBinding;

public final class MediaPagerAdapter extends PagerAdapter {

    private final ArrayList<Media> mediaList;

    public MediaPagerAdapter(ArrayList<Media> arrayList) {
        this.mediaList = arrayList;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The cast requires the item_media_viewer root to be a LinearLayout; any other root type
        // throws ClassCastException.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size, so changes to it take effect only when
        // the pager refreshes.
        return this.mediaList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        MediaBinding mediaBinding = (MediaBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_media_viewer, viewGroup, false);
        mediaBinding.setMedia(this.mediaList.get(position));
        mediaBinding.executePendingBindings();
        viewGroup.addView(mediaBinding.getRoot());
        View root = mediaBinding.getRoot();
        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == (View) obj;
    }
}
