/*
 * Shows filter types with at most one highlighted. selectedType holds the chosen Type, and
 * onBindViewHolder compares each row's id with it, setting the item's selected flag and painting
 * the row white on a match or transparent otherwise. A click stores the tapped type, tells the
 * listener and rebinds all rows. Other code can set the choice with setSelectedType, which does
 * not redraw, or with setSelectedTypeAndNotify, which does.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import app.ui.binding.TypeItemBinding;
import com.belbera.app.ui.model.Type;
import com.fortuneonline.app.R;

import java.util.ArrayList;

/**
 * this class use to show the list of types in the filter .
 *
 */
public final class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.TypeViewHolder> {
     private  ArrayList<Type>  items;
     /**
      * Null means nothing is highlighted, so every row is drawn transparent.
      */
     private Type selectedType ;
     private final ItemClickListener listener;


    public FilterTypeAdapter(ArrayList<Type> items, ItemClickListener mItemClickListener) {
        this.items = items;
        this.listener = mItemClickListener;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypeItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_type, parent, false);
        TypeViewHolder viewHolder = new TypeViewHolder(itemBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int pos) {
        Object obj = items.get(pos);
        Type item = (Type) obj;
        holder.getBinding().setType(item);
        holder.getBinding().executePendingBindings();
        // Rows are matched by id rather than by object identity, so a different Type object
        // carrying the same id is still highlighted. The item's flag is rewritten on each bind so
        // it always follows selectedType.
        boolean equal = selectedType != null && selectedType.getId() == item.getId();
        if (equal) {
            // The background is set in both branches because a recycled row view keeps the colour
            // it was last given.
            item.setSelected(true);
            ((View) holder.getBinding().getRoot()).setBackgroundColor(Color.WHITE);
        }
        else
         {
              item.setSelected(false);
             ((View) holder.getBinding().getRoot()).setBackgroundColor(Color.TRANSPARENT);

         }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
  public final class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       private final TypeItemBinding binding;

      public TypeViewHolder( TypeItemBinding binding) {
          super(binding.getRoot());
          this.binding = binding;
          this.binding.getRoot().setOnClickListener(this);
      }
      @Override
      public void onClick( View view) {
          if (getAdapterPosition() == RecyclerView.NO_POSITION) {
              return;
          }
          // Tapping the row that is already chosen keeps it chosen; there is no toggle. The redraw
          // happens through the notifyDataSetChanged call below.
          setSelectedType(items.get(getAdapterPosition()));

        if(listener != null) {
            listener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
        }

          notifyDataSetChanged();

      }

       public final TypeItemBinding getBinding() {
           return this.binding;
       }
   }

  /**
   * Use this one when the change comes from outside a click, so the highlight updates right away.
   */
  public final void setSelectedTypeAndNotify(Type type) {
      selectedType  =type;
      this.notifyDataSetChanged();
   }
    /**
     * Only stores the type. Rows keep their old look until something rebinds them.
     */
    public final void setSelectedType(Type type) {
        selectedType  =type;
    }

}
