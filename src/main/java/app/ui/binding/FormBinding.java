/*
 * Base type for a form screen binding. It exposes the next button, the parent layout, and the
 * message and title text views as public fields, and it holds the bindable Form that the
 * implementation's setForm stores.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Form;
import com.google.android.material.button.MaterialButton;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Only setForm writes this field; getForm returns whatever it last stored, or null before the
     * first call.
     */
    @Bindable
    protected Form form;
    protected FormBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull MaterialButton nextButton
            , @NonNull RelativeLayout parentLayout
            , @NonNull TextView messageText
            , @NonNull TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.parentLayout = parentLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setForm(@Nullable final Form form);
    @Nullable
    public Form getForm() {
        return form;
    }
}
