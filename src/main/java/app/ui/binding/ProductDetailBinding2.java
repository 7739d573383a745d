/*
 * Gives callers direct access to a product detail layout's views through public final fields
 * assigned once in the constructor. The two bound variables are read by plain getters and written
 * only through setters that a generated subclass implements. Because the getters return the
 * protected fields as they are, getListener and getProduct return null until the subclass has
 * stored a value. Nested bindings such as loaderLayout let callers reach the included layout's own
 * views, for example its progress bars, without a second lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ProductListAdapter;
import com.belbera.app.ui.model.ProductInfo;
import com.google.android.material.button.MaterialButton;

/**
 * Base for a product detail layout. loaderLayout and productButton are bindings of included
 * layouts; listener and product are the bound variables assigned through the abstract setters.
 */
public abstract class ProductDetailBinding2 extends ViewDataBinding {
    public final MaterialButton notifyButton;
    public final TextView viewAllButton;
    public final TextView viewMoreButton;
    public final LinearLayout detailLayout;
    public final LoaderBinding loaderLayout;
    public final ProductButtonBinding productButton;
    public final LinearLayout similarProductsView;
    public final TextView descriptionView;
    public final TextView pincodeText;
    protected ProductListAdapter listener;
    protected ProductInfo product;

    protected ProductDetailBinding2(Object component, View view, int viewId,
                                    MaterialButton notifyButton,
                                    TextView viewAllButton,
                                    TextView viewMoreButton,
                                    LinearLayout detailLayout,
                                    LoaderBinding loaderLayout,
                                    ProductButtonBinding binding,
                                    LinearLayout similarProductsView,
                                    TextView descriptionView,
                                    TextView pincodeText) {
        // The constructor parameter named binding becomes the productButton field; every other
        // parameter maps to the field of the same name.
        super(component, view, viewId);

        this.notifyButton = notifyButton;
        this.viewAllButton = viewAllButton;
        this.viewMoreButton = viewMoreButton;
        this.detailLayout = detailLayout;
        this.loaderLayout = loaderLayout;
        this.productButton = binding;
        this.similarProductsView = similarProductsView;
        this.descriptionView = descriptionView;
        this.pincodeText = pincodeText;
    }

    public ProductListAdapter getListener() {
        return listener;
    }

    public abstract void setListener(ProductListAdapter listener);

    public ProductInfo getProduct() {
        return product;
    }

    public abstract void setProduct(ProductInfo product);
}
