/*
 * Gives form code typed handles to the views of an address entry screen, along with the Address
 * model the form shows. The views are text fields, each paired with its input layout, plus choice
 * and label texts, a default checkbox, a save button and a progress bar. Concrete subclasses pass
 * every view into the constructor, which stores them in final fields, so the references never
 * change after construction. The model takes a separate path: callers hand it to the abstract
 * setAddress, whose subclass body decides how it reaches the views, and getAddress reads back the
 * protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Address;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddressFormBinding extends ViewDataBinding {

    public final TextView btnHome;
    public final TextView btnOther;
    public final MaterialButton btnSave;
    public final TextView txtLabel;
    public final AppCompatCheckBox checkDefault;
    public final TextInputEditText etAddressLine1;
    public final TextInputEditText etAlternateMobile;
    public final TextInputEditText etCity;
    public final TextInputEditText etLandmark;
    public final TextInputEditText etMobile;
    public final TextInputEditText etName;
    public final TextInputEditText etPincode;
    public final TextInputEditText etRoad;
    public final TextInputEditText etState;
    public final TextInputLayout layoutHouseNo;
    public final TextInputLayout layoutRoad;
    public final TextInputLayout layoutAlternateMobile;
    public final TextInputLayout layoutCity;
    public final TextInputLayout layoutLandmark;
    public final TextInputLayout layoutMobile;
    public final TextInputLayout layoutName;
    public final TextInputLayout layoutPincode;
    public final TextInputLayout layoutState;
    public final ProgressBar progressBar;

    /**
     * Parameters are positional and many share a type. Swapping two of them, such as etMobile and
     * etName, still compiles but wires the wrong view to the field.
     */
    protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnHome,
                                 TextView btnOther, MaterialButton btnSave, TextView txtLabel,
                                 AppCompatCheckBox checkDefault, TextInputEditText etAddressLine1,
                                 TextInputEditText etAlternateMobile, TextInputEditText etCity,
                                 TextInputEditText etLandmark, TextInputEditText etMobile,
                                 TextInputEditText etName, TextInputEditText etPincode,
                                 TextInputEditText etRoad, TextInputEditText etState,
                                 TextInputLayout layoutHouseNo, TextInputLayout layoutRoad,
                                 TextInputLayout layoutAlternateMobile, TextInputLayout layoutCity,
                                 TextInputLayout layoutLandmark, TextInputLayout layoutMobile,
                                 TextInputLayout layoutName, TextInputLayout layoutPincode,
                                 TextInputLayout layoutState, ProgressBar progressBar) {
        // The base class receives the binding component, the root view and the number of
        // observable fields the subclass will track. The view arguments below are stored without
        // checks, so a null passed for any of them stays null in its field.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHome = btnHome;
        this.btnOther = btnOther;
        this.btnSave = btnSave;
        this.txtLabel = txtLabel;
        this.checkDefault = checkDefault;
        this.etAddressLine1 = etAddressLine1;
        this.etAlternateMobile = etAlternateMobile;
        this.etCity = etCity;
        this.etLandmark = etLandmark;
        this.etMobile = etMobile;
        this.etName = etName;
        this.etPincode = etPincode;
        this.etRoad = etRoad;
        this.etState = etState;
        this.layoutHouseNo = layoutHouseNo;
        this.layoutRoad = layoutRoad;
        this.layoutAlternateMobile = layoutAlternateMobile;
        this.layoutCity = layoutCity;
        this.layoutLandmark = layoutLandmark;
        this.layoutMobile = layoutMobile;
        this.layoutName = layoutName;
        this.layoutPincode = layoutPincode;
        this.layoutState = layoutState;
        this.progressBar = progressBar;
    }


    /**
     * Read by getAddress; it stays null until a subclass assigns it.
     */
    protected Address address;

    public abstract void setAddress(Address address);

    /**
     * Returns the stored model as it is, with no rebinding; the result is null before any subclass
     * has set it.
     */
    public Address getAddress() {
        return address;
    }


}
