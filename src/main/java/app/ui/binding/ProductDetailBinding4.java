/*
 * Abstract base for a product detail screen binding. It exposes an app bar, buy and cart buttons,
 * a page indicator, a header layout, a nested header binding, a progress bar, a toolbar and a view
 * pager. It also holds the bindable ProductInfo. The constructor only stores references passed by
 * a concrete subclass, which also implements setProductInfo; getProductInfo returns the stored
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belbera.app.ui.model.ProductInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

public abstract class ProductDetailBinding4 extends ViewDataBinding {


    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialButton buyButton;
    @NonNull
    public final MaterialButton cartButton;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * A nested binding object, not a view. The header's own views and variables are reached
     * through it.
     */
    @NonNull
    public final ProductDetailBinding2 productHeader;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Null until a subclass stores a ProductInfo.
     */
    @Bindable
    protected ProductInfo productInfo;

    protected ProductDetailBinding4(Object bindingComponent, View root, int localFieldCount, @NonNull AppBarLayout appBar,
                                    @NonNull MaterialButton buyButton, @NonNull MaterialButton cartButton, @NonNull CircleIndicator indicator, @NonNull RelativeLayout headerLayout,
                                    @NonNull ProductDetailBinding2 productHeader, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.buyButton = buyButton;
        this.cartButton = cartButton;
        this.indicator = indicator;
        this.headerLayout = headerLayout;
        this.productHeader = productHeader;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Nullable
    public ProductInfo getProductInfo() {
        return this.productInfo;
    }

    /**
     * Each concrete binding decides how a new ProductInfo is stored and shown.
     */
    public abstract void setProductInfo(@Nullable ProductInfo productInfo);
}
