/*
 * Binds a layout that has a slider pager with an indicator, four pulsing text views, a refresh
 * layout, promo, banner, product and category lists, and an included error layout. Each handler
 * setter stores its adapter, ORs its own dirty bit and requests a rebind. executeBindings then
 * attaches each adapter to its recycler and shows the section only while that adapter is non-null.
 * The included errorLayout is kept in step: invalidation, pending checks and binding passes are
 * all forwarded to it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.ProductListAdapter;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.PinCode;
import com.fortuneonline.app.R;

public class PinCodeScreenBinding extends HomeBinding2 {

    /**
     * INCLUDES records that the view at index 1 (layoutHeader) holds one included layout, whose
     * binding goes to index 16 of the 17-entry bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(1,
                new String[]{"include_layout_error"},
                new int[]{16},
                new int[]{R.layout.include_layout_error});
    }

    private static final SparseIntArray VIEW_IDS = null;
    private final LinearLayout layoutHeader;
    private final LinearLayout promoContainer;
    private final LoaderBinding errorLayout;
    private final RecyclerView promoRecycler;
    private final LinearLayout bannerContainer;
    private final RecyclerView bannerRecycler;
    private final LinearLayout productContainer;
    private final LinearLayout categoryContainer;
    private final RecyclerView categoryRecycler;
    /* dirty flags:
        0x1L: pinCode
        0x2L: sliderHandler
        0x4L: productHandler
        0x8L: categoryHandler
        0x10L: promoHandler
        0x20L: bannerHandler
        0x40L: full rebind
    */
    private long mDirtyFlags = -1L;

    public PinCodeScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the bindings array length: indexes 0 to 15 are views of this layout and 16 is the
        // included error binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    private PinCodeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the four texts, the indicator, the product recycler (index 6),
        // the refresh layout at the root (index 0) and the pager; the fields declared here hold
        // the remaining views.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (me.relex.circleindicator.CircleIndicator) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (com.asksira.loopingviewpager.LoopingViewPager) bindings[2]
        );
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.indicator.setTag(null);
        this.layoutHeader = (android.widget.LinearLayout) bindings[1];
        this.layoutHeader.setTag(null);
        this.promoContainer = (android.widget.LinearLayout) bindings[10];
        this.promoContainer.setTag(null);
        this.errorLayout = (LoaderBinding) bindings[16];
        // Registers the included binding as a child of this one; executeBindingsOn at the end of
        // executeBindings then drives the child's own pass.
        setContainedBinding(this.errorLayout);
        this.promoRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[12];
        this.promoRecycler.setTag(null);
        this.bannerContainer = (android.widget.LinearLayout) bindings[13];
        this.bannerContainer.setTag(null);
        this.bannerRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.bannerRecycler.setTag(null);
        this.productContainer = (android.widget.LinearLayout) bindings[4];
        this.productContainer.setTag(null);
        this.categoryContainer = (android.widget.LinearLayout) bindings[7];
        this.categoryContainer.setTag(null);
        this.categoryRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.categoryRecycler.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is pending if either this binding or the included error layout still has unbound
        // changes.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // The child is invalidated as well, so a full rebind also redraws the error layout.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePinCode((com.belbera.app.ui.model.PinCode) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-object notification (id 0) sets bit 0x1; any other id returns false.
     */
    private boolean onChangePinCode(PinCode PinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each handler setter follows the same order: store the adapter, OR its own bit, notify the
     * property, then request a rebind. Because each section has its own bit, executeBindings
     * leaves the other sections untouched.
     */
    @Override
    public void setSliderHandler(BannerPagerAdapter SliderHandler) {
        this.mSliderHandler = SliderHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setBannerHandler(ProductListAdapter BannerHandler) {
        this.mBannerHandler = BannerHandler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setProductHandler(CategoryAdapter ProductHandler) {
        this.mProductHandler = ProductHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setCategoryHandler(ProductListAdapter CategoryHandler) {
        this.mCategoryHandler = CategoryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setPromoHandler(ProductListAdapter PromoHandler) {
        this.mPromoHandler = PromoHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPinCode(PinCode PinCode) {
        this.mPinCode = PinCode;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setSliderHandler((BannerPagerAdapter) variable);
        } else if (9 == variableId) {
            setPromoHandler((ProductListAdapter) variable);
        } else if (16 == variableId) {
            setProductHandler((CategoryAdapter) variable);
        } else if (10 == variableId) {
            setBannerHandler((ProductListAdapter) variable);
        } else if (17 == variableId) {
            setCategoryHandler((ProductListAdapter) variable);
        } else if (189 == variableId) {
            setPinCode((PinCode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The adapters are read into locals once, after the flags are cleared, so the whole pass
        // works from one set of values.
        BannerPagerAdapter sliderHandler = this.mSliderHandler;
        CategoryAdapter productHandler = this.mProductHandler;
        ProductListAdapter categoryHandler = this.mCategoryHandler;
        ProductListAdapter promoHandler = this.mPromoHandler;
        ProductListAdapter bannerHandler = this.mBannerHandler;

        // each section is shown only while its adapter is set
        boolean sliderHandlerNotNull = (dirtyFlags & 0x42L) != 0 && sliderHandler != null;
        // Each flag is true only if its section's bit or the full-rebind bit 0x40 is set and the
        // adapter is non-null. For example, with only 0x4 dirty, productHandlerNotNull equals
        // productHandler != null, while the other flags stay false and are never applied.
        boolean productHandlerNotNull = (dirtyFlags & 0x44L) != 0 && productHandler != null;
        boolean categoryHandlerNotNull = (dirtyFlags & 0x48L) != 0 && categoryHandler != null;
        boolean promoHandlerNotNull = (dirtyFlags & 0x50L) != 0 && promoHandler != null;
        boolean bannerHandlerNotNull = (dirtyFlags & 0x60L) != 0 && bannerHandler != null;

        // The pulse effect and the refresh colors do not depend on any variable, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingAdapters.setViewPulse(this.textOne, true);
            BindingAdapters.setViewPulse(this.textTwo, true);
            BindingAdapters.setViewPulse(this.textThree, true);
            BindingAdapters.setViewPulse(this.textFour, true);
            BindingAdapters.setRefreshColors(this.refreshLayout, true);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Mask 0x42 means a slider change or a full rebind; the indicator and the pager
            // visibility both follow whether the slider adapter is set.
            BindingAdapters.setViewVisible(this.indicator, sliderHandlerNotNull);
            BindingAdapters.setViewVisible(this.viewPager, sliderHandlerNotNull);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            BindingAdapters.setViewVisible(this.promoContainer, promoHandlerNotNull);
            // setAdapter also runs with a null adapter, which detaches the previous adapter while
            // the section is hidden.
            this.promoRecycler.setAdapter(promoHandler);
            BindingAdapters.setViewVisible(this.promoRecycler, promoHandlerNotNull);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            BindingAdapters.setViewVisible(this.bannerContainer, bannerHandlerNotNull);
            this.bannerRecycler.setAdapter(bannerHandler);
            BindingAdapters.setViewVisible(this.bannerRecycler, bannerHandlerNotNull);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            BindingAdapters.setViewVisible(this.productContainer, productHandlerNotNull);
            // The product adapter goes to the superclass's recyclerView, which is bindings index
            // 6.
            this.recyclerView.setAdapter(productHandler);
            BindingAdapters.setViewVisible(this.recyclerView, productHandlerNotNull);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            BindingAdapters.setViewVisible(this.categoryContainer, categoryHandlerNotNull);
            this.categoryRecycler.setAdapter(categoryHandler);
            BindingAdapters.setViewVisible(this.categoryRecycler, categoryHandlerNotNull);
        }
        // Runs the included error layout's pending bindings after this layout's own bindings, on
        // every pass.
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }
}
