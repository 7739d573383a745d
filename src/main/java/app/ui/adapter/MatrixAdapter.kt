/*
 * Shows a list of matrix rows. Each row is bound through data binding to a row layout that holds
 * its own column adapter, built fresh on every bind. Picking a column reaches
 * ColumnSelectListener, which stores the choice on the row and passes it to that row's column
 * adapter. Tapping a row rebinds the whole list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractMatrixRowBinding
import app.ui.listener.ItemClickListener
import com.belbera.app.ui.model.MatrixColumn
import com.belbera.app.ui.model.MatrixRow
import com.fortuneonline.app.R

class MatrixAdapter(
    private var arrayList: ArrayList<MatrixRow>,
    private val listener: ItemClickListener?
) :
    RecyclerView.Adapter<MatrixAdapter.MatrixViewHolder>() {

    class ColumnSelectListener(private val holder: MatrixViewHolder) : ItemClickListener {

        override fun onItemClick(
            view: View?,
            position: Int?,
            id: Int?,
            vararg arguments: Any?
        ) {
            // The first argument must be the picked MatrixColumn; any other type fails the cast.
            val column = arguments[0] as MatrixColumn
            holder.binding.matrixRow!!.selectedColumn = column
            holder.binding.matrixCell!!.updateSelectedRow(holder.binding.matrixRow!!, column)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatrixAdapter.MatrixViewHolder {
        val binding: AbstractMatrixRowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_for_matrix_row, parent, false
        )
        val viewHolder = MatrixViewHolder(binding)
        binding.root.tag = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(holder: MatrixViewHolder, position: Int) {
        val item: MatrixRow = arrayList[position]
        holder.binding.matrixRow = item
        // A new column adapter is made on every bind, so only what the MatrixRow itself holds,
        // such as selectedColumn, survives recycling. The third argument is true when the row has
        // no name.
        holder.binding.matrixCell = MatrixColumnAdapter(
            holder.binding.matrixRow!!.columns!!,
            holder.binding.matrixRow!!,
            holder.binding.matrixRow!!.rowName.isNullOrEmpty(), ColumnSelectListener(holder)
        )
        // Applies the new row and adapter now rather than on the next frame, so a recycled view
        // does not briefly show the previous row.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class MatrixViewHolder(val binding: AbstractMatrixRowBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
            // Rows fill the full width of the list
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        override fun onClick(view: View) {
            // Rebinds every row, which rebuilds every row's column adapter from its MatrixRow.
            this@MatrixAdapter.notifyDataSetChanged()
        }
    }
}
