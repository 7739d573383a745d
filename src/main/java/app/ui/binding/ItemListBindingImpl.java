/*
 * Binds a screen whose RecyclerView takes a FaqAdapter, with an included error layout. setAdapter
 * stores the adapter, marks bit 0x1 and schedules a rebind. executeBindings installs the adapter
 * on the list when bit 0x1 or 0x2 is set, and then always runs the error layout's binding. The
 * adapter is not observed, so onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fortuneonline.app.R;

import app.ui.adapter.FaqAdapter;

public class ItemListBindingImpl extends ItemListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LoaderBinding errorLayout;
    @NonNull
    private final RecyclerView itemList;
    private long mDirtyFlags = -1L;

    public ItemListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in 0, the list in 1, and the included error binding in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed.
        super(bindingComponent, root, 0
        );
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.errorLayout = (LoaderBinding) bindings[2];
        setContainedBinding(this.errorLayout);
        this.itemList = ((RecyclerView) bindings[1]);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable final FaqAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Tells property listeners on this binding that the adapter changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.adapter == variableId) {
            setAdapter((FaqAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // The snapshot and clear happen under the lock, so a setAdapter call racing with this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final FaqAdapter adapter = this.adapter;
        // Mask 3 covers a new adapter (0x1) and a full invalidate (0x2). For example, flags 0x2
        // after construction install the current adapter, which is null if none has been set yet.
        if ((dirtyFlags & 3) != 0) {
            this.itemList.setAdapter(adapter);
        }
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included error binding also counts as pending for this one.
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls inside mask 3, so the adapter is reinstalled on the next pass.
            this.mDirtyFlags = 2;
        }
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The error layout is included in the root (slot 0), and its binding is placed in slot 2.
        sIncludes.setIncludes(0, new String[] {"include_layout_error"},new int[] {2}, new int[] { R.layout.include_layout_error});
        sViewsWithIds = null;
    }
}
