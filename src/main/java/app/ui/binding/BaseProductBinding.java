/*
 * Abstract binding base that keeps a bindable Product and a ReviewAdapter handler and exposes an
 * included ProductButtonBinding. Subclasses implement both setters, and getProductHandler returns
 * the stored handler, which may be null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ReviewAdapter;
import com.belbera.app.ui.model.Product;

public abstract class BaseProductBinding extends ViewDataBinding {
    @Bindable
    protected Product product;
    @Bindable
    protected ReviewAdapter productHandler;

    public final ProductButtonBinding includedBinding;

    protected BaseProductBinding(Object bindingComponent, View root, int localFieldCount,
        ProductButtonBinding includedBinding) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
    }

    @Nullable
    public ReviewAdapter getProductHandler() {
        return productHandler;
    }

    public abstract void setProductHandler(@Nullable ReviewAdapter ReviewAdapter);

    public abstract void setProduct(@Nullable Product Product);
}
