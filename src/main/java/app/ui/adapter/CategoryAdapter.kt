/*
 * Shows categories in a RecyclerView and narrows them by name through Android's Filter. The full
 * list stays in categories, and the rows come from filteredCategories; both start as the
 * constructor's list. CategoryFilter builds a new list of case-insensitive substring matches, and
 * publishResults swaps it in and redraws. Row clicks report the adapter position, code 1 and the
 * category taken from the list on screen.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseCategoryBinding
import app.ui.listener.ItemClickListener
import app.ui.sheet.AppUtils
import com.belbera.app.ui.model.Category
import com.fortuneonline.app.R
import kotlin.math.roundToInt

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>, Filterable {

    /**
     * Nullable, but the constructor and every assignment in this file store a non-null list, which
     * getItemCount relies on.
     */
    var filteredCategories: ArrayList<Category>?
    private val listener: ItemClickListener?
    private val categories: ArrayList<Category>
    private val spanCount: Int
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private var filter: app.ui.adapter.CategoryAdapter.CategoryFilter? = null

    constructor(categories: ArrayList<Category>, spanCount: Int, listener: ItemClickListener?) {
        this.filteredCategories = categories
        this.categories = categories
        this.spanCount = spanCount
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: BaseCategoryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_category, parent, false)
        val viewHolder = CategoryViewHolder(binding)
        binding.root.tag = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.binding.setCategory(filteredCategories?.get(position))
        holder.binding.executePendingBindings()

    }

    override fun getItemCount(): Int {
        return filteredCategories!!.size
    }

    /**
     * Only the shown list is replaced, so the next filter still searches the list given to the
     * constructor.
     */
    fun replaceCategories(categories: ArrayList<Category>) {
        this.filteredCategories = categories
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = CategoryFilter()
        }
        return filter as Filter
    }

    inner class CategoryViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

        val binding: BaseCategoryBinding

        constructor(binding: BaseCategoryBinding) : super(binding.root) {
            binding.root.setOnClickListener(this)
            this.binding = binding
            // With a span count of 2, each cell is sized to screen width divided by 3.25 and
            // rounded, so a 1080 px screen gives 332 px. Otherwise it fills the width and wraps
            // its content. The size is set once, when the holder is created.
            if (spanCount == 2) {
                binding.root.layoutParams.width = (AppUtils.actions.getScreenWidth(binding.root.context) / 3.25).roundToInt()
                binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        override fun onClick(v: View) {
            // adapterPosition is NO_POSITION while the item is being removed or changed, so the
            // guard keeps -1 from being used as an index.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(v, adapterPosition, 1, filteredCategories!![adapterPosition])
            }
        }
    }

    inner class CategoryFilter : Filter() {

        /**
         * An empty query returns the full list itself. Any other query keeps the categories whose
         * name contains it, ignoring case, so "air" matches "Dairy". A category with a null name
         * throws.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            if (charSequence.isEmpty()) {
                filterResults.values = categories
                filterResults.count = categories.size
            } else {
                val filteredCategories: ArrayList<Category> = ArrayList()

                for (category in categories) {
                    if (category.name!!.contains(charSequence.toString(), true)) {
                        filteredCategories.add(category)
                    }
                }
                filterResults.values = filteredCategories
                filterResults.count = filteredCategories.size
            }

            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList<Category> in
            // values.
            filteredCategories = filterResults.values as ArrayList<Category>
            val info = filterResults.count.toString();
            notifyDataSetChanged()
        }

    }
}
