/*
 * Binds a reason row to an observable Reason: a single radio button shows the Reason's name as its
 * text and its selected flag as its checked state. setReason and property changes on the
 * registered Reason set dirty bits under a lock. executeBindings takes and clears them, then reads
 * and applies only the parts whose bits, or the full-invalidate bit 8, are set.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Reason;

public class ReasonItemBinding extends ReasonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; mapBindings fills both slots, the root at 0 and the radio button
     * at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final AppCompatRadioButton radioButton;
    /**
     * Bits: 1 the Reason object, 2 its selected flag, 4 its name, 8 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ReasonItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view
                , ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ReasonItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton = (AppCompatRadioButton) bindings[1];
        this.radioButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Id 0, the whole object, sets bit 1; 237 sets the selected-flag bit and 164 the name bit; any
     * other id returns false and requests no rebind.
     */
    private boolean onReasonChanged(Reason localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 237) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setReason(Reason reason) {
        // Registering slot 0 first makes later changes on this Reason arrive through
        // onFieldChange.
        updateRegistration(0, reason);
        this.reason = reason;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(224);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (224 == variableId) {
            setReason((Reason) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isChecked = false;
        String reasonName = null;
        Reason reason = this.reason;

        // 15 is every bit; 11 (1, 2, 8) drives the checked state and 13 (1, 4, 8) the text.
        // Example: a name change sets bit 4, so only the text is rewritten.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 11L) != 0) {
                // A null Reason gives an unchecked button with null text.
                if (reason != null) {
                    isChecked = reason.isSelected();
                }
            }
            if ((dirtyFlags & 13L) != 0) {
                if (reason != null) {
                    reasonName = reason.getName();
                }
            }
        }
        // The checked state and the text both go to the same radio button, so both masks target
        // one view.
        if ((dirtyFlags & 11L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isChecked);
        }
        if ((dirtyFlags & 13L) != 0) {
            BindingAdapters.setTextForView(this.radioButton, reasonName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Only slot 0 exists; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onReasonChanged((Reason) object, fieldId);
        }
        return false;
    }


}
