/*
 * Locates the return-order form views and an included loader layout, then on a full rebind
 * attaches BindingAdapters.clearErrorOnTextChange to the message field. No variables can be set,
 * so after construction only invalidateAll marks the binding dirty. Each executeBindings reads and
 * clears the mask under the lock and always runs the included layout's bindings.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.sheet.BindingAdapters;

public class ReturnOrderBindingImpl extends ReturnOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root at slot 0 includes one layout, bound into slot 2. Slots 3 to 5 come from the id
        // map, and slot 1 is the message field.
        sIncludes.setIncludes(0, new String[]{"include_layout_error"}, new int[]{2}, new int[]{R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnReturnOrder, 3);
        sViewsWithIds.put(R.id.layoutInputMessage, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }


    // views
    private final LoaderBinding mboundView01;
    private final RelativeLayout layoutRoot;
    private long mDirtyFlags = -1L;

    public ReturnOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReturnOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields: the included loader binding is attached through
        // setContainedBinding, but onFieldChange never watches it.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (MaterialButton) bindings[5],
                (TextInputEditText) bindings[1], (TextInputLayout) bindings[4]);
        this.editMessage.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.mboundView01 = (LoaderBinding) bindings[2];
        this.setContainedBinding(this.mboundView01);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the contained binding as well keeps its views in step with a full rebind of
        // this one.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so the listener setup runs once after construction and runs
        // again only after a later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.clearErrorOnTextChange(this.editMessage, true);
        }
        executeBindingsOn(this.mboundView01);
    }
}
