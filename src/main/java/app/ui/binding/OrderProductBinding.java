/*
 * Abstract data-binding base with one bound variable, an OrderProductInfo, whose setter is left to
 * a subclass; it holds no view references.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.OrderProductInfo;

public abstract class OrderProductBinding extends ViewDataBinding {


    protected OrderProductInfo info;

    protected OrderProductBinding(Object component, View view, int ViewId) {
        super(component, view, ViewId);
    }

    public abstract void setInfo(OrderProductInfo info);
}
