/*
 * Abstract data-binding base for a layout with two variables, a Boolean checked flag and an
 * AttributeValue, which subclasses store in the protected fields through the abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.AttributeValue;

public abstract class AttributeValueBinding extends ViewDataBinding {
    protected Boolean checked;
    protected AttributeValue attributeValue;

    protected AttributeValueBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setChecked(Boolean bool);

    public abstract void setAttributeValue(AttributeValue attributeValue2);
}
