/*
 * Abstract binding base with no view fields, only a bindable ProductInfo that a concrete subclass
 * receives through setProductInfo.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.ProductInfo;

public abstract class ProductInfoBinding2 extends ViewDataBinding {


    @Bindable
    protected ProductInfo productInfo;

    protected ProductInfoBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProductInfo(@Nullable ProductInfo productInfo);
}
