/*
 * Binds a ProductListAdapter to the record list screen and drives an included LoaderBinding.
 * setAdapter stores the adapter, sets bit 0x4 and requests a rebind, while invalidateAll sets bit
 * 0x8. executeBindings snapshots and clears dirtyFlags, loads the banner and refresh colours on
 * 0x8, installs the adapter and its visibility on 0x4 or 0x8, and then binds the included layout.
 * setPinCode only stores its value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.ProductListAdapter;
import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.PinCode;
import com.fortuneonline.app.R;

public class RecordListBindingImpl extends RecordListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots are reserved; the include inside the layout's index-1 view, layoutRoot, places
        // the included binding in slot 4.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(
                1,
                new String[] {"include_layout_error"},
                new int[] {4},
                new int[] {R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTotalCounter, 5);
        sViewsWithIds.put(R.id.layoutNoRecord, 6);
        sViewsWithIds.put(R.id.layoutNoRecordOffer, 7);
        sViewsWithIds.put(R.id.layoutHeader, 8);
        sViewsWithIds.put(R.id.txtTitle, 9);
    }

    // views
    @NonNull
    private final RelativeLayout layoutRoot;

    // Dirty Flags
    private long dirtyFlags = -1L;

    public RecordListBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, and the SwipeRefreshLayout root is slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RecordListBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Observer slot 0 is for the pin code and slot 1 for the included binding, matching
        // onFieldChange.
        super(bindingComponent, root, 2,
                (LoaderBinding) bindings[4],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[7],
                (ImageView) bindings[3],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[0],
                (TextView) bindings[9],
                (TextView) bindings[5]);
        setContainedBinding(this.includeLayoutError);
        this.layoutRoot = (RelativeLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.imgBanner.setTag(null);
        this.recyclerOffers.setTag(null);
        this.swipeRefresh.setTag(null);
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
        // There is pending work if either this binding's own bits or the included binding's are
        // set.
        if (includeLayoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both tested masks, so the first pass loads the banner, sets the refresh
            // colours and installs the current adapter.
            dirtyFlags = 0x8L;
        }
        includeLayoutError.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPinCode((PinCode) object, fieldId);
            case 1 :
                return onIncludeLayoutError((LoaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPinCode(PinCode PinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIncludeLayoutError(LoaderBinding IncludeLayoutError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Pin-code changes set 0x1 and included-binding changes set 0x2; executeBindings
                // tests neither, so such a pass only runs executeBindingsOn(includeLayoutError).
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 sets the adapter and id 189 the pin code; any other id returns false.
        if (2 == variableId) {
            setAdapter((ProductListAdapter) variable);
        } else if (189 == variableId) {
            setPinCode((PinCode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductListAdapter adapter = this.mAdapter;
        // 0xc covers 0x4 from setAdapter and 0x8 from invalidateAll; for example, setAdapter(null)
        // gives 0x4, so the recycler gets a null adapter and hasAdapter is false.
        long adapterDirty = dirtyFlags & 0xcL;
        boolean hasAdapter = false;
        if (adapterDirty != 0 && adapter != null) {
            hasAdapter = true;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only on a full invalidation (bit 0x8), so the banner is loaded once per
            // invalidateAll rather than on each adapter change, with updatedAt passed as 0.
            BindingAdapters.loadImage(this.imgBanner, "https://i.imgur.com/EDMBn1d.png", androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgBanner.getContext(), R.drawable.ic_coming_soon_placeholder), 0L);
            BindingAdapters.setRefreshColors(this.swipeRefresh, true);
        }
        if (adapterDirty != 0) {
            this.recyclerOffers.setAdapter(adapter);
            // hasAdapter is true only when the adapter bits are set and the adapter is non-null,
            // and it is the value setViewVisible receives.
            BindingAdapters.setViewVisible(this.recyclerOffers, hasAdapter);
        }
        // The included layout is bound last, in the same pass.
        executeBindingsOn(includeLayoutError);
    }

    @Override
    public void setAdapter(@Nullable ProductListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // Only the adapter bit is marked, so the banner is not reloaded.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPinCode(@Nullable PinCode PinCode) {
        // No bit is set and no rebind is requested, so a new pin code does not by itself change
        // any view.
        this.mPinCode = PinCode;
    }
}
