/*
 * Binds a category row whose checkbox shows the category's name and selected state. setCategory
 * registers the category as the observed object in local slot 0, so its property changes arrive
 * through onFieldChange and onCategoryChanged as dirty bits. executeBindings snapshots and clears
 * those bits, calls only the getters whose bits are set, and updates the checked state and the
 * text separately.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Category;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui.sheet.BindingAdapters;

public class CategoryItemBindingImpl extends CategoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatCheckBox checkBox;
    private long mDirtyFlags = -1L;

    public CategoryItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout in slot 0 and the checkbox in slot 1, with no includes and no
        // views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for the observed category in slot 0.
        super(bindingComponent, root, 1
        );
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.checkBox = ((AppCompatCheckBox) bindings[1]);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps a change reported by the category to a dirty bit: fieldId 0 (the whole object) sets
     * 0x1, 237 sets 0x2 and 164 sets 0x4. Any other id returns false, so no rebind is requested.
     */
    private boolean onCategoryChanged(Category category, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.category == variableId) {
            setCategory((Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = false;
        final Category category = this.category;
        java.lang.String name = null;
        // Mask 15 covers all four bits, so nothing is read when none is set.
        if ((dirtyFlags & 15) != 0) {
            // Mask 11 (0x1, 0x2 and 0x8): a new category, a change to its selected state, or a
            // full invalidate refreshes the checked state. For example, flags 0x2 give 2 & 11 = 2,
            // so setChecked runs, while 2 & 13 = 0 leaves the text alone.
            if ((dirtyFlags & 11) != 0) {
                // With a null category, selected stays false and name stays null, so the row is
                // cleared rather than left showing the previous category.
                if (category != null) {
                    selected = category.isSelected();
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (category != null) {
                    name = category.getName();
                }
            }
        }
        if ((dirtyFlags & 11) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setTextForView(this.checkBox, name);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is in both mask 11 and mask 13, so one invalidate refreshes both the checked
            // state and the text.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setCategory(@Nullable final Category category) {
        // Moves the change listener in slot 0 from the previous category to this one, so later
        // changes to the old object no longer mark this row dirty.
        updateRegistration(0, category);
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 exists, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onCategoryChanged((Category) object, fieldId);
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): category.selected
        flag 2 (0x4L): category.name
        flag 3 (0x8L): null
    flag mapping end*/

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
