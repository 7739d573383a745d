/*
 * Binds a MatrixColumn and a boxed checked flag onto a row that holds a checkbox and a label.
 * Setters and the column's change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock, then updates only the views
 * whose inputs changed. The checkbox gets the negated checked value and the label gets the value
 * itself, so their visibility toggles in opposite directions. The label text follows the column's
 * name.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.MatrixColumn;

public class MatrixColumnCheckBinding extends MatrixColumnBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final RelativeLayout mRoot;
    private final TextView labelView;
    /* dirty flags:
        0x1L: matrixColumn
        0x2L: checked
        0x4L: matrixColumn.columnName
        0x8L: full rebind
    */
    private long mDirtyFlags = -1L;

    public MatrixColumnCheckBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views into an array: index 0 is the root RelativeLayout, 1 the
        // checkbox and 2 the label, and the private constructor unpacks them by these indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private MatrixColumnCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observable slots; slot 0 holds the MatrixColumn
        // registered in setMatrixColumn.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
        );
        this.checkBox.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        // The full-rebind bit 0x8 is part of both masks tested in executeBindings (0xa and 0xd),
        // so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMatrixColumn((com.belbera.app.ui.model.MatrixColumn) object, fieldId);
        }
        return false;
    }

    /**
     * Id 0 is the whole-object notification and sets the matrixColumn bit; id 65 sets the
     * columnName bit (0x4). Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeMatrixColumn(MatrixColumn MatrixColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMatrixColumn(MatrixColumn MatrixColumn) {
        // updateRegistration(0, ...) moves the slot-0 listener from the old column to the new one,
        // so the new column's property notifications arrive through onFieldChange case 0.
        updateRegistration(0, MatrixColumn);
        this.mMatrixColumn = MatrixColumn;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean Checked) {
        // Checked is not registered as observable, so only this setter marks it dirty (bit 0x2).
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.matrixColumn == variableId) {
            setMatrixColumn((MatrixColumn) variable);
        } else if (com.fortuneonline.app.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.mChecked;
        java.lang.String matrixColumnColumnName = null;
        boolean checkedFalse = false;
        com.belbera.app.ui.model.MatrixColumn matrixColumn = this.mMatrixColumn;
        boolean checkedUnboxed = false;


        // 0xf is the union of all four bits; with none set, nothing is computed or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xa means checked (0x2) or a full rebind (0x8). safeUnbox turns a null Boolean
            // into false, so a null checked gives the checkbox true and the label false.
            if ((dirtyFlags & 0xaL) != 0) {

                // read ViewDataBinding.safeUnbox(checked)
                checkedUnboxed = ViewDataBinding.safeUnbox(checked);

                // read !ViewDataBinding.safeUnbox(checked)
                checkedFalse = !checkedUnboxed;
            }

            // Mask 0xd means the column, its columnName or a full rebind; a null column leaves the
            // name null, and that null is passed to the label.
            if ((dirtyFlags & 0xdL) != 0) {

                if (matrixColumn != null) {
                    // read matrixColumn.columnName
                    matrixColumnColumnName = matrixColumn.getColumnName();
                }
            }
        }
        // Outside this mask checkedFalse and checkedUnboxed keep their false defaults, so the
        // visibility writes use the same mask to avoid hiding both views.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.setViewVisible(this.checkBox, checkedFalse);
            BindingAdapters.setViewVisible(this.labelView, checkedUnboxed);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setTextForView(this.labelView, matrixColumnColumnName);
        }
    }
}
