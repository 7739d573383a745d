// Stand-in for LoopingViewPager's LoopingPagerAdapter (com.asksira.loopingviewpager, not served): a
// PagerAdapter over a list whose pages a subclass inflates (inflateView) and fills (bindView). When
// infinite and holding more than one item, it adds a copy of the last item before the first and of the
// first after the last, so LoopingViewPager can wrap around.
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    private final List<T> itemList;
    private final boolean isInfinite;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    public List<T> getItemList() {
        return itemList;
    }

    /** View type of the item at listPosition; a single type unless overridden. */
    protected int getItemViewType(int listPosition) {
        return 0;
    }

    /** Number of real items, without the two wrap-around copies. */
    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    boolean loops() {
        return isInfinite && getListCount() > 1;
    }

    /** The list position shown at a pager position. */
    int toListPosition(int position) {
        if (!loops()) return position;
        int count = getListCount();
        if (position == 0) return count - 1;
        if (position == count + 1) return 0;
        return position - 1;
    }

    @Override
    public int getCount() {
        return loops() ? getListCount() + 2 : getListCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt on notifyDataSetChanged, so changed items show. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
