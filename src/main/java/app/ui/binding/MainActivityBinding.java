/*
 * Binds the main activity layout, which has no data variables. The constructor looks up eleven
 * views: nine by the ids registered in the static block, which go to the HomeBinding superclass,
 * and two without ids, kept privately. The dirty flag only records the initial invalidation, and
 * executeBindings clears it without touching any view. Pending state is therefore true after
 * construction or invalidateAll and false after the next binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public class MainActivityBinding extends HomeBinding  {

    /**
     * No included layouts are declared, so sIncludes stays null and mapBindings handles no include
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    
    // bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slots 0 and 1 are left for the two views
        // that have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_content, 2);
        sViewsWithIds.put(R.id.bottom_navigation_view, 3);
        sViewsWithIds.put(R.id.llDownloadUpdate, 4);
        sViewsWithIds.put(R.id.llUpdateDownloadProgress, 5);
        sViewsWithIds.put(R.id.tvUpdateAvailable, 6);
        sViewsWithIds.put(R.id.tvUpdateAvailableMessage, 7);
        sViewsWithIds.put(R.id.llUpdateAction, 8);
        sViewsWithIds.put(R.id.btnNotNow, 9);
        sViewsWithIds.put(R.id.btnDownloadInstall, 10);
    }

    public MainActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
       // 11 is the size of the bindings array, one slot per mapped view, indices 0 to 10.
       this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    
    private MainActivityBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 0 means no observable objects are registered, matching onFieldChange
        // always returning false; the casts follow the superclass parameter order rather than
        // index order (index 10 comes second, index 9 third), and each must match the layout's
        // view type or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[3]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[9]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag after mapping frees the view's tag for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Invalidating last, after every field is assigned, schedules the first binding pass only
        // once all views are held.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the single flag this class uses, replacing the initial
                // -1 that marked every bit dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; there is no nested binding to ask.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags, making hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
