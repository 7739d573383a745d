/*
 * Binds a loading overlay with no data variables: two progress bars and an error text view go to
 * LoaderBinding, and the root RelativeLayout is kept privately. The only state is a single dirty
 * bit, set by invalidateAll and cleared by an executeBindings that changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;

public class ProgressOverlayBinding extends LoaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    
    // bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from these ids; slot 0 is the root.
        sViewsWithIds.put(R.id.txtError, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.progressBarMore, 3);
    }

    public ProgressOverlayBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
       this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private ProgressOverlayBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The order is progressBar (slot 2), progressBarMore (slot 3), then txtError (slot 1),
        // following LoaderBinding's constructor parameters rather than slot order.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id and stores nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit makes hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
