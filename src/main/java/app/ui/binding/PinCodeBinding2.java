/*
 * Abstract data-binding base for a pin-code screen. The constructor receives views that have
 * already been located and stores them in public final fields: title, subtitle, pin entry box,
 * done and update-location buttons, and the loading and top containers. A subclass supplies
 * setPinCode, and getPinCode reads the protected mPinCode field that the subclass writes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PinCodeBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnDone;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnUpdateLocation;

    @NonNull
    public final android.widget.EditText edtPinCode;

    @NonNull
    public final android.widget.RelativeLayout layoutLoading;

    @NonNull
    public final android.widget.RelativeLayout layoutTop;

    @NonNull
    public final android.widget.TextView txtSubTitle;

    @NonNull
    public final android.widget.TextView txtTitle;

    // variables
    protected com.belbera.app.ui.model.PinCode mPinCode;

    protected PinCodeBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnDone
        , com.google.android.material.button.MaterialButton btnUpdateLocation
        , android.widget.EditText edtPinCode
        , android.widget.RelativeLayout layoutLoading
        , android.widget.RelativeLayout layoutTop
        , android.widget.TextView txtSubTitle
        , android.widget.TextView txtTitle
    ) {

        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
        // listeners; the subclass passes its own count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.btnUpdateLocation = btnUpdateLocation;
        this.edtPinCode = edtPinCode;
        this.layoutLoading = layoutLoading;
        this.layoutTop = layoutTop;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Nullable
    public com.belbera.app.ui.model.PinCode getPinCode() {
        return mPinCode;
    }

    /**
     * PinCodeBindingImpl implements this by storing the value in mPinCode, which is what
     * getPinCode returns.
     */
    public abstract void setPinCode(@Nullable com.belbera.app.ui.model.PinCode PinCode);

}
