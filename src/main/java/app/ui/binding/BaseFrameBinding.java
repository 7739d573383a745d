/*
 * Abstract binding base exposing a single FrameLayout container and no bindable variables; its
 * constructor forwards its arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
