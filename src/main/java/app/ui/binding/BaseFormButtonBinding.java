/*
 * Abstract binding base that exposes one MaterialButton and keeps a bindable Form field; the
 * constructor only forwards the component, root and local field count to ViewDataBinding, and
 * subclasses implement setForm.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Form;
import com.google.android.material.button.MaterialButton;

public abstract class BaseFormButtonBinding extends ViewDataBinding {
    @Bindable
    protected Form form;

    public final MaterialButton formButton;

    protected BaseFormButtonBinding(Object bindingComponent, View root, int localFieldCount,
        MaterialButton formButton) {
        super(bindingComponent, root, localFieldCount);
        this.formButton = formButton;
    }
    public abstract void setForm(@Nullable Form Form);
}
