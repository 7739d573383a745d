/*
 * Base type for a list screen binding that holds a bindable FaqAdapter. setAdapter is left to the
 * implementation, and getAdapter returns the last adapter stored, or null before any is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.FaqAdapter;

public abstract class ItemListBinding extends ViewDataBinding {

    @Bindable
    protected FaqAdapter adapter;
    protected ItemListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAdapter(@Nullable final FaqAdapter adapter);
    @Nullable
    public FaqAdapter getAdapter() {
        return adapter;
    }
}
