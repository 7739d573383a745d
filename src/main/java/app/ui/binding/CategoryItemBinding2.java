/*
 * Abstract data-binding base for a category item layout; it holds only the bound category model
 * and passes the binding component, root and observer-slot count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBinding2 extends ViewDataBinding {

    // variables
    protected com.belbera.app.ui.model.Category mCategory;

    protected CategoryItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {

        super(_bindingComponent, _root, _localFieldCount);
    }

}
