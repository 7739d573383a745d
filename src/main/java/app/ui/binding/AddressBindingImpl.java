/*
 * Binds an address screen: a container, a parent layout holding an included error layout, a
 * RecyclerView, and an add button that is passed up to ActionButtonBinding. The public constructor
 * maps the inflated view tree into a five-slot array, and the private constructor takes each view
 * from its slot. Setting the view model marks bit 0x1 dirty and schedules a rebind.
 * executeBindings then installs the view model as the list's adapter, hands
 * BindingAdapters.setViewInvisible whether that adapter is null, and runs the included error
 * binding. All dirty bits live in mDirtyFlags, guarded by the object's monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import app.ui.adapter.AddressAdapter;
import app.ui.sheet.BindingAdapters;

public class AddressBindingImpl extends ActionButtonBinding  {

    /**
     * The static block fills this: the include_layout_error layout sits inside the view in slot 1,
     * and its binding lands in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final RelativeLayout layoutParent;
    @NonNull
    private final LoaderBinding layoutError;
    @NonNull
    private final RecyclerView addressList;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AddressBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 2 are the container, parent layout and list, 3 is the included binding,
        // and 4 is the button found by its id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[4]
        );
        this.layoutContainer = ((LinearLayout) bindings[0]);
        // Clears the tag mapBindings used to find this view.
        this.layoutContainer.setTag(null);
        this.layoutParent = ((RelativeLayout) bindings[1]);
        this.layoutParent.setTag(null);
        this.layoutError = (LoaderBinding) bindings[3];
        // Registers the included error binding as a child of this one, so it is rebound along with
        // it.
        setContainedBinding(this.layoutError);
        this.addressList = ((RecyclerView) bindings[2]);
        this.addressList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final AddressAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model; executeBindings tests it through mask 3.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.viewModel == variableId) {
            setViewModel((AddressAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final AddressAdapter viewModel = this.viewModel;
        // True only when bit 0x1 or 0x2 is set and no view model is present. For example, flags
        // 0x2 right after construction with a null view model gives true.
        final boolean viewModelViewVisible = ((dirtyFlags & 3) != 0) ? (viewModel == null) : false;
        if ((dirtyFlags & 3) != 0) {
            this.addressList.setAdapter(viewModel);
            BindingAdapters.setViewInvisible(this.addressList, viewModelViewVisible);
        }
        // Runs even when no bit here is set, so the error layout's own pending changes are applied
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.layoutError);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts as pending for this one.
        if (this.layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: bit 0x2 alone is enough to redo every binding, because
            // mask 3 covers it.
            this.mDirtyFlags = 2;
        }
        this.layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"include_layout_error"},new int[] {3}, new int[] { R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAddAddress, 4);
    }
}
