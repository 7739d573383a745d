/*
 * A selectable list of GenericData names, used as a bottom list. Each row shows its name, and its
 * divider is visible only when the row matches selectedItem by id. A tap stores the tapped item as
 * the selection, passes it to the listener with action code 1, and then redraws every row so only
 * the new match shows its divider. Callers can also change the selection through selectItem or
 * replace the whole list through setItems.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.GenericData;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.ItemHeaderBinding;

public final class BottomListAdapter extends RecyclerView.Adapter<BottomListAdapter.ViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<GenericData> items;
    /**
     * A null value means nothing is selected, so every row's divider is hidden.
     */
    private GenericData selectedItem;

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemHeaderBinding binding;

        public ViewHolder(ItemHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A holder that is mid-removal or not yet laid out has no position, and without this
            // return items.get(-1) would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is stored without a refresh, so the listener runs first and the single
            // notifyDataSetChanged below redraws afterwards.
            setSelectedItem(items.get(position));

            ItemClickListener itemClickListener = BottomListAdapter.this.listener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position, 1, items.get(position));
            }
            notifyDataSetChanged();
        }

        public final ItemHeaderBinding getBinding() {
            return this.binding;
        }
    }

    public BottomListAdapter(ArrayList<GenericData> arrayList, ItemClickListener itemClickListener) {
        this.items = arrayList;
        this.listener = itemClickListener;
    }

    /**
     * This only stores the selection and leaves the refresh to the caller; selectItem does both.
     */
    public final void setSelectedItem(GenericData paramGenericData) {
        this.selectedItem = paramGenericData;
    }

    public final void selectItem(GenericData paramGenericData) {
        this.selectedItem = paramGenericData;
        notifyDataSetChanged();
    }

    public final void setItems(ArrayList<GenericData> arrayList) {
        // The caller's list is kept by reference, so later changes to it show up at the next
        // rebind.
        this.items = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        GenericData genericData = (GenericData) obj;
        viewHolder.getBinding().titleText.setText(genericData.getName());
        // Example: if the selected item's getId compares equal to this row's, say both are 5, the
        // divider is VISIBLE (0); every other row is GONE (8).
        if (this.selectedItem == null || this.selectedItem.getId() != genericData.getId()) {
            viewHolder.getBinding().divider.setVisibility(8);
        } else {
            viewHolder.getBinding().divider.setVisibility(0);
        }
        // Binding runs now rather than on the next frame, so a recycled row never shows the
        // previous item's title or divider.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemHeaderBinding itemHeaderBinding = (ItemHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_for_bottom_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemHeaderBinding);
        // The root view carries its holder as a tag so code that has only the view can reach the
        // holder.
        viewHolder.getBinding().getRoot().setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
