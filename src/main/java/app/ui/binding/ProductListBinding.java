/*
 * Abstract base for a list screen binding. It exposes an image, a nested loader binding, the root
 * layout, a RecyclerView and an empty-state text. It holds a bindable listState of type
 * OrderAdapter. A concrete subclass passes the views to the constructor and implements
 * setListState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.OrderAdapter;

public abstract class ProductListBinding extends ViewDataBinding {


    @NonNull
    public final ImageView imageView;
    /**
     * A nested LoaderBinding object for an included layout, not a plain view.
     */
    @NonNull
    public final LoaderBinding toolbarLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    /**
     * getListState returns this field as stored; it is null until a subclass sets it.
     */
    @Bindable
    protected OrderAdapter listState;

    protected ProductListBinding(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView imageView,
                                 @NonNull LoaderBinding toolbarLayout, @NonNull RelativeLayout rootLayout, @NonNull RecyclerView recyclerView,
                                 @NonNull TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Nullable
    public OrderAdapter getListState() {
        return this.listState;
    }


    public abstract void setListState(@Nullable OrderAdapter listState);
}
