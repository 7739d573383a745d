/*
 * Finds all nine views of the list dialog layout from the inflated root and hands eight of them to
 * the parent constructor, keeping the root in its own field. There are no variables to bind, so
 * the dirty mask only records whether invalidateAll has run. executeBindings just clears that
 * mask, so the binding has nothing more to do once the views are found.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fortuneonline.app.R;

public class ListDialogBindingImpl extends ListDialogBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_parent, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.btnDone, 5);
        sViewsWithIds.put(R.id.listView, 6);
        sViewsWithIds.put(R.id.viewDivider, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }


    // views
    private final RelativeLayout layoutParent2;
    private long mDirtyFlags = -1L;

    public ListDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root, and indexes 1 to 8 come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[5],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (RecyclerView) bindings[6],
                (ProgressBar) bindings[8], (TextView) bindings[4], (View) bindings[7]);
        // The root is kept as layoutParent2 because the inherited layoutParent field already holds
        // the view at index 1.
        this.layoutParent2 = (RelativeLayout) bindings[0];
        this.layoutParent2.setTag(null);
        this.setRootTag(root);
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
            // With nothing to refresh, this bit only makes hasPendingBindings report true until
            // the next executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
