/*
 * Abstract base for a PIN-code screen binding. It exposes ten views as public final fields: a back
 * image, a message text, submit and resend buttons, a country-code input, a code input, header and
 * content layouts, and timer and error texts. It also holds the bindable PinCode. The constructor
 * only stores the view references it is given. A concrete subclass supplies them from the inflated
 * layout and implements setPinCode, while getPinCode just returns the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.PinCode;
import com.google.android.material.button.MaterialButton;

public abstract class PinCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialButton resendButton;
    @NonNull
    public final AutoCompleteTextView countryCodeInput;
    @NonNull
    public final EditText pinCodeInput;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView errorText;
    /**
     * Null until a subclass stores a PinCode; getPinCode returns it as is.
     */
    @Bindable
    protected PinCode pinCode;

    protected PinCodeBinding(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView backImage,
                             @NonNull TextView messageText, @NonNull MaterialButton submitButton, @NonNull MaterialButton resendButton,
                             @NonNull AutoCompleteTextView countryCodeInput, @NonNull EditText pinCodeInput, @NonNull RelativeLayout headerLayout,
                             @NonNull RelativeLayout contentLayout, @NonNull TextView timerText, @NonNull TextView errorText) {
        // localFieldCount comes from the subclass and sets how many observable slots the base
        // binding keeps.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.messageText = messageText;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.countryCodeInput = countryCodeInput;
        this.pinCodeInput = pinCodeInput;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.timerText = timerText;
        this.errorText = errorText;
    }

    @Nullable
    public PinCode getPinCode() {
        return pinCode;
    }

    /**
     * Each concrete binding decides how a new PinCode is stored and shown.
     */
    public abstract void setPinCode(@Nullable PinCode pinCode);
}
