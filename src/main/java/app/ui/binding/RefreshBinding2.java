/*
 * Abstract base binding around a SwipeRefreshLayout that holds a bindable refreshState of type
 * CategoryAdapter. The constructor stores the view, a concrete subclass implements
 * setRefreshState, and getRefreshState returns whatever was stored, which is null before that.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.CategoryAdapter;

public abstract class RefreshBinding2 extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    protected CategoryAdapter refreshState;

    protected RefreshBinding2(Object bindingComponent, View root, int localFieldCount, @NonNull SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public CategoryAdapter getRefreshState() {
        return this.refreshState;
    }

    public abstract void setRefreshState(@Nullable CategoryAdapter refreshState);
}
