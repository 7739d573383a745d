/*
 * Binds a NotificationAdapter to a RecyclerView and embeds the binding of an included error
 * layout. Its own dirty bits cover the adapter and a full refresh. Checks for pending work,
 * invalidation and execution are each forwarded to the included LoaderBinding, which keeps
 * separate flags, so the two stay in step. executeBindings sets the adapter when needed and then
 * always runs the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.NotificationAdapter;
import com.fortuneonline.app.R;

public class ErrorListBinding extends AbstractItemListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Three views in total. The include at slot 2 sits under the view at slot 0 and is inflated as
    // its own binding from the named layout.
    sIncludes = new IncludedLayouts(3);
    int[] includeIndexes = new int[]{2};
    int[] includeLayoutIds = new int[]{R.layout.include_layout_error};
    String[] includeLayouts = new String[]{"include_layout_error"};
    sIncludes.setIncludes(0, includeLayouts, includeIndexes, includeLayoutIds);
    sViewsWithIds = null;
  }

  public ErrorListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The included layout arrives as a LoaderBinding at slot 2, and the single local field slot is
    // used for it.
    super(bindingComponent, root, 1, (LoaderBinding) bindings[2], (RecyclerView) bindings[1]);
    // Registers the included binding as a child so it takes part in this binding's rebind cycle.
    this.setContainedBinding(this.headerBinding);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag((Object) null);
    this.recyclerView.setTag((Object) null);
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

    // Reports pending work when either this binding or the included one has unapplied changes.
    return this.headerBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 overlaps the adapter mask 6, so after invalidation the adapter is set again. The
      // included binding is invalidated as well because its flags are separate.
      this.dirtyFlags = 4L;
    }

    this.headerBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeBinding((LoaderBinding) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public void setItemList(@Nullable NotificationAdapter itemList) {
    this.itemList = itemList;
    synchronized (this) {
      // Bit 2 is the adapter bit. A null adapter is stored and later set on the list like any
      // other value.
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  private boolean onChangeBinding(LoaderBinding headerBinding, int fieldId) {
    // Field id 0 from the included binding sets bit 1, which lies outside mask 6. It therefore
    // makes this binding pending without resetting the adapter.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    } else {
      return false;
    }
  }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.itemList == variableId) {
            setItemList((NotificationAdapter) variable);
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
      this.dirtyFlags = 0L;
    }
    NotificationAdapter itemList = this.itemList;


    // Mask 6 is bit 4 (full refresh) or bit 2 (new adapter).
    if ((dirtyFlags & 6) != 0L) {
      this.recyclerView.setAdapter(itemList);
    }

    // Runs on every pass, whatever this binding's own flags were.
    ViewDataBinding.executeBindingsOn(this.headerBinding);
  }
}
