/*
 * Declares a binding for a single MaterialButton with one bindable Product; the subclass
 * implements setProduct, and getProduct returns the stored value, or null before any call.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Product;
import com.google.android.material.button.MaterialButton;

public abstract class ProductButtonBinding extends ViewDataBinding {

    @Bindable
    protected Product mProduct;
    public final MaterialButton button;
    protected ProductButtonBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final MaterialButton button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    @Nullable
    public Product getProduct() {
        return mProduct;
    }

    /**
     * Null is accepted; getProduct then returns null as well, provided the subclass stores the
     * argument in mProduct.
     */
    public abstract void setProduct(@Nullable Product product);
}
