/*
 * Binds a Choice to a check box and a radio button inside a layout. setChoice and observed field
 * changes OR bits into dirtyFlags and request a rebind. executeBindings then writes the same title
 * and selected state to both buttons. Bit 1 means a new Choice, bit 2 is field 237, bit 4 is field
 * 271, and bit 8 is the full refresh from invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Choice;
import com.fortuneonline.app.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ChoiceItemBinding2 extends ChoiceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // layout_parent has an id but no binding tag, so mapBindings puts it at index 3, after the
        // root at 0 and the tagged buttons at 1 and 2.
        viewsWithIds.put(R.id.layout_parent, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout3;
    /**
     * Replaced with 8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ChoiceItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ChoiceItemBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Array slots are passed in the parent constructor's parameter order: check box from index
        // 1, layout from index 3, radio button from index 2.
        super(bindingComponent, root, 1,
                (AppCompatCheckBox) bindings[1],
                (LinearLayout) bindings[3],
                (AppCompatRadioButton) bindings[2]);
        this.checkBox.setTag(null);
        this.rootLayout3 = (RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.radioButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * fieldId 237 sets bit 2, which feeds the selected mask 11. fieldId 271 sets bit 4, which
     * feeds the title mask 13. fieldId 0 sets bit 1, which both masks contain.
     */
    private boolean onChoiceChanged(Choice choice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 237) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 271) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setChoice(@Nullable Choice choice) {
        // Moves the change listener to the new Choice so its field changes arrive in onFieldChange
        // with slot 0.
        this.updateRegistration(0, choice);
        this.choice = choice;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id; a value that is not a Choice fails in the cast.
        if (com.fortuneonline.app.BR.choice == variableId) {
            setChoice((Choice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String choiceTitle = null;
        boolean choiceSelected = false;
        Choice choice;
        // Bits are copied and reset under the lock, so changes made during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        choice = this.choice;

        // 15 covers all four bits, so any pending bit leads to reading the Choice.
        if ((dirtyFlags & 15L) != 0L) {

            // 13 is 8, 4 and 1. A null choice leaves the title null.
            if ((dirtyFlags & 13L) != 0L) {
                if (choice != null) {
                    // read choice.title
                    choiceTitle = choice.getTitle();
                }
            }
            // 11 is 8, 2 and 1. A null choice leaves selected false, which unchecks both buttons.
            if ((dirtyFlags & 11L) != 0L) {
                if (choice != null) {
                    // read choice.selected
                    choiceSelected = choice.isSelected();
                }
            }
        }
        if ((dirtyFlags & 11L) != 0L) {
            // Both buttons get the same state, so whichever one the layout shows stays in step.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, choiceSelected);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, choiceSelected);
        }
        if ((dirtyFlags & 13L) != 0L) {
            BindingAdapters.setTextForView(this.checkBox, choiceTitle);
            BindingAdapters.setTextForView(this.radioButton, choiceTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only bit 8, which is contained in both masks, so the next pass writes title
            // and state.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the Choice, is registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChoiceChanged((Choice) object, fieldId);
    }

}
