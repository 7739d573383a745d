/*
 * Captures the seven views of an alert-dialog layout and hands them to the button-bar superclass.
 * The layout declares no variables, so its binding pass updates no views. Six views are found
 * through the id map, and the one at slot 0 is found by its binding tag.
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
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class AlertDialogBinding extends AbstractButtonBarBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings returns; the constructor casts
    // by these same slot numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageViewIcon, 1);
    sViewsWithIds.put(R.id.text_view_title, 2);
    sViewsWithIds.put(R.id.text_view_message, 3);
    sViewsWithIds.put(R.id.layout_action, 4);
    sViewsWithIds.put(R.id.button_positive, 5);
    sViewsWithIds.put(R.id.button_negative, 6);
  }

  public AlertDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, since nothing is observed. The arguments follow the superclass
    // parameter order, so the slots appear as 6, 5, 1, 4, 0, 2, 3.
    super(bindingComponent, root, 0, (MaterialButton) bindings[6], (MaterialButton) bindings[5], (ImageView) bindings[1], (LinearLayout) bindings[4], (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
    this.footerLayout.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag. It keeps hasPendingBindings true until executeBindings runs.
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so a pass only marks the work as done.
      this.dirtyFlags = 0L;
    }
  }
}
