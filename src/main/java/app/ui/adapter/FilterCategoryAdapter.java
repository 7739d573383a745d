/*
 * Shows filter categories and keeps selection in each Category object's own selected flag.
 * selectedId chooses the mode. When it is 2, a click toggles only the tapped category. Otherwise a
 * click makes the tapped category the only selected one, or clears it if it was already selected.
 * After each click the listener is told and every row is rebound so the bindings show the new
 * flags.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import app.ui.binding.CategoryItemBinding;
import com.belbera.app.ui.model.Category;
import com.fortuneonline.app.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * this class use to show the list of categories in the filter .
 *
 */
public final class FilterCategoryAdapter
  extends RecyclerView.Adapter<FilterCategoryAdapter.CategoryViewHolder>
{
    private  ArrayList<Category> items;
     /**
      * May be null. Null or any value other than 2 means single selection, for example 1 or null
      * both make a tap replace the current choice.
      */
     private Integer selectedId;

    private final ItemClickListener listener;

    /**
     * The list is used as given, and its Category objects are changed in place through
     * setSelected.
     */
    public FilterCategoryAdapter(ArrayList<Category> items, Integer selectedId, ItemClickListener listener) {
        this.items        =items;
        this.selectedId    =selectedId;
        this.listener     = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_category, parent, false);

        CategoryViewHolder viewHolder = new CategoryViewHolder(itemBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int pos) {
        Object obj = items.get(pos);
        Category item = (Category) obj;
        holder.getBinding().setCategory(item);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
 public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
 {
     private final CategoryItemBinding binding;

     public CategoryViewHolder( CategoryItemBinding binding) {
         super(binding.getRoot());
         this.binding=binding;
         this.binding.getRoot().setOnClickListener(this);
     }

     public final CategoryItemBinding getBinding() {
         return binding;
     }


     @Override
     public void onClick( View view) {
         if (getAdapterPosition() == RecyclerView.NO_POSITION) {
             return;
         }

         // selectedId is checked for null first because comparing it with 2 unboxes it, and
         // unboxing null would throw.
         if(selectedId != null && selectedId == 2) //allow multi selection
            toggleCategory(items.get(getAdapterPosition()));
         else
            selectCategory(items.get(getAdapterPosition()));
         if(listener != null) {
             // The second argument passed here is selectedId, the mode value, together with the
             // clicked category.
             listener.onItemClick(view, selectedId, 1, items.get(getAdapterPosition()));
         }
         // Every row is rebound because single selection can change the flags of many rows at
         // once.
         notifyDataSetChanged();
     }

 }
    /**
     * Flips only this category's flag and leaves the others alone. If A and B are selected,
     * tapping C leaves A, B and C selected.
     */
    private final void toggleCategory(Category item) {
        item.setSelected(!item.isSelected());
    }

    /**
     * Tapping a selected item clears only that item. Otherwise every category whose id equals the
     * tapped one becomes selected and all others are cleared. Objects.equals also copes with null
     * ids. Example: with A selected, tapping B leaves only B selected, and tapping B again leaves
     * none selected.
     */
    private final void selectCategory(Category item) {
        if(item.isSelected())
            item.setSelected(false);
        else
        { for(Category category : this.items){
            if(Objects.equals( category.getId(), item.getId()) )
                category.setSelected(true);
            else
                category.setSelected(false);
          }
       }
    }
 }
