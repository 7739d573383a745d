/*
 * Locates the invite screen's views from the inflated root, records pending work as bits in a
 * mask, and applies it when executeBindings runs. setAdapter and setVariable record a new adapter
 * and request a rebind. invalidateAll marks everything and also invalidates the nested
 * error-layout binding. executeBindings copies and clears the mask under the lock, pushes the
 * adapter into the RecyclerView, loads the animated image on a full rebind, and finally runs the
 * nested binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

import app.ui.adapter.InviteeAdapter;
import app.ui.sheet.BindingAdapters;

public class InviteFriendBindingImpl extends InviteFriendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the root, contains one included layout, which is bound into slot 3 of the
        // bindings array. Slots 4 to 10 come from the id map below, and slots 1 and 2 are bound
        // views that have no entry there.
        sIncludes.setIncludes(0, new String[]{"include_layout_error"}, new int[]{3}, new int[]{R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.txt_offer, 6);
        sViewsWithIds.put(R.id.txtCode, 7);
        sViewsWithIds.put(R.id.btnShare, 8);
        sViewsWithIds.put(R.id.txtInviteeError, 9);
        sViewsWithIds.put(R.id.progressBarInvitee, 10);
    }


    // views
    private final RelativeLayout layoutRoot;
    private final GifImageView gifView;
    /**
     * Bit 0x1 marks a change in the nested error binding, 0x2 a new adapter and 0x4 a full
     * invalidation. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public InviteFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private InviteFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed field count because the nested error binding occupies local
        // field 0, which onFieldChange watches.
        super(bindingComponent, root, 1, (ImageView) bindings[5], (MaterialButton) bindings[8],
                (LinearLayout) bindings[4], (LoaderBinding) bindings[3], (RecyclerView) bindings[2],
                (ProgressBar) bindings[10], (TextView) bindings[7], (TextView) bindings[9],
                (TextView) bindings[6]);
        this.setContainedBinding(this.layoutError);
        this.recyclerView.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.gifView = (GifImageView) bindings[1];
        this.gifView.setTag(null);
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
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value instead of OR-ing it, since 0x4 alone is enough for every branch
            // in executeBindings to run.
            mDirtyFlags = 0x4L;
        }
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutError((LoaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutError(LoaderBinding LayoutError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(InviteeAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.adapter == variableId) {
            setAdapter((InviteeAdapter) variable);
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
        InviteeAdapter adapter = this.adapter;
        // Mask 0x6 reapplies the adapter after setAdapter (0x2) or a full invalidation (0x4). A
        // change in the nested binding alone (0x1) leaves the list untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.loadGifImage(this.gifView, "https://i.imgur.com/ZyAYNC9.gif", 0);
        }
        // Runs the included layout's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(this.layoutError);
    }
}
