/*
 * Defines the contract for a home screen binding: six bindable variables plus public references to
 * four text views, a circle indicator, a recycler view, a swipe refresh layout and a looping view
 * pager. The variables are a banner slider adapter, three product list adapters, a category
 * adapter and a pin code. A subclass maps the views, passes them to the constructor and implements
 * each abstract setter. The getters return the protected fields directly, so each returns null
 * until its setter has stored a value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.ProductListAdapter;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.belbera.app.ui.model.PinCode;

import me.relex.circleindicator.CircleIndicator;

public abstract class HomeBinding2 extends ViewDataBinding {

    @Bindable
    protected BannerPagerAdapter mSliderHandler;
    @Bindable
    protected ProductListAdapter mPromoHandler;
    @Bindable
    protected CategoryAdapter mProductHandler;
    @Bindable
    protected ProductListAdapter mBannerHandler;
    @Bindable
    protected ProductListAdapter mCategoryHandler;
    @Bindable
    protected PinCode mPinCode;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final CircleIndicator indicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final LoopingViewPager viewPager;
    protected HomeBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextView textOne
        , final TextView textTwo
        , final TextView textThree
        , final TextView textFour
        , final CircleIndicator indicator
        , final RecyclerView recyclerView
        , final SwipeRefreshLayout refreshLayout
        , final LoopingViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }
    /**
     * The setters are abstract, so the subclass decides how each value is stored and which views
     * it refreshes; every one accepts null.
     */
    public abstract void setSliderHandler(@Nullable BannerPagerAdapter SliderHandler);
    public abstract void setPromoHandler(@Nullable ProductListAdapter PromoHandler);
    public abstract void setProductHandler(@Nullable CategoryAdapter ProductHandler);
    public abstract void setBannerHandler(@Nullable ProductListAdapter BannerHandler);
    public abstract void setCategoryHandler(@Nullable ProductListAdapter CategoryHandler);
    public abstract void setPinCode(@Nullable PinCode PinCode);
    /**
     * Returns whatever the last setSliderHandler call stored, or null before any call; the same
     * holds for each getter below.
     */
    @Nullable
    public BannerPagerAdapter getSliderHandler() {
        return mSliderHandler;
    }
    @Nullable
    public ProductListAdapter getPromoHandler() {
        return mPromoHandler;
    }
    @Nullable
    public CategoryAdapter getProductHandler() {
        return mProductHandler;
    }
    @Nullable
    public ProductListAdapter getBannerHandler() {
        return mBannerHandler;
    }
    @Nullable
    public ProductListAdapter getCategoryHandler() {
        return mCategoryHandler;
    }
    @Nullable
    public PinCode getPinCode() {
        return mPinCode;
    }
}
