/*
 * Abstract base for a choice row binding. It exposes the left and right icons, the root layout and
 * the title as public views, and it holds the bindable Choice that a concrete subclass handles in
 * setChoice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Choice;

public abstract class ChoiceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    /**
     * The Choice last stored by a subclass's setChoice; it stays null until one is set.
     */
    @Bindable
    protected Choice choice;

    protected ChoiceBinding(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull RelativeLayout rootLayout,
                            @NonNull TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * Each concrete binding decides how a new Choice reaches its views.
     */
    public abstract void setChoice(@Nullable Choice choice);
}
