/*
 * Concrete support-form binding that locates ten views, hands them to SupportFormBinding, keeps
 * the root and the included LoaderBinding privately, and binds no variables. Once per
 * invalidateAll, its single binding step passes true to clearErrorOnTextChange for the title,
 * mobile and message fields and then binds the included layout. hasPendingBindings and
 * invalidateAll cover both this binding and the included one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;

import app.ui.sheet.BindingAdapters;

public class SupportFormBindingImpl extends SupportFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly in the root (layout index 0), and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                0,
                new String[] {"include_layout_error"},
                new int[] {4},
                new int[] {R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutInputTitle, 5);
        sViewsWithIds.put(R.id.layoutInputMobile, 6);
        sViewsWithIds.put(R.id.layoutInputMessage, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
        sViewsWithIds.put(R.id.webView, 9);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    private final LoaderBinding includeLayoutError;

    // States
    private long dirtyFlags = -1L;

    public SupportFormBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SupportFormBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 0 means onFieldChange always returns false; the title, mobile and
        // message edits come from slots 3, 2 and 1.
        super(bindingComponent, root, 0,
                (com.google.android.material.button.MaterialButton) bindings[8],
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[1],
                (com.google.android.material.textfield.TextInputLayout) bindings[7],
                (com.google.android.material.textfield.TextInputLayout) bindings[6],
                (com.google.android.material.textfield.TextInputLayout) bindings[5],
                (android.webkit.WebView) bindings[9]);
        this.editTitle.setTag(null);
        this.editMobile.setTag(null);
        this.editMessage.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // The included binding is kept in a private field and registered as contained, so
        // invalidateAll, hasPendingBindings and executeBindings can reach it.
        this.includeLayoutError = (LoaderBinding) bindings[4];
        setContainedBinding(this.includeLayoutError);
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
        if (includeLayoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only one executeBindings tests, so each invalidateAll re-applies the
            // three clearErrorOnTextChange calls on the next pass.
            dirtyFlags = 0x1L;
        }
        includeLayoutError.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every setVariable call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With no own bit set, this pass only binds the included layout.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.clearErrorOnTextChange(this.editTitle, true);
            BindingAdapters.clearErrorOnTextChange(this.editMobile, true);
            BindingAdapters.clearErrorOnTextChange(this.editMessage, true);
        }
        // This runs on every pass, whether or not this binding's own bit was set.
        executeBindingsOn(includeLayoutError);
    }
}
