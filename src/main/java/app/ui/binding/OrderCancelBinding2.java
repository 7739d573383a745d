/*
 * Binds an order-cancel screen: it locates twelve views, embeds an included error-layout binding
 * and attaches a reason adapter to a RecyclerView. The adapter is tracked by bit 2, and bit 4 is
 * the full refresh. The order is only stored in its field. Checks for pending work, invalidation
 * and execution are each passed on to the included LoaderBinding, which also runs at the end of
 * every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ReasonAdapter;
import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class OrderCancelBinding2 extends AbstractOrderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout;
  @Nullable
  private final LoaderBinding errorLayoutBinding;
  private long dirtyFlags = -1L;

  static {
    // Twelve views. The error layout is included at slot 3 inside the view at slot 1 and is
    // inflated as its own binding.
    sIncludes = new IncludedLayouts(12);
    int[] includeIndexes = new int[]{3};
    int[] includeLayoutIds = new int[]{R.layout.include_layout_error};
    String[] includeLayouts = new String[]{"include_layout_error"};
    sIncludes.setIncludes(1, includeLayouts, includeIndexes, includeLayoutIds);
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 11 are found by id, slots 0 to 2 by binding tags, and slot 3 through the include.
    sViewsWithIds.put(R.id.layout_parent, 4);
    sViewsWithIds.put(R.id.layout_top, 5);
    sViewsWithIds.put(R.id.btnCancel, 6);
    sViewsWithIds.put(R.id.txtTitle, 7);
    sViewsWithIds.put(R.id.layoutContent, 8);
    sViewsWithIds.put(R.id.edtReason, 9);
    sViewsWithIds.put(R.id.btnSubmit, 10);
    sViewsWithIds.put(R.id.layoutLoading, 11);
  }

  public OrderCancelBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private OrderCancelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, so the slot numbers jump around. A
    // layout change must keep these indexes and the id map in step.
    super(bindingComponent, root, 1, (ImageView) bindings[6], (MaterialButton) bindings[10], (EditText) bindings[9], (LinearLayout) bindings[8], (RelativeLayout) bindings[11], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[7]);
    this.sectionLayout.setTag((Object) null);
    this.itemsList.setTag((Object) null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag((Object) null);
    this.errorLayoutBinding = (LoaderBinding) bindings[3];
    // Registers the included binding as a child so it shares this binding's rebind cycle.
    this.setContainedBinding(this.errorLayoutBinding);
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

    // Pending work in either binding counts, because the included one keeps separate flags.
    return this.errorLayoutBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 overlaps mask 6, so invalidation re-sets the adapter; the included binding is
      // invalidated alongside it.
      this.dirtyFlags = 4L;
    }

    this.errorLayoutBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeOrder((Order) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public void setOrder(@Nullable Order order) {
    this.order = order;
  }

  @Override
  public void setListItem(@Nullable ReasonAdapter listItem) {
    this.listItem = listItem;
    synchronized (this) {
      // Bit 2 drives the adapter update in executeBindings.
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  private boolean onChangeOrder(Order order, int fieldId) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable ids are compared as literal numbers: 171 selects the order and 2 the reason
    // adapter. Any other id returns false.
    if (171 == variableId) {
      setOrder((Order) variable);
    } else if (2 == variableId) {
      setListItem((ReasonAdapter) variable);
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
    ReasonAdapter listItem = this.listItem;


    // 6 is bits 4 and 2.
    if ((dirtyFlags & 6) != 0L) {
      this.itemsList.setAdapter(listItem);
    }

    // The included error binding runs on every pass regardless of these flags.
    ViewDataBinding.executeBindingsOn(this.errorLayoutBinding);
  }
}
