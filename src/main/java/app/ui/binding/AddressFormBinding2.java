/*
 * Keeps an address entry form in step with an observable Address, its pin code, the pin code's
 * city and the city's state. setAddress or setVariable stores the address and marks it dirty, and
 * property-change callbacks arrive in onFieldChange, which maps each changed property to one bit
 * of mDirtyFlags. executeBindings later copies and clears those bits and rewrites only the edit
 * fields whose masks they hit. The four objects sit in listener slots 0 to 3, and executeBindings
 * re-registers them as it walks the chain, so a replaced pin code or city is also watched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.City;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.State;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui.sheet.BindingAdapters;

public class AddressFormBinding2 extends AddressFormBinding {
    /**
     * Maps the layout ids of views that carry no binding expression to their index in the array
     * that mapBindings fills. Indices 0 to 10 are the root and the ten bound inputs, so these ids
     * take 11 to 24, and the array size in the public constructor is 25.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutInputName, 11);
        sViewsWithIds.put(R.id.layoutInputMobile, 12);
        sViewsWithIds.put(R.id.layoutInputAlternateMobile, 13);
        sViewsWithIds.put(R.id.layoutInputPinCode, 14);
        sViewsWithIds.put(R.id.progressBarPinCode, 15);
        sViewsWithIds.put(R.id.layoutInputState, 16);
        sViewsWithIds.put(R.id.layoutInputAddressLine1, 17);
        sViewsWithIds.put(R.id.layoutInputAddressLine2, 18);
        sViewsWithIds.put(R.id.layoutInputCity, 19);
        sViewsWithIds.put(R.id.layoutInputLandmark, 20);
        sViewsWithIds.put(R.id.btnHome, 21);
        sViewsWithIds.put(R.id.btnWork, 22);
        sViewsWithIds.put(R.id.btnOther, 23);
        sViewsWithIds.put(R.id.btnSubmit, 24);
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 are set when the pin code, address, state or city object itself
     * reports a change (field id 0). Bits 0x10 to 0x1000, 0x2000 and 0x4000 each stand for one
     * property, and 0x8000 is a full rebind. Starting at -1 makes hasPendingBindings report true
     * before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    public AddressFormBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns 25 slots; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the listener slot count, matching the slots 0 to 3 that onFieldChange
        // handles. The views are handed to the superclass by array index, so every index here must
        // match sViewsWithIds and the layout's binding tags.
        super(bindingComponent, root, 4, (TextView) bindings[21], (TextView) bindings[23], (MaterialButton) bindings[24], (TextView) bindings[22],
                (AppCompatCheckBox) bindings[10], (TextInputEditText) bindings[6], (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[8], (TextInputEditText) bindings[9],
                (TextInputEditText) bindings[2], (TextInputEditText) bindings[4], (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[1], (TextInputLayout) bindings[17], (TextInputLayout) bindings[18], (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[19], (TextInputLayout) bindings[20], (TextInputLayout) bindings[12], (TextInputLayout) bindings[11],
                (TextInputLayout) bindings[14], (TextInputLayout) bindings[16], (ProgressBar) bindings[15]);
        // Clears the tags that mapBindings used to find the bound views, leaving each view's tag
        // property free for other code.
        this.checkDefault.setTag(null);
        this.etAddressLine1.setTag(null);
        this.etRoad.setTag(null);
        this.etAlternateMobile.setTag(null);
        this.etCity.setTag(null);
        this.etLandmark.setTag(null);
        this.etMobile.setTag(null);
        this.etPincode.setTag(null);
        this.etState.setTag(null);
        this.etName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first executeBindings fills every field and
        // attaches the error-clearing behaviour.
        invalidateAll();
    }

    @Override
    public void setAddress(com.belbera.app.ui.model.Address Address) {
        // Points listener slot 1 at the new address so its later property changes reach
        // onFieldChange case 1.
        updateRegistration(1, Address);
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules a later executeBindings pass rather than updating the views
        // here.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8000 is part of every view mask in executeBindings,
                // so this bit alone refreshes every view.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 pin code, 1 address, 2 state, 3
        // city. Returning true tells the caller a rebind is needed, and false means the property
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressPinCode((com.belbera.app.ui.model.PinCode) object, fieldId);
            case 1 :
                return onChangeAddress((com.belbera.app.ui.model.Address) object, fieldId);
            case 2 :
                return onChangeAddressPinCodeStateData((com.belbera.app.ui.model.State) object, fieldId);
            case 3 :
                return onChangeAddressPinCodeCityData((com.belbera.app.ui.model.City) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressPinCode(com.belbera.app.ui.model.PinCode AddressItemPinCode, int fieldId) {
        // Field id 0 means the whole pin code object changed, which sets 0x1 and so reaches the
        // pin code, city and state fields. Property 61 sets 0x10, which only the pin code field's
        // mask 0x8013 reads. Property 57 sets 0x8, read by the city and state fields. Property 30
        // sets 0x20, which only the city field's mask 0xc02b reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(com.belbera.app.ui.model.Address Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 232) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 258 sets 0x2000, which only the state field's mask 0xa00f reads. A change of the
     * state object itself sets 0x4, which the same mask reads.
     */
    private boolean onChangeAddressPinCodeStateData(com.belbera.app.ui.model.State AddressItemPinCodeStateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 258) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 256 sets the state bit 0x4, so the state name is re-read through the city. Property
     * 60 sets 0x4000, which reaches only the city field's mask 0xc02b. A change of the city object
     * itself sets 0x8, which refreshes both the city and state fields.
     */
    private boolean onChangeAddressPinCodeCityData(com.belbera.app.ui.model.City AddressItemPinCodeCityData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 256) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.address == variableId) {
            setAddress((com.belbera.app.ui.model.Address) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address addressItem = this.address;
        PinCode addressItemPinCode;
        boolean addressItemPinCodeIsNull;
        City pinCodeCityData;
        String addressItemMobile;
        String addressItemRoad;
        String addressItemPinCodeCode;
        String addressItemName;
        String addressItemAlternateMobile;
        String addressItemLandmark;
        String addressItemAddressLine1;
        String addressItemPinCodeStateDataStateName;
        boolean addressItemHasDefault;

        // 0xffff covers every stored bit. With none set, nothing is read and all locals fall to
        // null or false, and every view mask below is skipped.
        if ((dirtyFlags & 0xffffL) != 0) {
            // 0xe03f gathers the bits that touch the pin code chain: 0x1 to 0x20, 0x2000, 0x4000
            // and 0x8000. For example, a road change (0x400) skips this block and never reads the
            // pin code.
            if ((dirtyFlags & 0xe03fL) != 0) {
                // read AddressItem.pinCode
                addressItemPinCode = addressItem != null ? addressItem.getPinCode() : null;
                // Re-registering slot 0 on every read keeps the listener on whichever pin code the
                // address currently holds.
                updateRegistration(0, addressItemPinCode);
                // Records in scratch bits whether the pin code is null: 0x20000 when it is and
                // 0x10000 when it is not. Only 0x10000 later triggers building the area and city
                // text.
                if ((dirtyFlags & 0xc02bL) != 0) {
                    // read AddressItem.pinCode == null
                    addressItemPinCodeIsNull = addressItemPinCode == null;
                    if (addressItemPinCodeIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                } else {
                    addressItemPinCodeIsNull = false;
                }
                // 0x8013 matches a full rebind, pin code property 61 (0x10), the address object
                // (0x2) or the pin code object (0x1).
                addressItemPinCodeCode = (dirtyFlags & 0x8013L) != 0 && addressItemPinCode != null ? addressItemPinCode.getCode() : null;
                if ((dirtyFlags & 0xa00fL) != 0) {
                    // Walks from pin code to city to state and re-registers slots 3 and 2 along
                    // the way, so the state name field follows a replaced city or state.
                    pinCodeCityData = addressItemPinCode != null ? addressItemPinCode.getCityData() : null;
                    updateRegistration(3, pinCodeCityData);
                    State stateData = pinCodeCityData != null ? pinCodeCityData.getStateData() : null;
                    updateRegistration(2, stateData);
                    addressItemPinCodeStateDataStateName = stateData != null ? stateData.getStateName() : null;
                } else {
                    pinCodeCityData = null;
                    addressItemPinCodeStateDataStateName = null;
                }
            } else {
                addressItemPinCode = null;
                pinCodeCityData = null;
                addressItemPinCodeStateDataStateName = null;
                addressItemPinCodeCode = null;
                addressItemPinCodeIsNull = false;
            }
            // read AddressItem.road
            addressItemRoad = (dirtyFlags & 0x8402L) != 0 && addressItem != null ? addressItem.getRoad() : null;
            // read AddressItem.name
            addressItemName = (dirtyFlags & 0x8042L) != 0 && addressItem != null ? addressItem.getName() : null;
            // read AddressItem.alternateMobile
            addressItemAlternateMobile = (dirtyFlags & 0x8102L) != 0 && addressItem != null ? addressItem.getAlternateMobile() : null;
            // read AddressItem.hasDefault
            addressItemHasDefault = (dirtyFlags & 0x9002L) != 0 && addressItem != null ? addressItem.isHasDefault() : false;
            // read AddressItem.landmark
            addressItemLandmark = (dirtyFlags & 0x8802L) != 0 && addressItem != null ? addressItem.getLandmark() : null;
            // read AddressItem.addressLine1
            addressItemAddressLine1 = (dirtyFlags & 0x8202L) != 0 && addressItem != null ? addressItem.getAddressLine1() : null;
            // read AddressItem.mobile
            addressItemMobile = (dirtyFlags & 0x8082L) != 0 && addressItem != null ? addressItem.getMobile() : null;
        } else {
            addressItemMobile = null;
            addressItemPinCode = null;
            pinCodeCityData = null;
            addressItemRoad = null;
            addressItemPinCodeCode = null;
            addressItemPinCodeStateDataStateName = null;
            addressItemName = null;
            addressItemAlternateMobile = null;
            addressItemLandmark = null;
            addressItemAddressLine1 = null;
            addressItemPinCodeIsNull = false;
            addressItemHasDefault = false;
        }
        // area and city name, only needed when the pin code is set
        String pinCodeAreaCityName;
        // Built only when the pin code is known to be non-null; for example, area "Sector 5" and
        // city "Pune" give "Sector 5 - Pune". The city is fetched again here because this branch
        // can run when the earlier city read was skipped, such as when only 0x20 or 0x4000 is
        // dirty.
        if ((dirtyFlags & 0x10000L) != 0) {
            String addressItemPinCodeArea;
            if (addressItemPinCode != null) {
                addressItemPinCodeArea = addressItemPinCode.getArea();
                pinCodeCityData = addressItemPinCode.getCityData();
            } else {
                addressItemPinCodeArea = null;
            }
            updateRegistration(3, pinCodeCityData);
            String areaPrefix = addressItemPinCodeArea + " - ";
            pinCodeAreaCityName = areaPrefix + (pinCodeCityData != null ? pinCodeCityData.getCityName() : null);
        } else {
            pinCodeAreaCityName = null;
        }
        // The city field shows an empty string when the address has no pin code, and the area-city
        // text otherwise. When none of the 0xc02b bits are set, cityText stays null and the field
        // is left untouched.
        long cityTextFlags = dirtyFlags & 0xc02bL;
        String cityText = cityTextFlags != 0 ? (addressItemPinCodeIsNull ? "" : pinCodeAreaCityName) : null;
        if ((dirtyFlags & 0x9002L) != 0) {
            // Driven by the address object (0x2), property 121 (0x1000) or a full rebind.
            CompoundButtonBindingAdapter.setChecked(this.checkDefault, addressItemHasDefault);
        }
        // Only a full rebind attaches the error-clearing behaviour to the nine edit fields, so it
        // runs after invalidateAll and not on ordinary data changes.
        if ((dirtyFlags & 0x8000L) != 0) {
            Boolean enabled = Boolean.TRUE;
            BindingAdapters.clearErrorOnTextChange(this.etAddressLine1, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etRoad, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etAlternateMobile, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etCity, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etLandmark, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etMobile, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etPincode, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etState, enabled);
            BindingAdapters.clearErrorOnTextChange(this.etName, enabled);
        }
        // Each view below is rewritten only when its own mask matches, so a change to one property
        // leaves text typed into the other fields as it is.
        if ((dirtyFlags & 0x8202L) != 0) {
            BindingAdapters.setTextForView(this.etAddressLine1, addressItemAddressLine1);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            BindingAdapters.setTextForView(this.etRoad, addressItemRoad);
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            BindingAdapters.setTextForView(this.etAlternateMobile, addressItemAlternateMobile);
        }
        if (cityTextFlags != 0) {
            BindingAdapters.setTextForView(this.etCity, cityText);
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            BindingAdapters.setTextForView(this.etLandmark, addressItemLandmark);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            BindingAdapters.setTextForView(this.etMobile, addressItemMobile);
        }
        if ((dirtyFlags & 0x8013L) != 0) {
            BindingAdapters.setTextForView(this.etPincode, addressItemPinCodeCode);
        }
        if ((dirtyFlags & 0xa00fL) != 0) {
            // Shows the state name reached through pin code, city and state; it is null when any
            // link in that chain is null.
            BindingAdapters.setTextForView(this.etState, addressItemPinCodeStateDataStateName);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            BindingAdapters.setTextForView(this.etName, addressItemName);
        }
    }
}
