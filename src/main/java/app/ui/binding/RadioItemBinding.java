/*
 * Binds a radio option row to a plain String label that is shown as the radio button's text. It
 * observes no objects: local field count is 0 and onFieldChange always returns false. The text
 * therefore changes only when setLabel, called directly or through setVariable with id 84, sets
 * bit 1 and the next executeBindings applies it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.fortuneonline.app.R;

public class RadioItemBinding extends RadioOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // layout_parent is slot 2 and becomes the base class's LinearLayout; slot 0 is the root
        // and slot 1 the radio button.
        sViewsWithIds.put(R.id.layout_parent, 2);
    }

    private final RelativeLayout rootLayout;
    /**
     * Bits: 1 label set, 2 full invalidate; the constructor's invalidateAll leaves just 2.
     */
    private long dirtyFlags = -1L;

    public RadioItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view
                , ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }


    private RadioItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[2]
                , (AppCompatRadioButton) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.radioButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String label;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        label = this.label;
        // Mask 3 applies the label after either setLabel or invalidateAll; a null label is passed
        // on to setTextForView unchanged.
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.setTextForView(this.radioButton, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone makes the next pass rewrite the text from the stored label.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observed fields exist, so no property change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
