/*
 * Abstract data-binding base for a list screen that pairs an included LoaderBinding header with a
 * RecyclerView. It declares a NotificationAdapter variable; subclasses implement the setter, and
 * the getter returns the protected field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.NotificationAdapter;

public abstract class AbstractItemListBinding extends ViewDataBinding {
    @NonNull
    public final LoaderBinding headerBinding;
    @NonNull
    public final RecyclerView recyclerView;
    protected NotificationAdapter itemList;

    protected AbstractItemListBinding(Object bindingComponent, View root, int localFieldCount
            , LoaderBinding headerBinding
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses decide whether to store the adapter in itemList; getItemList only reads that
     * field and returns null until something assigns it.
     */
    public abstract void setItemList(@Nullable NotificationAdapter itemList);

    @Nullable
    public NotificationAdapter getItemList() {
        return itemList;
    }
}
