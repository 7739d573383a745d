/*
 * Binds a pull-to-refresh list: a SwipeRefreshLayout root with a container that holds a
 * RecyclerView and an included error layout. A CategoryAdapter set as the variable is installed on
 * the RecyclerView, which is made visible only while an adapter is present. The refresh colours
 * are applied only on a full invalidate. Nothing is observed, so the setter is the only route for
 * data changes. The included binding is run through this one on every pass.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.CategoryAdapter;
import app.ui.sheet.BindingAdapters;

import com.fortuneonline.app.R;

public class RefreshListBinding2 extends RefreshBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The container in slot 1 includes include_layout_error, whose binding lands in slot 3 of
        // the four-slot array.
        sIncludes.setIncludes(1
            , new String[] {"include_layout_error"}
            , new int[] {3}
            , new int[] { R.layout.include_layout_error});
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout container;
    private final LoaderBinding errorLayoutBinding;
    private final RecyclerView recyclerView;

    public RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed sources, matching onFieldChange, which returns false for every input.
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[0]
            );
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.errorLayoutBinding = (LoaderBinding) bindings[3];
        setContainedBinding(this.errorLayoutBinding);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRefreshState(CategoryAdapter refreshState) {
        // Bit 0x1 records a new adapter; the adapter is not observed, so later changes inside it
        // do not reach this binding.
        this.refreshState = refreshState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setRefreshState((CategoryAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter call during the pass sets bits for
            // another pass.
            mDirtyFlags = 0;
        }
        CategoryAdapter refreshState = this.refreshState;

        boolean refreshStateJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0 && refreshState != null) {
            // Becomes true only for a non-null adapter, so the list is passed true exactly when an
            // adapter is set.
            refreshStateJavaLangObjectNull = true;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 is a new adapter (0x1) or a full invalidate (0x2). A null adapter is still
            // installed, and false is passed for visibility.
            this.recyclerView.setAdapter(refreshState);
            BindingAdapters.setViewVisible(this.recyclerView, refreshStateJavaLangObjectNull);
        }
        // Only invalidateAll sets 0x2, so the colours are applied on the first pass and after each
        // invalidate, not when the adapter changes.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setRefreshColors(this.refreshLayout, true);
        }
        // Runs the included error layout's bindings on every pass.
        executeBindingsOn(errorLayoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included layout has some.
        if (errorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full refresh covers the error layout.
        errorLayoutBinding.invalidateAll();
        requestRebind();
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
