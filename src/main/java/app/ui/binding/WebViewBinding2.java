/*
 * Binding for a root layout that holds a header view, a WebView and a progress bar, plus a loading
 * variable. It registers no observable fields, and executeBindings writes nothing to the views.
 * setLoading only stores the Boolean, and a rebind just clears dirtyFlags. The three views are
 * exposed through the parent class, which the constructor fills from the mapped array.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.BR;
import com.fortuneonline.app.R;

public class WebViewBinding2 extends WebProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Three id-only views take indices 1 to 3 after the root at 0, which gives the 4 slots
        // passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutHeader, 1);
        viewsWithIds.put(R.id.webView, 2);
        viewsWithIds.put(R.id.progressBar, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public WebViewBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observable slots are reserved, so no field-change events come in. The header is
        // passed as a plain View.
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (ProgressBar) bindings[3],
                (WebView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // Sets no dirty bit and requests no rebind; the value is only kept in the field.
        this.loading = loading;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the bits, so hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes hasPendingBindings report true until the next executeBindings.
            this.dirtyFlags = (long) 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every event is ignored.
        return false;
    }

}
