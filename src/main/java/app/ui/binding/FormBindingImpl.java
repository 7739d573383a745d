/*
 * Binds a form screen whose title and message texts come from a Form. The form is observed in slot
 * 0, so changes to the whole object and to its two watched properties arrive as dirty bits through
 * onFieldChange. executeBindings snapshots and clears the bits, reads only the getters whose bits
 * are set, writes each text view separately, and then runs the included error layout binding.
 * invalidateAll marks everything dirty, both here and in the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Form;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import app.ui.sheet.BindingAdapters;

public class FormBindingImpl extends FormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LoaderBinding errorLayout;
    private long mDirtyFlags = -1L;

    public FormBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0, the title in 1, the message in 2, the included error binding
        // in 3, and the parent layout and next button in 4 and 5, which are found by their ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 4, 2 and 1 go to the base fields in the order of the base constructor's
        // parameters, so both sides must change together.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[5]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Slot 3 holds a binding rather than a View, because the static block declares it as an
        // include inside the root.
        this.errorLayout = (LoaderBinding) bindings[3];
        setContainedBinding(this.errorLayout);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps a change reported by the form to a dirty bit: fieldId 0 sets 0x1, 111 sets 0x2 and 297
     * sets 0x4. Any other id returns false, so no rebind is requested.
     */
    private boolean onFormChanged(Form form, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 297) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setForm(@Nullable final Form form) {
        updateRegistration(0, form);
        this.form = form;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.form == variableId) {
            setForm((Form) variable);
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
        final Form form = this.form;
        java.lang.String formTitle = null;
        java.lang.String welcomeMessage = null;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 (0x1, 0x4 and 0x8) drives the message, and mask 11 (0x1, 0x2 and 0x8) drives
            // the title. For example, flags 0x4 give 4 & 13 = 4, so the message is read, while 4 &
            // 11 = 0 skips the title.
            if ((dirtyFlags & 13) != 0) {
                // With a null form, both texts are passed as null, so the views are cleared rather
                // than kept.
                if (form != null) {
                    welcomeMessage = form.getWelcomeMessage();
                }
            }
            if ((dirtyFlags & 11) != 0) {
                if (form != null) {
                    formTitle = form.getFormTitle();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setTextForView(this.messageText, welcomeMessage);
        }
        if ((dirtyFlags & 11) != 0) {
            BindingAdapters.setTextForView(this.titleText, formTitle);
        }
        // Always runs, so changes pending in the included error layout are applied in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 lies in both mask 11 and mask 13, so both texts are rewritten.
            this.mDirtyFlags = 8;
        }
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFormChanged((Form) object, fieldId);
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): form
        flag 1 (0x2L): form.formTitle
        flag 2 (0x4L): form.welcomeMessage
        flag 3 (0x8L): null
    flag mapping end*/

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The error layout is included directly in the root (slot 0), and its binding goes to slot
        // 3.
        sIncludes.setIncludes(0, new String[] {"include_layout_error"},new int[] {3}, new int[] { R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutParent, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }
}
