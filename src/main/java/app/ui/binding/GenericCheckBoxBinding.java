/*
 * Binds one checkbox row to a GenericData item, with the checked state following data.selected and
 * the text following data.name. setData registers the item under local id 0, so its change events
 * reach onChangeData, and marks the whole object dirty. Field changes mark narrower bits, and
 * executeBindings reads and clears the bits under the lock, then updates only the views those bits
 * cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.GenericData;

public class GenericCheckBoxBinding extends GenericDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final AppCompatCheckBox mboundView1;
    /**
     * Dirty bits are 0x1 for data replaced or changed as a whole, 0x2 for the item's field id 237
     * and 0x4 for full invalidation set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GenericCheckBoxBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GenericCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeData(GenericData object, int fieldId) {
        // Field id 0 stands for the whole item; any id other than 0 or 237 is ignored and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 237) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(GenericData data) {
        // Registers the new item under local id 0, so its later change events are routed through
        // onFieldChange to onChangeData.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(281);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.data == variableId) {
            setData((GenericData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenericData data = this.data;
        java.lang.String dataName = null;
        boolean dataSelected = false;

        // Mask 0x7 reads selected for any dirty bit, but the name is read only under 0x5. A change
        // that sets just 0x2 therefore updates the checked state and leaves the text alone. A null
        // data gives an unchecked box and null text.
        if ((dirtyFlags & 0x7L) != 0) {
            if (data != null) {
                // read data.selected
                dataSelected = data.isSelected();
            }
            if (((dirtyFlags & 0x5L) != 0)) {
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, dataSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTextForView(this.mboundView1, dataName);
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
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((GenericData) object, fieldId);
        }
        return false;
    }
}
