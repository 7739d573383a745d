/*
 * Concrete binding for the pin-code layout. The public constructor asks mapBindings to locate
 * eight views by id, and the private constructor hands them to PinCodeBinding2 and then marks
 * everything dirty. The dirtyFlags field, guarded by synchronized(this), is the state shared by
 * invalidateAll, onFieldChange and executeBindings. No view is written from the model:
 * executeBindings only clears the flags, and setPinCode just stores the reference.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;

public class PinCodeBindingImpl extends PinCodeBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root
        // LinearLayout, so the seven ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtSubTitle, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
        sViewsWithIds.put(R.id.edtPinCode, 5);
        sViewsWithIds.put(R.id.btnUpdateLocation, 6);
        sViewsWithIds.put(R.id.layoutLoading, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    // State
    private long dirtyFlags = -1L;

    public PinCodeBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PinCodeBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which onFieldChange routes to onPinCode.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[4],
                (com.google.android.material.button.MaterialButton) bindings[6],
                (android.widget.EditText) bindings[5],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed so mapBindings could find the view; clearing it leaves the root
        // untagged.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so afterwards only bit 0x2 is set; hasPendingBindings
            // then returns true until executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPinCode((com.belbera.app.ui.model.PinCode) object, fieldId);
        }
        return false;
    }
    private boolean onPinCode(com.belbera.app.ui.model.PinCode PinCode, int fieldId) {
        // Only field id 0, a change to the object as a whole, sets a bit; any other field id
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 189 is the only one accepted; any other id returns false, so the caller
        // knows nothing was set.
        if (189 == variableId) {
            setPinCode((com.belbera.app.ui.model.PinCode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setPinCode(@Nullable com.belbera.app.ui.model.PinCode PinCode) {
        this.mPinCode = PinCode;
    }
}
