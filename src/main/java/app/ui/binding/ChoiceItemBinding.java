/*
 * Abstract data-binding base for a choice row: it keeps the check box, radio button and root
 * layout that a subclass passes in after mapping its views. It also holds a Choice variable, which
 * subclasses store through the abstract setChoice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Choice;

public abstract class ChoiceItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final LinearLayout rootLayout;
    public final AppCompatRadioButton radioButton;
    /**
     * Written by the subclass's setChoice; no getter is declared here, so only subclasses read it.
     */
    protected Choice choice;

    protected ChoiceItemBinding(Object bindingComponent, View view, int localFieldCount, AppCompatCheckBox checkBox, LinearLayout rootLayout, AppCompatRadioButton radioButton) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
    }

    public abstract void setChoice(Choice choice2);
}
