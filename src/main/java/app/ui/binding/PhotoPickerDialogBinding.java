/*
 * Locates the five views of a photo-picker dialog (a root layout, a title, and take, pick and
 * close cards) and hands them to the base class. There are no variables: setVariable rejects every
 * id and executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;

public class PhotoPickerDialogBinding extends BasePhotoDialogBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 4, and the root at slot 0 is found by its binding tag.
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.btnTakePhoto, 2);
    sViewsWithIds.put(R.id.btnPickPhoto, 3);
    sViewsWithIds.put(R.id.btnClose, 4);
  }

  public PhotoPickerDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PhotoPickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cards are passed in the order close, pick, take to match the base constructor, so they are
    // read from slots 4, 3 and 2.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (CardView) bindings[4], (CardView) bindings[3], (CardView) bindings[2], (TextView) bindings[1]);
    this.layoutRoot.setTag((Object) null);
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
      // A single bit, set only here, which keeps hasPendingBindings true until the next execution.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false reports that this layout has no variable with the given id.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
    this.dirtyFlags = 0L;
    }
  }
}
