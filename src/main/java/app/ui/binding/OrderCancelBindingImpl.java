/*
 * Maps the cancellation sheet's eleven views, passes eight to the superclass, and keeps the root,
 * an inner container and an included error layout privately. The included layout is a child
 * binding, and invalidation, pending checks and execution all cascade to it, so the whole sheet
 * rebinds as one. The only bound value is the reason adapter. setOrderAdapter stores it, flags bit
 * 0x2 and requests a rebind, and executeBindings then attaches it to the order list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ReasonAdapter;

import com.belbera.app.ui.model.Order;

public class OrderCancelBindingImpl extends OrderCancelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that container slot 1 holds an include_layout_error layout whose binding lands
        // in slot 3, which becomes mboundView3.
        sIncludes.setIncludes(1, new String[] {"include_layout_error"}, new int[] {3}, new int[] {com.fortuneonline.app.R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fortuneonline.app.R.id.layout_parent, 4);
        sViewsWithIds.put(com.fortuneonline.app.R.id.layout_top, 5);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnCancel, 6);
        sViewsWithIds.put(com.fortuneonline.app.R.id.txtTitle, 7);
        sViewsWithIds.put(com.fortuneonline.app.R.id.spinnerOrder, 8);
        sViewsWithIds.put(com.fortuneonline.app.R.id.edtReason, 9);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnSubmit, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final LoaderBinding mboundView3;

    public OrderCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrderCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives room for the single observed object handled in
        // onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.orderList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LoaderBinding) bindings[3];
        // Registers the included binding as a child, so the base class treats it as part of this
        // one.
        setContainedBinding(mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, which lies in the 0x6 mask, so a full invalidate reattaches the
                // adapter even if it was never set.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too; otherwise its views would keep stale values after a full
        // refresh.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, so anyone waiting for this binding also waits
        // for the included layout.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean invalidateOrder(Order order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOrderAdapter(@Nullable ReasonAdapter OrderAdapter) {
        this.orderAdapter = OrderAdapter;
        synchronized(this) {
            // Bit 0x2 is what triggers the adapter block in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return invalidateOrder((Order) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false and the value is ignored.
        if (2 == variableId) {
            setOrderAdapter((ReasonAdapter) variable);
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
        ReasonAdapter orderAdapter = this.orderAdapter;

        // Runs for a new adapter (0x2) or a full invalidate (0x4); a null adapter is passed
        // straight to setAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.orderList.setAdapter(orderAdapter);
        }
        // Executes the child's pending bindings after this layout's own, within the same pass.
        ViewDataBinding.executeBindingsOn(mboundView3);
    }
}
