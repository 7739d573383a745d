package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ProductListAdapter;
import com.belbera.app.ui.model.ProductInfo;
import com.google.android.material.button.MaterialButton;

/**
 * Base for a product detail layout. loaderLayout and productButtons are bindings of included
 * layouts; listener and product are the bound variables assigned through the abstract setters.
 */
public abstract class ProductDetailBinding2 extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout detailLayout;
    public final LoaderBinding loaderLayout;
    public final ProductButtonBinding productButtons;
    public final LinearLayout priceLayout;
    public final TextView priceText;
    public final TextView mrpText;
    protected ProductListAdapter listener;
    protected ProductInfo product;

    protected ProductDetailBinding2(Object component, View view, int viewId,
                                    MaterialButton actionButton,
                                    TextView titleText,
                                    TextView subtitleText,
                                    LinearLayout detailLayout,
                                    LoaderBinding loaderLayout,
                                    ProductButtonBinding binding,
                                    LinearLayout priceLayout,
                                    TextView priceText,
                                    TextView mrpText) {
        // viewId is passed to ViewDataBinding as its observed-slot count.
        super(component, view, viewId);

        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.loaderLayout = loaderLayout;
        this.productButtons = binding;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.mrpText = mrpText;
    }

    /**
     * Returns whatever adapter a subclass setter stored; null until one has run.
     */
    public ProductListAdapter getListener() {
        return listener;
    }

    public abstract void setListener(ProductListAdapter listener);

    public abstract void setProduct(ProductInfo product);
}
