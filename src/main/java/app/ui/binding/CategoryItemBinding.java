/*
 * Base type for a category row binding: it holds the bindable Category and leaves setting it to
 * the implementation, which also watches the category for changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {
    @Bindable
    protected Category category;
    protected CategoryItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCategory(@Nullable final Category category);
}
