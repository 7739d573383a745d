/*
 * Binds a survey FAQ layout that has no variables of its own and contains one included error
 * layout. Construction maps the inflated views into a six-slot array, passes them to the
 * superclass, adopts the included binding as a child and schedules a first rebind. All state is a
 * single pendingFlags word guarded by this. executeBindings clears that word and forwards to the
 * included binding, and hasPendingBindings reports pending work at either level.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class FaqSurveyBinding extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Six slots: index 0 is the root, index 1 is the included layout inserted at the root, and
        // indices 2 to 5 are the views looked up by id in viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"include_layout_error"}, new int[]{1}, new int[]{R.layout.include_layout_error});
    }

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layoutParent, 2);
        viewIdMap.put(R.id.txtAboutSurvey, 3);
        viewIdMap.put(R.id.txtSurveyFaq, 4);
        viewIdMap.put(R.id.btnJoinSurvey, 5);
    }

    private long pendingFlags = -1L;
    private final RelativeLayout rootLayout;

    public FaqSurveyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private FaqSurveyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (MaterialButton) bindings[5], (LoaderBinding) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // errorInclude is the inherited field filled from bindings[1]. Marking it as contained
        // routes its rebind requests through this binding.
        setContainedBinding(errorInclude);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a whole-object change (field id 0) of the included layout counts. It sets bit 0x1 and
     * returns true so a rebind is scheduled; any other property id is ignored and returns false.
     */
    private boolean onChangeErrorLayout(LoaderBinding errorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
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
            pendingFlags = 0L;
        }
        // The included error layout binds itself.
        ViewDataBinding.executeBindingsOn(errorInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2 instead of OR-ing into them. The included layout is then
        // invalidated too, so both levels rebind on the next pass.
        synchronized (this) {
            pendingFlags = 2L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        if (index != 0) {
            return false;
        }
        return onChangeErrorLayout((LoaderBinding) obj, fieldId);
    }

}
