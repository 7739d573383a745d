/*
 * Binds a pin-code location sheet. Its only data-driven view, locationText, shows the pin code's
 * city name and code joined by " - ". A PinCode is set through setPinCode or setVariable and
 * observed in slot 1. Its city data is observed in slot 0 and re-registered on every binding pass.
 * Setters and change callbacks OR bits into mDirtyFlags under the lock, and executeBindings
 * consumes those bits and rewrites the text. The other views are only located and handed to the
 * superclass.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.City;
import com.belbera.app.ui.model.PinCode;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class PinCodeLocationBinding extends PinCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ten views get fixed slots 2 to 11 of the twelve-slot array; slots 0 and 1, the
        // root and locationText, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.txtSubTitle, 5);
        sViewsWithIds.put(R.id.btnDone, 6);
        sViewsWithIds.put(R.id.btnPickLocation, 7);
        sViewsWithIds.put(R.id.edtCity, 8);
        sViewsWithIds.put(R.id.edtPinCode, 9);
        sViewsWithIds.put(R.id.btnUpdateLocation, 10);
        sViewsWithIds.put(R.id.layoutLoading, 11);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // shows "<city name> - <pin code>"
    private final android.widget.EditText locationText;

    public PinCodeLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the highest slot used, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PinCodeLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed sources: slot 0 for the city data and slot 1 for the pin
        // code.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[10]
            , (AutoCompleteTextView) bindings[8]
            , (EditText) bindings[9]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationText = (android.widget.EditText) bindings[1];
        this.locationText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 and schedules the first pass
        // that fills locationText.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls; an unknown slot returns false and
        // nothing is rebuilt.
        switch (localFieldId) {
            case 0 :
                return onCityDataChanged((com.belbera.app.ui.model.City) object, fieldId);
            case 1 :
                return onPinCodeChanged((com.belbera.app.ui.model.PinCode) object, fieldId);
        }
        return false;
    }
    private boolean onPinCodeChanged(com.belbera.app.ui.model.PinCode PinCode, int fieldId) {
        // A whole-pin-code change raises 0x2, field id 57 raises 0x1 and field id 61 raises 0x8;
        // all of them fall inside mask 0x1f, so each one rebuilds the location text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCityDataChanged(com.belbera.app.ui.model.City cityData, int fieldId) {
        // A whole city-data change raises 0x1 and field id 60 raises 0x4; like every bit in this
        // class, either one recomputes the full text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPinCode(com.belbera.app.ui.model.PinCode PinCode) {
        // Observes the new PinCode in slot 1 and drops the previous one, so its changes come back
        // through onPinCodeChanged.
        updateRegistration(1, PinCode);
        this.pinCode = PinCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under 189, the same id that setVariable accepts for the pin code.
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 189 is accepted; any other id returns false without touching state.
        if (189 == variableId) {
            setPinCode((com.belbera.app.ui.model.PinCode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means bits raised during this pass
            // trigger another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String codeGet = null;

        com.belbera.app.ui.model.PinCode pinCode1 = pinCode;

        // Every dirty bit lies within 0x1f, so any change re-reads both the city name and the
        // code.
        if ((dirtyFlags & 0x1fL) != 0) {
            com.belbera.app.ui.model.City pinCodeGetCityData;
            String pinCodeCode;
            if (pinCode1 != null) {
                // read pinCode.cityData
                pinCodeGetCityData = pinCode1.getCityData();
                // read pinCode.code
                pinCodeCode = pinCode1.getCode();
            }
            else {
                pinCodeCode = null;
                pinCodeGetCityData = null;
            }
            // Re-points slot 0 at the current city data, or clears it when the pin code or its
            // city is null, so edits to a newly assigned city are observed.
            updateRegistration(0, pinCodeGetCityData);
            if (pinCodeGetCityData != null) {
                // read pinCode.cityData.cityName
                codeGet = pinCodeGetCityData.getCityName();
            }
            // Java string concatenation turns a null part into the text "null". A city name Pune
            // with code 411001 gives "Pune - 411001", while no pin code at all gives "null -
            // null".
            String cityNameWithSeparator = (codeGet) + (" - ");
            codeGet = (cityNameWithSeparator) + (pinCodeCode);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The mask equals the one above, so the text is written exactly when it was
            // recomputed.
            BindingAdapters.setTextForView(this.locationText, codeGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone forces a full refresh, because the only mask used, 0x1f, contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
