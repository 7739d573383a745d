/*
 * Shows filter values and keeps selection in each GenericData object's own selected flag.
 * selectedId chooses the mode. When it is 2, a click toggles only the tapped value. For any other
 * value, including null, a click makes the tapped value the only selected one, or clears it if it
 * was already selected. After each click the listener gets selectedId and the item, and every row
 * is rebound.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import app.ui.binding.GenericDataBinding;
import com.belbera.app.ui.model.GenericData;
import com.fortuneonline.app.R;

import java.util.ArrayList;

/**
 * this class use to show the list of filter values .
 *
 */
public final class GenericDataAdapter extends RecyclerView.Adapter<GenericDataAdapter.GenericDataViewHolder> {
    private final ItemClickListener listener;
    /**
     * Null or any value other than 2 gives single selection; 2 lets several values stay selected
     * together.
     */
    private Integer selectedId;
     private  ArrayList<GenericData> items;



    /**
     * The list is used as given, and its items' selected flags are changed in place by clicks.
     */
    public GenericDataAdapter(ArrayList<GenericData> items, Integer selectedId, ItemClickListener  mItemClickListener) {
        this.items        =items;
        this.selectedId    =selectedId;
        this.listener     =mItemClickListener;
    }

    @Override
    public GenericDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GenericDataBinding  itemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_value, parent, false);

        GenericDataViewHolder viewHolder   =new GenericDataViewHolder(itemBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder( GenericDataViewHolder holder, int pos) {
        Object   mObj       =items.get(pos);
        GenericData item     =( GenericData ) mObj;
        // No selection state is set here; the row shows whatever the item's own flag already says
        // through the binding.
        holder.getBinding().setData(item);
        holder.getBinding().executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
   public final class GenericDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
     {
        private final GenericDataBinding binding;

         public GenericDataViewHolder( GenericDataBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public final GenericDataBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick( View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The null check comes first because comparing with 2 unboxes selectedId.
            if(selectedId != null && selectedId == 2) //allow multi selection
                toggleValue(items.get(getAdapterPosition()));
            else
                selectValue(items.get(getAdapterPosition()));

            if(listener != null) {
                // The listener receives the mode value selectedId in the position slot, along with
                // the clicked item.
                listener.onItemClick(view, selectedId, 1, items.get(getAdapterPosition()));
            }

            // A full redraw is needed because single selection can clear the flags of other rows.
            notifyDataSetChanged();
        }

    }
    /**
     * Flips only the tapped value. Example: with X selected, tapping Y leaves X and Y both
     * selected.
     */
    private final void toggleValue(GenericData item) {
        item.setSelected(!item.isSelected());
    }

    /**
     * A tap on a selected value clears just that value. Otherwise the loop sets true for every
     * item whose id matches the tapped one and false for the rest. Example: with X selected,
     * tapping Y leaves only Y selected.
     */
    private final void selectValue(GenericData item) {
      if(item.isSelected())
         item.setSelected(false);
         else
         {
             for(GenericData data : this.items){
                 if(data.getId() == item.getId())
                     data.setSelected(true);
                  else
                     data.setSelected(false);
               }
         }
    }
 }
