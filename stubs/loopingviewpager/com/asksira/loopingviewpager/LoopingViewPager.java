// Stand-in for LoopingViewPager (com.asksira.loopingviewpager, not served): a ViewPager that, with an
// infinite LoopingPagerAdapter, starts on the first real page and, when a swipe settles on one of the
// adapter's wrap-around copies, jumps without animation to the real page it copies.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) wrapAround();
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).loops()) setCurrentItem(1, false);
    }

    // This stand-in turns pages only on swipes (it has no auto-scroll timer), so there is nothing to
    // pause or resume.
    public void pauseAutoScroll() {
    }

    public void resumeAutoScroll() {
    }

    private void wrapAround() {
        if (!(getAdapter() instanceof LoopingPagerAdapter)) return;
        LoopingPagerAdapter<?> adapter = (LoopingPagerAdapter<?>) getAdapter();
        if (!adapter.loops()) return;
        int position = getCurrentItem();
        if (position == 0 || position == adapter.getCount() - 1) setCurrentItem(adapter.toListPosition(position) + 1, false);
    }
}
