/*
 * Abstract data-binding base for one matrix row: a LinearLayout root and a nested RecyclerView,
 * plus two variables, the MatrixRow model and a MatrixColumnAdapter. Setters are left to
 * subclasses, and the getters only return the protected fields, so they report whatever the
 * subclass has stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MatrixColumnAdapter;
import com.belbera.app.ui.model.MatrixRow;

public abstract class AbstractMatrixRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView matrixList;
    protected MatrixRow matrixRow;
    protected MatrixColumnAdapter matrixCell;

    protected AbstractMatrixRowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, RecyclerView matrixList) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.matrixList = matrixList;
    }

    public abstract void setMatrixRow(@Nullable MatrixRow matrixRow);

    @Nullable
    public MatrixRow getMatrixRow() {
        return matrixRow;
    }

    /**
     * The column adapter is its own variable with its own setter, so it can be replaced without
     * replacing the MatrixRow.
     */
    public abstract void setMatrixCell(@Nullable MatrixColumnAdapter matrixCell);

    @Nullable
    public MatrixColumnAdapter getMatrixCell() {
        return matrixCell;
    }
}
