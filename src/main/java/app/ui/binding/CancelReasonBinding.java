/*
 * Binds a cancel-reason layout to a Field model and a CommunicationModeAdapter. Setters and
 * property-change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, then updates only the views they cover: the list
 * gets the adapter and the title shows the field's title. A nested error-layout binding is
 * invalidated, checked and executed together with this one, so both refresh in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.Field;
import com.google.android.material.button.MaterialButton;

import app.ui.adapter.CommunicationModeAdapter;
import app.ui.sheet.BindingAdapters;

/**
 * Dirty bits: 0x1 Field replaced or all its properties changed, 0x2 viewModel set, 0x4 Field
 * property 271 changed, 0x8 invalidateAll.
 */
public class CancelReasonBinding extends FieldListBinding {

    /**
     * Declares one include: the view at binding index 2 holds include_layout_error, and that
     * include's binding lands at index 4 of the 11-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
                2,
                new String[]{"include_layout_error"},
                new int[]{4},
                new int[]{
                        com.fortuneonline.app.R.layout.include_layout_error
                }
        );
        // Maps layout ids to binding indices 5 to 10, so mapBindings can place views that are
        // found by id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fortuneonline.app.R.id.layout_parent, 5);
        sViewsWithIds.put(com.fortuneonline.app.R.id.layout_top, 6);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnCancel, 7);
        sViewsWithIds.put(com.fortuneonline.app.R.id.txtTitle, 8);
        sViewsWithIds.put(com.fortuneonline.app.R.id.edtReason, 9);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnSubmit, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before the
     * first rebind.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rootLayout;
    private final RelativeLayout reasonContainer;
    private final TextView titleView;
    private final LoaderBinding errorInclude;

    public CancelReasonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills an array of 11 views, indexed by the
        // numbers used in the static tables and in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CancelReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the Field registered in setField.
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (MaterialButton) bindings[10]
                , (EditText) bindings[9]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[8]);
        // The tags placed by the layout only served to locate views during mapBindings, so each
        // bound view's tag is cleared afterwards.
        fieldList.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        reasonContainer = (RelativeLayout) bindings[2];
        reasonContainer.setTag(null);
        errorInclude = (LoaderBinding) bindings[4];
        // Registers the include as part of this binding; invalidateAll, hasPendingBindings and
        // executeBindings below also forward to it explicitly.
        setContainedBinding(errorInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone passes both the 0xa and 0xd guards in
            // executeBindings, so every binding runs.
            mDirtyFlags = 0x8L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested error layout also counts, so this binding reports itself
        // dirty until both are bound.
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField((com.belbera.app.ui.model.Field) object, fieldId);
        }
        return false;
    }

    private boolean onChangeField(com.belbera.app.ui.model.Field Field, int fieldId) {
        // Property id 0 means the whole Field changed and is treated like replacing it (0x1). 271
        // is the one property whose change rereads the title (0x4). Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 271) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CommunicationModeAdapter ViewModel) {
        // Unlike setField, the adapter is not registered for change notifications; only bit 0x2
        // marks it for the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setField(com.belbera.app.ui.model.Field Field) {
        // Registering in slot 0 stops observing any earlier Field and routes the new one's
        // property changes to onFieldChange with localFieldId 0.
        updateRegistration(0, Field);
        this.field = Field;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, telling the caller the variable was
        // not applied.
        if (com.fortuneonline.app.BR.viewModel == variableId) {
            setViewModel((CommunicationModeAdapter) variable);
        } else if (com.fortuneonline.app.BR.field == variableId) {
            setField((com.belbera.app.ui.model.Field) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Because the flags are snapshotted and zeroed under the lock, a change that arrives
            // during the pass sets fresh bits for another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommunicationModeAdapter ViewModel = viewModel;
        String titleViewTitle = null;
        com.belbera.app.ui.model.Field Field = field;
        // 0xa is the viewModel bit 0x2 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            fieldList.setAdapter(ViewModel);
        }
        // 0xd covers Field replaced (0x1), property 271 (0x4) and invalidate (0x8). For example, a
        // 271 change alone leaves 0xa clear, so only the title is rewritten and the adapter is not
        // reset. A null Field writes a null title.
        if ((dirtyFlags & 0xdL) != 0) {

            if (Field != null) {
                // read field.title
                titleViewTitle = Field.getTitle();
            }

            BindingAdapters.setTextForView(this.titleView, titleViewTitle);
        }
        // Runs the nested error layout's pending bindings after this layout's own, so both are
        // applied in the same pass.
        executeBindingsOn(errorInclude);
    }
}
