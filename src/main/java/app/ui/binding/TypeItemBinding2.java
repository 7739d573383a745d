/*
 * Binds a selectable type item from one observable Type: the container's selected state, a title,
 * and a counter made invisible when it is zero. setType, or a change on the Type, sets bits in
 * pendingFlags. executeBindings snapshots and clears those bits, then updates only the views whose
 * masks overlap.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Type;

public class TypeItemBinding2 extends TypeItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bits: 0x1 is the type replaced or changed as a whole, and 0x2, 0x4 and 0x8 are its
     * properties 237, 271 and 70. 0x10 is a full refresh. The masks are 0x13 for selection, 0x15
     * for the title and 0x19 for the counter.
     */
    private long pendingFlags = -1L;
    private final LinearLayout layoutContainer;
    private final TextView titleView;
    private final TextView counterView;

    public TypeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private TypeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        layoutContainer = (LinearLayout) bindings[0];
        layoutContainer.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        counterView = (TextView) bindings[2];
        counterView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeType(Type type, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 237) {
            synchronized (this) {
                pendingFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 271) {
            synchronized (this) {
                pendingFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 70) {
            synchronized (this) {
                pendingFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setType(Type type) {
        // Slot 0, the only one, now observes the new type. Bit 0x1 is in every mask, so all three
        // views refresh.
        updateRegistration(0, type);
        this.type = type;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(281);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 281, the same id that setType notifies, is accepted; any other id
        // returns false.
        if (281 == variableId) {
            setType((Type) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long pending;
        synchronized (this) {
            pending = pendingFlags;
            pendingFlags = 0L;
        }
        Type type = this.type;
        String title = null;
        // flag is reused: it first records whether the counter is zero, then holds the selected
        // state before the views are written.
        boolean flag = false;
        String counterText;
        boolean counterHidden;
        if ((0x1fL & pending) != 0L) {
            boolean selected;
            if ((pending & 0x13L) != 0L && type != null) {
                selected = type.isSelected();
            } else {
                selected = false;
            }
            if ((pending & 0x15L) != 0L && type != null) {
                title = type.getTitle();
            } else {
                title = null;
            }
            if ((pending & 0x19L) != 0L) {
                int counter;
                if (type != null) {
                    counter = type.getCounter();
                } else {
                    counter = 0;
                }
                // Example: a counter of 0 gives the text "0" and hides the counter, while 3 gives
                // "3" and shows it. A null type counts as 0.
                if (counter == 0) {
                    flag = true;
                }
                counterText = "" + counter;
                counterHidden = flag;
                flag = selected;
            } else {
                flag = selected;
                counterText = null;
                counterHidden = false;
            }
        } else {
            // When no flag is set, flag stays false and these values go unused, because no mask
            // matches.
            counterText = null;
            counterHidden = false;
        }
        if ((0x13L & pending) != 0L) {
            BindingAdapters.setViewSelected(layoutContainer, flag);
        }
        if ((0x15L & pending) != 0L) {
            BindingAdapters.setTextForView(titleView, title);
        }
        if ((pending & 0x19L) != 0L) {
            // Both calls share mask 0x19, so the counter's visibility and text always change
            // together.
            BindingAdapters.setViewInvisible(counterView, counterHidden);
            BindingAdapters.setTextForView(counterView, counterText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-refresh bit alone, which lies in all three masks.
            pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        // Only slot 0, the Type, is observed; any other slot returns false.
        if (index != 0) {
            return false;
        }
        return onChangeType((Type) obj, fieldId);
    }

}
