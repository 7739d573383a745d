/*
 * Shows one row's columns in a RecyclerView, each item a fifth of the screen wide, with a check
 * box marking the column whose id matches the row's selected column. A click hands the column to
 * the ItemClickListener and then rebinds every item. The check marks follow whatever selectedRow
 * reports at bind time, so the row must already be updated, for example through updateSelectedRow,
 * when that rebind runs.
 */
package app.ui.adapter;

import app.ui.binding.MatrixColumnBinding;
import app.ui.sheet.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.MatrixColumn;
import com.belbera.app.ui.model.MatrixRow;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.ui.listener.ItemClickListener;

public final class MatrixColumnAdapter extends RecyclerView.Adapter<MatrixColumnAdapter.MatrixColumnViewHolder> {
    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up here once
     * a notify call rebinds the items.
     */
    private ArrayList<MatrixColumn> columns;
    private final ItemClickListener listener;
    private boolean selectable;
    /**
     * Must be non-null whenever items are bound, since onBindViewHolder calls getSelectedColumn on
     * it.
     */
    private MatrixRow selectedRow;

    public final class MatrixColumnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final MatrixColumnBinding binding;

        public MatrixColumnViewHolder(MatrixColumnBinding matrixColumnBinding) {
            super(matrixColumnBinding.getRoot());
            this.binding = matrixColumnBinding;
            matrixColumnBinding.getRoot().setOnClickListener(this);
            // The params are non-null because onCreateViewHolder inflates against the parent. The
            // division is integer division: a 1080-pixel screen gives 216-pixel columns and a
            // 1082-pixel screen also gives 216, so five columns never exceed the width.
            ViewGroup.LayoutParams layoutParams = matrixColumnBinding.getRoot().getLayoutParams();
            AppUtils.AppActions actions = AppUtils.actions;
            Context context = matrixColumnBinding.getRoot().getContext();
            // each column takes a fifth of the screen width
            layoutParams.width = actions.getScreenWidth(context) / 5;
        }

        public final MatrixColumnBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // A holder that is being removed or is not yet laid out has no position, and indexing
            // columns with -1 would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ItemClickListener itemClickListener = listener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition(), 1, columns.get(getAdapterPosition()));
            }
            // Rebinding every item refreshes each check box from selectedRow, which is how a moved
            // selection becomes visible.
            MatrixColumnAdapter.this.notifyDataSetChanged();
        }
    }

    public MatrixColumnAdapter(ArrayList<MatrixColumn> arrayList, MatrixRow matrixRow, boolean z, ItemClickListener itemClickListener) {
        this.columns = arrayList;
        this.selectedRow = matrixRow;
        this.selectable = z;
        this.listener = itemClickListener;
    }

    @Override
    public MatrixColumnViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        MatrixColumnBinding matrixColumnBinding = (MatrixColumnBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_for_matrix_column, viewGroup, false);
        MatrixColumnViewHolder matrixColumnViewHolder = new MatrixColumnViewHolder(matrixColumnBinding);
        // Tagging the root with its holder lets code that only has the view get the holder back.
        matrixColumnViewHolder.getBinding().getRoot().setTag(matrixColumnViewHolder);
        return matrixColumnViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.columns.size();
    }

    @Override
    public void onBindViewHolder(MatrixColumnViewHolder matrixColumnViewHolder, int i2) {
        Object obj = this.columns.get(i2);
        MatrixColumn matrixColumn = (MatrixColumn) obj;
        matrixColumnViewHolder.getBinding().setChecked(this.selectable);
        matrixColumnViewHolder.getBinding().setMatrixColumn(matrixColumn);
        // checked when this column is the row's selected column (ids compared ignoring case)
        matrixColumnViewHolder.getBinding().checkBox.setChecked(this.selectedRow.getSelectedColumn() != null && StringsKt.equals(this.selectedRow.getSelectedColumn().getColumnID(), matrixColumnViewHolder.getBinding().getMatrixColumn().getColumnID(), true));
        // Applies the binding now rather than on the next frame, so a recycled view never shows
        // the previous column's data.
        matrixColumnViewHolder.getBinding().executePendingBindings();
    }

    public final void updateSelectedRow(MatrixRow matrixRow, MatrixColumn matrixColumn) {
        this.selectedRow = matrixRow;
        // A full rebind is needed because both the previously checked item and the newly checked
        // item must redraw.
        notifyDataSetChanged();
    }
}
