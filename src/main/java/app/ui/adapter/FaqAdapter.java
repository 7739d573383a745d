/*
 * Shows a list of FAQ rows in which at most one row is expanded at a time. selectedPosition holds
 * the expanded row's index, or -1 when none is. onBindViewHolder reads it to show or hide
 * questionText and to turn expandIcon. A click in FaqViewHolder flips that index, tells the
 * listener and rebinds every row. setItems swaps in a whole new list and redraws.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import app.ui.binding.FaqItemBinding;
import com.belbera.app.ui.model.FAQ;
import com.fortuneonline.app.R;

import java.util.ArrayList;

/**
 * this class show the list of answers and questions
 */
public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private final ItemClickListener listener;
    private  ArrayList<FAQ> items;
    /**
     * -1 means no row is open. Only one index is kept, so opening a row closes whichever row was
     * open before.
     */
    private int selectedPosition =-1;


    public FaqAdapter(ArrayList<FAQ> items ,  ItemClickListener mItemClickListener) {
       this.items           =items;
        this. listener       =mItemClickListener;
    }

    @Override
    public FaqViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        FaqItemBinding   itemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_faq, parent, false);
        FaqViewHolder viewHolder   =new FaqViewHolder(itemBinding);
        // Stores the holder as the root view's tag, so code that holds only the row view can reach
        // its holder.
        viewHolder.getBinding().getRoot().setTag(viewHolder);

        return viewHolder;
    }



    @Override
    public void onBindViewHolder( FaqViewHolder holder, int pos) {
        Object   mObj      =items.get(pos);
        FAQ item =( FAQ ) mObj;
        holder.getBinding().setFaq(item);
        // Applies the new FAQ at once instead of on the next frame, so a recycled row never
        // briefly shows the previous item's text.
        holder.getBinding().executePendingBindings();
        // Both branches set visibility and rotation because recycled row views keep whatever state
        // they were last given. A 180 degree rotation flips the arrow for the open row.
        if(selectedPosition == pos) {
            holder.getBinding().questionText.setVisibility(View.VISIBLE);
            holder.getBinding().expandIcon.setRotation(180f);
        }
        else
        {
            holder.getBinding().questionText.setVisibility(View.GONE);
            holder.getBinding().expandIcon.setRotation(0f);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * this function set the data in the list
     */
    public final void setItems(ArrayList<FAQ> myList)
    {
        items=myList;
        // selectedPosition is not reset here, so the same index stays open in the new list.
        notifyDataSetChanged();
    }
   public final class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final FaqItemBinding binding;

        public FaqViewHolder(final FaqItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public final FaqItemBinding getBinding() {
            return binding;
        }

        // Handles the row being being clicked
        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the row is being removed or laid out again; returning
            // early keeps items.get from being called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: with row 2 open, a click on row 2 sets -1 and closes it, while a click on
            // row 4 sets 4.
            selectedPosition = (selectedPosition == getAdapterPosition()) ? -1 : getAdapterPosition();

                if(listener != null) {
                    listener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
                }

            // All rows are rebound so the row that was open before collapses as well.
            notifyDataSetChanged();
        }
    }
}
