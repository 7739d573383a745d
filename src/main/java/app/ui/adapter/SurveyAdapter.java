/*
 * Shows forms as clickable rows, each sized to half the screen width when its holder is created.
 * Binding just hands the Form to the layout binding. A click passes the position and form to the
 * listener and then rebinds every row. setItems replaces the whole list and redraws.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import app.ui.binding.BaseFormButtonBinding;
import app.ui.sheet.AppUtils;
import com.belbera.app.ui.model.Form;
import com.fortuneonline.app.R;

import java.util.ArrayList;

/**
 * this class use to show the forms list, each item half the screen wide.
 */
public final class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {
    private  ArrayList<Form> items;
    private final ItemClickListener listener;

    /**
     * The list is kept by reference and only swapped out wholesale by setItems.
     */
    public SurveyAdapter(ArrayList<Form> items ,  ItemClickListener mItemClickListener) {
        this.items          =items;
        this. listener      =mItemClickListener;
    }

    @Override
    public SurveyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        BaseFormButtonBinding  itemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_survey, parent, false);
        SurveyViewHolder viewHolder   =new SurveyViewHolder(itemBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder( SurveyViewHolder holder, int pos) {
        Object   mObj   =items.get(pos);
        Form     item   =( Form ) mObj;
        holder.getBinding().setForm(item);
        // Applies the form immediately so a recycled row never flashes the previous form.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * The new list replaces the old one instead of being merged, and the whole view is redrawn.
     */
    public final void setItems(ArrayList<Form> myList){
        this.items=myList;
        notifyDataSetChanged();
    }
   public final class SurveyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final BaseFormButtonBinding binding;

        public SurveyViewHolder( BaseFormButtonBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            this.binding.getRoot().setOnClickListener(this);

            // The width is read once per holder, so a later change in screen width only affects
            // holders created after it.
            int width = AppUtils.actions.getScreenWidth(binding.getRoot().getContext());
            // Integer division halves the width: a 1080 pixel screen gives 540 per row, and 1081
            // also gives 540.
            binding.getRoot().getLayoutParams().width =width / 2;
        }

        public final BaseFormButtonBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick( View view) {
            if(listener != null) {
                // The listener receives the row view, its adapter position, the constant 1 and the
                // Form at that position.
                listener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
            }
            notifyDataSetChanged();
        }
    }
}
