/*
 * Full-screen gallery that pages through Media items passed in the intent, opening at a given
 * position with a dot indicator. onCreate binds the layout and toolbar, then readIntentExtras
 * loads the data and builds the pager.
 */
package com.belbera.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.MediaPagerAdapter;
import app.ui.binding.AbstractCarouselBinding;

import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public final class MediaViewerActivity extends BaseActivity {
    private AbstractCarouselBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ArrayList<Media> mediaList = new ArrayList<>();
    private Integer startPosition = 0;

    /**
     * The pager is set up only when extras exist, so an intent without extras leaves it empty. A
     * missing data list makes the checkNotNull in setupViewPager throw, and a missing position
     * opens page 0.
     */
    private final void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            this.mediaList = getIntent().getParcelableArrayListExtra("data");
            this.startPosition = Integer.valueOf(getIntent().getIntExtra("position", 0));

            setupViewPager();
        }
    }

    private final void setupViewPager() {
        String string = getString(R.string.gallery);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gallery)");
        setTitle((CharSequence) string);
        ViewPager viewPager = this.binding.pager;
        ArrayList<Media> arrayList = this.mediaList;
        Intrinsics.checkNotNull(arrayList);
        viewPager.setAdapter(new MediaPagerAdapter(arrayList));
        ViewPager viewPager2 = this.binding.pager;
        // The adapter is attached before setCurrentItem, which picks a page from it, and the
        // indicator is bound last so it reflects both.
        viewPager2.setCurrentItem(this.startPosition.intValue());
        CircleIndicator circleIndicator = this.binding.indicator;
        circleIndicator.setViewPager(this.binding.pager);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (AbstractCarouselBinding) DataBindingUtil.setContentView(this, R.layout.activity_media_viewer);
        setupToolbar();
        readIntentExtras();
    }

    /**
     * Caches found views by id; a lookup that finds nothing is not stored, so later calls search
     * again.
     */
    @Override
    public View findViewCached(int i) {
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                this.viewCache.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
