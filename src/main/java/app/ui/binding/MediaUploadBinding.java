/*
 * Inflates a media upload layout and hands its six views to the superclass without binding any
 * data to them. A Field notification for the whole object records a dirty bit, and executeBindings
 * only clears the pending bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Field;
import com.fortuneonline.app.R;

public class MediaUploadBinding extends CategoryBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * VIEW_IDS maps layout ids to indexes in the array built by mapBindings; index 0 is the root
     * LinearLayout and has no entry here.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.layout_file_pick, 1);
        VIEW_IDS.put(R.id.ivMedia, 2);
        VIEW_IDS.put(R.id.layout_upload, 3);
        VIEW_IDS.put(R.id.layout_uploading, 4);
        VIEW_IDS.put(R.id.ivClose, 5);
    }

    /* dirty flags:
        0x1L: field
        0x2L: full rebind
    */
    private long mDirtyFlags = -1L;

    public MediaUploadBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private MediaUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.containerOne.setTag(null);
        setRootTag(root);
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
            // The full-rebind bit 0x2 only makes hasPendingBindings report true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField((Field) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-object notification (id 0) marks bit 0x1; any other id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeField(Field Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        // nothing is bound; only the pending flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
