/*
 * A single-choice radio list of string labels. Each row's radio button is checked only when its
 * position equals selectedIndex, which starts at 0, so the first row shows as checked before any
 * call. A tap only forwards the position and label to the listener with action code 1 and does not
 * move the check. The check moves only when setSelectedIndex is called, which redraws every row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.RadioOptionBinding;

public final class CommunicationModeAdapter extends RecyclerView.Adapter<CommunicationModeAdapter.ViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<String> items;
    private int selectedIndex;

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final RadioOptionBinding binding;

        public ViewHolder(RadioOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            // The row is forced to full width after inflation, when its layout params already
            // exist because it was inflated against the parent.
            binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        public void onClick(View view) {

            ItemClickListener itemClickListener = CommunicationModeAdapter.this.listener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
            }
        }

        public final RadioOptionBinding getBinding() {
            return this.binding;
        }
    }

    public CommunicationModeAdapter(ArrayList<String> arrayList, ItemClickListener itemClickListener) {
        this.items = arrayList;
        this.listener = itemClickListener;
    }

    /**
     * An index outside 0 to size-1, such as -1, leaves every radio button unchecked.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public final void addItems(ArrayList<String> arrayList) {
        // New labels are appended into the same list passed to the constructor, so the caller's
        // list grows too.
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        String iconVisible = (String) obj;
        viewHolder.getBinding().setLabel(iconVisible);
        // Example: with selectedIndex 2, only the row at position 2 is checked and all others are
        // cleared, which resets recycled rows as well.
        viewHolder.getBinding().radioButton.setChecked(position == this.selectedIndex);
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RadioOptionBinding itemHeaderBinding = (RadioOptionBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_for_mode_of_communication, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemHeaderBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


}
