/*
 * Binds a web content layout whose title text shows the base class's url field and which includes
 * an error layout as a child LoaderBinding. It declares no settable variables, so setVariable
 * rejects every id. executeBindings applies the url when its bits are set and then always runs the
 * included binding's pending work. Both the pending-state check and full invalidation are
 * forwarded to the included binding.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.sheet.BindingAdapters;
import com.fortuneonline.app.R;

public class WebViewBinding extends WebContentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final LoaderBinding toolbarInclude;
    private long dirtyFlags = -1L;

    public WebViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (layout_toolbar) and slot 4 (webView) go to the base class; no observable fields
        // are registered.
        super(bindingComponent, view, 0, (View) bindings[2], (WebView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarInclude = (LoaderBinding) bindings[3];
        // Makes this binding the container of the included one, which executeBindingsOn below then
        // runs.
        setContainedBinding(this.toolbarInclude);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String url;
        long dirtyFlags3;
        synchronized (this) {
            dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        url = this.url;
        // Mask 3 applies the url after full invalidation, bit 2; a null url is passed to
        // setTextForView unchanged.
        if ((dirtyFlags3 & 3) != 0) {
            BindingAdapters.setTextForView(this.titleText, url);
        }
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own mask is
        // 0.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The include is invalidated too, so a single rebind refreshes both bindings.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        IncludedLayouts includes = new IncludedLayouts(5);
        sIncludes = includes;
        // Slot 0, the root, contains include_layout_error, whose binding lands in slot 3 and is
        // read by the constructor as toolbarInclude.
        includes.setIncludes(0, new String[]{"include_layout_error"}, new int[]{3}, new int[]{R.layout.include_layout_error});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.webView, 4);
    }
}
