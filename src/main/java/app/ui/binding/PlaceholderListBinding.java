/*
 * Binds a list screen that holds a RecyclerView, a placeholder area and an included error layout.
 * The only variable, an OrderAdapter, is installed on the RecyclerView when it is set or when the
 * whole binding is invalidated. The included layout's binding is observed in slot 0 and is run
 * through executeBindingsOn on every pass. Pending-work checks and invalidation are forwarded to
 * the included binding, so both stay in step.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.OrderAdapter;

import com.fortuneonline.app.R;

public class PlaceholderListBinding extends ProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes include_layout_error, whose binding object fills slot 2 of
        // the six-slot array; slots 3 to 5 are plain views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"include_layout_error"}
            , new int[] {2}
            , new int[] { R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPlaceholder, 3);
        sViewsWithIds.put(R.id.imgPlaceholder, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
    }
    // views
    private final RelativeLayout placeholderLayout;

    public PlaceholderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlaceholderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed source, the included binding in slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (LoaderBinding) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[5]
            );
        // Links the included binding to this one, so it is treated as a child binding.
        setContainedBinding(this.toolbarLayout);
        this.placeholderLayout = (RelativeLayout) bindings[0];
        this.placeholderLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorLayoutChanged((LoaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onErrorLayoutChanged(LoaderBinding ErrorLayout, int fieldId) {
        // Any change reported by the included binding raises 0x1. That bit lies outside mask 0x6,
        // so the adapter is not reset for it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListState(OrderAdapter listState) {
        // The adapter is not observed, so replacing it is noticed only through this setter.
        this.listState = listState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setListState((OrderAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderAdapter listState = this.listState;

        // Mask 0x6 is 0x4 | 0x2: a full invalidate or a new adapter. A null adapter is passed
        // straight to setAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(listState);
        }
        // Runs the included layout's pending bindings on every pass, whatever this binding's flags
        // were.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included layout has some, so a caller waiting on
        // bindings covers both.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so a full refresh reaches the error layout
        // too.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
