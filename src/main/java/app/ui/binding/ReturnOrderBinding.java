/*
 * Gives a return-order form typed access to its return option container, submit button, and
 * message text field with its input layout. The constructor only stores the views a subclass
 * passes in, and the class binds no model of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReturnOrderBinding extends ViewDataBinding {

    public final LinearLayout btnReturnOrder;
    public final MaterialButton btnSubmit;
    public final TextInputEditText editMessage;
    public final TextInputLayout layoutInputMessage;

    protected ReturnOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnReturnOrder,
                                 MaterialButton btnSubmit, TextInputEditText editMessage, TextInputLayout layoutInputMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReturnOrder = btnReturnOrder;
        this.btnSubmit = btnSubmit;
        this.editMessage = editMessage;
        this.layoutInputMessage = layoutInputMessage;
    }

}
