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

/**
 * Each text input comes as a pair: the TextInputEditText holding the value and the TextInputLayout
 * around it, matched by name suffix.
 */
public abstract class AddressFormBinding extends ViewDataBinding {

    public final TextView txtTitle;
    public final TextView txtSubtitle;
    public final MaterialButton btnSave;
    public final TextView txtLabel;
    public final AppCompatCheckBox checkDefault;
    public final TextInputEditText editFirstName;
    public final TextInputEditText editLastName;
    public final TextInputEditText editAddressLine1;
    public final TextInputEditText editAddressLine2;
    public final TextInputEditText editCity;
    public final TextInputEditText editState;
    public final TextInputEditText editPostalCode;
    public final TextInputEditText editCountry;
    public final TextInputEditText editPhone;
    public final TextInputLayout layoutFirstName;
    public final TextInputLayout layoutLastName;
    public final TextInputLayout layoutAddressLine1;
    public final TextInputLayout layoutAddressLine2;
    public final TextInputLayout layoutCity;
    public final TextInputLayout layoutState;
    public final TextInputLayout layoutPostalCode;
    public final TextInputLayout layoutCountry;
    public final TextInputLayout layoutPhone;
    public final ProgressBar progressBar;

    /**
     * Parameters are positional and many share a type. Swapping two of them, such as editCity and
     * editState, still compiles but wires the wrong view to the field.
     */
    protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtTitle,
                                 TextView txtSubtitle, MaterialButton btnSave, TextView txtLabel,
                                 AppCompatCheckBox checkDefault, TextInputEditText editFirstName,
                                 TextInputEditText editLastName, TextInputEditText editAddressLine1,
                                 TextInputEditText editAddressLine2, TextInputEditText editCity,
                                 TextInputEditText editState, TextInputEditText editPostalCode,
                                 TextInputEditText editCountry, TextInputEditText editPhone,
                                 TextInputLayout layoutFirstName, TextInputLayout layoutLastName,
                                 TextInputLayout layoutAddressLine1, TextInputLayout layoutAddressLine2,
                                 TextInputLayout layoutCity, TextInputLayout layoutState,
                                 TextInputLayout layoutPostalCode, TextInputLayout layoutCountry,
                                 TextInputLayout layoutPhone, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.btnSave = btnSave;
        this.txtLabel = txtLabel;
        this.checkDefault = checkDefault;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.editAddressLine1 = editAddressLine1;
        this.editAddressLine2 = editAddressLine2;
        this.editCity = editCity;
        this.editState = editState;
        this.editPostalCode = editPostalCode;
        this.editCountry = editCountry;
        this.editPhone = editPhone;
        this.layoutFirstName = layoutFirstName;
        this.layoutLastName = layoutLastName;
        this.layoutAddressLine1 = layoutAddressLine1;
        this.layoutAddressLine2 = layoutAddressLine2;
        this.layoutCity = layoutCity;
        this.layoutState = layoutState;
        this.layoutPostalCode = layoutPostalCode;
        this.layoutCountry = layoutCountry;
        this.layoutPhone = layoutPhone;
        this.progressBar = progressBar;
    }


    /**
     * Bound address, set through setAddress. The implementation decides how it fills the inputs.
     */
    protected Address address;

    public abstract void setAddress(Address address);


}
