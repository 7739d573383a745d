/*
 * Binds the order list screen, with the swipe container as root, the error layout included as a
 * child binding, and the list receiving the adapter variable. setListAdapter stores the adapter,
 * sets bit 0x2 and requests a rebind. executeBindings then attaches the adapter and shows the list
 * only when one is set. A full invalidate sets 0x4, which also applies the refresh colours. Every
 * invalidate, pending check and execute also reaches the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ProductAdapter;
import app.ui.sheet.BindingAdapters;

import com.fortuneonline.app.R;

public class OrderListBindingImpl extends OrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 1 contains an include_layout_error layout bound into slot 3, which the constructor
        // passes on as errorInclude.
        sIncludes.setIncludes(1, new String[] {"include_layout_error"}, new int[] {3}, new int[] {R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTotalCounter, 4);
        sViewsWithIds.put(R.id.noDetailsPlaceholder, 5);
        sViewsWithIds.put(R.id.imgPlaceholder, 6);
        sViewsWithIds.put(R.id.txtTitle, 7);
        sViewsWithIds.put(R.id.txt_subMessage, 8);
        sViewsWithIds.put(R.id.btnGoShoping, 9);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public OrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9; the root SwipeRefreshLayout sits in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (LoaderBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Marks the included binding as a child of this one, so the base class ties their rebinds
        // together.
        setContainedBinding(this.errorInclude);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.orderList.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both the 0x6 and 0x4 masks below, so a full invalidate redoes the
                // adapter and the swipe colours.
                mDirtyFlags = 0x4L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included error layout needs rebinding.
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean invalidateErrorInclude(LoaderBinding ErrorInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListAdapter(@Nullable ProductAdapter ListAdapter) {
        this.listAdapter = ListAdapter;
        synchronized(this) {
            // Bit 0x2 alone leaves the swipe colours untouched; only the adapter and list
            // visibility are reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return invalidateErrorInclude((LoaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setListAdapter((ProductAdapter) variable);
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
            mDirtyFlags = 0;
        }
        ProductAdapter listAdapter = this.listAdapter;
        boolean listAdapterIsNotNull = false;

        // Example: setting a null adapter gives dirty bits 0x2, so the list receives null and is
        // hidden. A non-null adapter makes it visible.
        if ((dirtyFlags & 0x6L) != 0) {
            listAdapterIsNotNull = listAdapter != null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.orderList.setAdapter(listAdapter);
            BindingAdapters.setViewVisible(this.orderList, listAdapterIsNotNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Applied only on a full invalidate, since no variable affects the colours.
            BindingAdapters.setRefreshColors(this.swipeRefresh, true);
        }
        // Runs the included layout's bindings last, within the same pass.
        ViewDataBinding.executeBindingsOn(errorInclude);
    }
}
