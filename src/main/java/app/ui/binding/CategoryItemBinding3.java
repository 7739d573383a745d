/*
 * Shows a category's name in a TextView inside a LinearLayout root. onFieldChange turns Category
 * change reports into bits in mDirtyFlags. executeBindings later takes and clears those bits under
 * the lock, reads the name and pushes it through BindingAdapters.setTextForView. invalidateAll
 * forces the same path for the first or a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Category;

public class CategoryItemBinding3 extends CategoryItemBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks the whole Category, 0x2 its name and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;

    public CategoryItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no ID map, both views are found by binding tags: slot 0 is the root and slot 1 the
        // name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeCategory(Category Category, int fieldId) {
        // Field id 0 is the all-properties notification, so any change to the object as a whole
        // marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) { // name
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategory((Category) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected void executeBindings() {
        // Flags are copied and reset while holding the lock, so a change reported during the
        // update sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameJavaLangString = null;
        com.belbera.app.ui.model.Category category = this.mCategory;
        // Mask 0x7 covers all three bits; for example a name change sets 0x2, and 0x2 & 0x7 is
        // nonzero, so the name is read again. A null category leaves the name null, and that null
        // is passed to the text view.
        if ((dirtyFlags & 0x7L) != 0) {


                if (category != null) {
                    // read Category.name
                    nameJavaLangString = category.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setTextForView(this.nameText, nameJavaLangString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
