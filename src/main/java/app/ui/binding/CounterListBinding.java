/*
 * Binds a pull-to-refresh list screen in which a SwipeRefreshLayout root wraps a container holding
 * a RecyclerView and an included error/loader layout. Setting the viewModel stores the
 * SurveyAdapter, marks a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the object lock, installs the adapter, shows the list only when an adapter is
 * present and flushes the included layout's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.SurveyAdapter;
import app.ui.sheet.BindingAdapters;

import com.fortuneonline.app.R;

public class CounterListBinding extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view at binding index 1 hosts include_layout_error, whose binding goes
        // to index 3 of the mapped array; txtTotalCounter gets index 4 so it can be handed to the
        // base class.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"include_layout_error"}, new int[]{3}, new int[]{R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTotalCounter, 4);
    }

    // views
    private final RelativeLayout mboundView0;
    /**
     * Dirty bits are 0x1 for a change in the included layout, 0x2 for a new viewModel and 0x4 for
     * full invalidation; the constructor's invalidateAll replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public CounterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CounterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LoaderBinding) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[0]
                , (TextView) bindings[4]
        );
        // Attaches the included binding before the first bind, since invalidateAll and
        // executeBindings below also drive it.
        setContainedBinding(this.includedLayout);
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeErrorLayout(LoaderBinding object, int fieldId) {
        // Field id 0 means the included binding changed as a whole; any other id is ignored and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SurveyAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.viewModel == variableId) {
            setViewModel((SurveyAdapter) variable);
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
        SurveyAdapter viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Mask 0x6 is hit after setViewModel (0x2) or a full invalidation (0x4), so the adapter
        // and the list's visibility are always pushed together.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(viewModel);
            BindingAdapters.setViewVisible(this.recyclerView, viewModelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Refresh colors are applied only on full invalidation, because no variable feeds
            // them.
            BindingAdapters.setRefreshColors(this.refreshLayout, true);
        }
        // Runs on every pass, so the included layout's pending bindings are flushed even when this
        // binding had no dirty bits of its own.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorLayout((LoaderBinding) object, fieldId);
        }
        return false;
    }
}
