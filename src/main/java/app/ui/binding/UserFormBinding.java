/*
 * Abstract data-binding base for a user form. It holds the save button, the name, email and phone
 * inputs with their TextInputLayouts, and a status text, all passed in by a subclass, plus a User
 * variable set through the abstract setUser.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.User;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class UserFormBinding extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputLayout nameLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;
    public final TextView statusText;
    /**
     * Stored by the subclass's setUser; no getter is declared here, so only subclasses read it.
     */
    protected User user;

    /**
     * Inputs and their layouts arrive as separate arguments, so each input is paired with its
     * layout only by argument position.
     */
    protected UserFormBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton saveButton, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout, TextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.statusText = statusText;
    }

    public abstract void setUser(User user2);
}
