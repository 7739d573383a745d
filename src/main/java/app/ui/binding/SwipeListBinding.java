/*
 * Binds a swipe-to-refresh list with an included error layout. It declares no variables and
 * observes nothing, so invalidateAll is the only source of dirty bits. On that pass,
 * executeBindings sets the inherited adapter on the RecyclerView, hides the list and applies the
 * refresh colours. It then runs the nested error binding.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fortuneonline.app.R;

import app.ui.adapter.EmptyAdapter2;
import app.ui.sheet.BindingAdapters;

public class SwipeListBinding extends RefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The container at index 1 includes include_layout_error, whose binding lands at index 3
        // of four slots; no views need an id lookup.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1
                , new String[]{"include_layout_error"}
                , new int[]{3}
                , new int[]{
                        R.layout.include_layout_error}
        );
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout containerLayout;
    private final RecyclerView recyclerView;
    private final LoaderBinding errorInclude;


    public SwipeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwipeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view, index 0, is the SwipeRefreshLayout passed to the superclass, with zero
        // observable slots.
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[0]);
        containerLayout = (RelativeLayout) bindings[1];
        containerLayout.setTag(null);
        errorInclude = (LoaderBinding) bindings[3];
        setContainedBinding(errorInclude);
        recyclerView = (RecyclerView) bindings[2];
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are accepted; the adapter comes only from the inherited viewModel field,
        // read at bind time.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        EmptyAdapter2 adapter = this.viewModel;

        // invalidateAll sets only 0x2, which matches both this 0x3 guard and the next one, so all
        // three calls run on every invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(adapter);
            // Visibility is passed as the constant false, so the list is hidden after each of
            // these passes.
            BindingAdapters.setViewVisible(recyclerView, false);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setRefreshColors(refreshLayout, true);
        }
        executeBindingsOn(errorInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the error include keeps this binding reported as dirty as well.
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated along with this binding, so executeBindingsOn has work to do
        // in the same pass.
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
