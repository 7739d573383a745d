/*
 * Concrete referral-code binding that locates four views by id and binds no data: setVariable and
 * onFieldChange always return false, and executeBindings only clears dirtyFlags. The flag field
 * lets hasPendingBindings report true from construction until the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;

public class ReferralCodeBindingImpl extends ReferralCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and the three ids fill slots 1 to 3; the constructor
        // passes slot 3 as btnRedeemCode and slot 2 as btnShareCode to match the base
        // constructor's order.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnShareCode, 2);
        sViewsWithIds.put(R.id.btnRedeemCode, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    // State
    private long dirtyFlags = -1L;

    public ReferralCodeBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReferralCodeBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.cardview.widget.CardView) bindings[2]);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets the
            // flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
