/*
 * Connects the review form layout to ReviewFormBinding without binding any data. The constructor
 * maps twelve slots, the root plus eleven views located by id, and hands them to the base class.
 * setVariable accepts no variable and executeBindings only clears the dirty bits, so every view is
 * driven by callers through the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Product;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class ReviewFormBindingImpl extends ReviewFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ReviewFormBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root in slot 0, and slots 1 to 11 taken from the id table in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReviewFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved. The slot numbers follow the id table: for example,
        // slot 3 (btnCancel) becomes imageView and slot 4 (txtTitle) becomes titleText.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (MaterialButton) bindings[10]
                , (AppCompatRatingBar) bindings[9]
                , (AppCompatRatingBar) bindings[7]
                , (EditText) bindings[8]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (AppCompatRatingBar) bindings[5]
                , (AppCompatRatingBar) bindings[6]
                , (TextView) bindings[4]
        );
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0x1 when the object in local field 0 reports a whole-object change (fieldId 0);
     * any other id returns false.
     */
    private boolean onProductChanged(Product product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because no variable belongs to this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags lets hasPendingBindings report false
            // after the pass.
            mDirtyFlags = 0;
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
            // Any nonzero value is enough here; 0x2 only keeps a rebind pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductChanged((Product) object, fieldId);
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/

    static {
        sIncludes = null;
        // Each entry maps a view id to the slot that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_parent, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.orderDeliveryService, 5);
        sViewsWithIds.put(R.id.productHandling, 6);
        sViewsWithIds.put(R.id.deliveryTimings, 7);
        sViewsWithIds.put(R.id.edtComment, 8);
        sViewsWithIds.put(R.id.deliveryAgent, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
        sViewsWithIds.put(R.id.layoutLoading, 11);
    }
}
