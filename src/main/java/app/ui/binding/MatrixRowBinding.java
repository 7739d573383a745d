/*
 * Binds one matrix row. The row name goes into a TextView that is hidden when the name is empty,
 * and a column adapter is attached to the row's RecyclerView. The row is observed in slot 0, so
 * its change events arrive through onFieldChange; the adapter is a plain variable that only marks
 * the binding dirty when set. The bits are 1 for a new row, 2 for a new adapter, 4 for a row-name
 * change and 8 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MatrixColumnAdapter;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.MatrixRow;
import com.fortuneonline.app.R;

public class MatrixRowBinding extends AbstractMatrixRowBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout2;
  @NonNull
  private final TextView rowNameView;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the parent layout is looked up by id, at slot 3. Slots 0 to 2 come from binding tags.
    sViewsWithIds.put(R.id.layout_parent, 3);
  }

  public MatrixRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MatrixRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used for the observed MatrixRow.
    super(bindingComponent, root, 1, (LinearLayout) bindings[3], (RecyclerView) bindings[2]);
    this.rootLayout2 = (RelativeLayout) bindings[0];
    this.rootLayout2.setTag((Object) null);
    this.rowNameView = (TextView) bindings[1];
    this.rowNameView.setTag((Object) null);
    this.matrixList.setTag((Object) null);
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
      // Bit 8 is in both masks (13 and 10), so invalidation refreshes the name, its visibility and
      // the adapter.
      this.dirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeRow((MatrixRow) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public void setMatrixCell(@Nullable MatrixColumnAdapter matrixCell) {
    this.matrixCell = matrixCell;
    synchronized (this) {
      // Bit 2 lies only in mask 10, so a new adapter re-sets the list without touching the name.
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setMatrixRow(@Nullable MatrixRow matrixRow) {
    // Moves observation slot 0 to the new row so its later property changes are seen here.
    this.updateRegistration(0, matrixRow);
    this.matrixRow = matrixRow;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(233);
    super.requestRebind();
  }

  private boolean onChangeRow(MatrixRow row, int fieldId) {
    // Id 0 (all properties) is handled like a new row and sets bit 1. Id 235 sets bit 4, which
    // mask 13 reads to refresh the name. Any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    } else if (fieldId == 235) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
        return true;
      }
    } else {
      return false;
    }
  }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.matrixCell == variableId) {
            setMatrixCell((MatrixColumnAdapter) variable);
        } else if (com.fortuneonline.app.BR.matrixRow == variableId) {
            setMatrixRow((MatrixRow) variable);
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
    boolean rowNameEmpty = false;
    String rowName = null;
    MatrixRow matrixRow = this.matrixRow;
    MatrixColumnAdapter matrixCell = this.matrixCell;


    // 13 is bits 8, 4 and 1, the three ways the row name can change.
    if ((dirtyFlags & 13) != 0L) {
      // With a null row or a null name, rowName stays null and rowNameEmpty stays false, so the
      // view is cleared but left visible. An empty name "" gives true and hides it.
      if (matrixRow != null) {
        rowName = matrixRow.getRowName();
      }

      if (rowName != null) {
        rowNameEmpty = rowName.isEmpty();
      }
    }

    if ((dirtyFlags & 13) != 0L) {
      BindingAdapters.setTextForView(this.rowNameView, rowName);
      BindingAdapters.setViewInvisible(this.rowNameView, rowNameEmpty);
    }

    // 10 is bits 8 and 2, so a row change alone does not reattach the adapter.
    if ((dirtyFlags & 10) != 0L) {
      this.matrixList.setAdapter(matrixCell);
    }
  }
}
