/*
 * Shows attribute values in a RecyclerView, one data-bound row per value, and checks the row whose
 * id matches the single selected value. Tapping a row stores that row's value as selected, reports
 * it to the optional listener, and redraws every row so the old check mark clears and the new one
 * appears. setValues and selectAndRefresh replace the data or the selection from outside and then
 * redraw. setSelectedValue changes only the stored selection and leaves redrawing to the caller.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.AttributeValue;
import com.fortuneonline.app.R;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.binding.AttributeValueBinding;

public final class AttributeValueAdapter extends RecyclerView.Adapter<AttributeValueAdapter.AttributeValueViewHolder> {

    private final ItemClickListener listener;
    /**
     * Held by reference, not copied, and replaced wholesale by setValues.
     */
    private ArrayList<AttributeValue> values;
    /**
     * Null means nothing is chosen. Matching is by id, so a different object with the same id
     * still counts as selected.
     */
    private AttributeValue selectedValue;

    public AttributeValueAdapter(ArrayList<AttributeValue> arrayList, ItemClickListener listener) {
        this.values = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AttributeValueViewHolder holder, int position) {
        AttributeValue model = this.values.get(position);

        holder.getBinding().setAttributeValue(model);
        holder.getBinding().executePendingBindings();
        // Objects.equals keeps a null selection or a null id from throwing; when the selected id
        // and a row's id are both null, that row is checked too.
        holder.getBinding().setChecked(Objects.equals(this.selectedValue == null ? null : this.selectedValue.getId(), model.getId()));
    }

    @NonNull
    @Override
    public AttributeValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AttributeValueBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_attribute_value, parent, false);

        AttributeValueViewHolder holder = new AttributeValueViewHolder(itemBinding);
        holder.getBinding().getRoot().setTag(holder);

        return holder;
    }

    /**
     * Does not notify the adapter, so rows on screen keep their old check state until they are
     * next bound.
     */
    public final void setSelectedValue(AttributeValue selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final void selectAndRefresh(AttributeValue value) {
        this.selectedValue = value;

        notifyDataSetChanged();
    }

    public final void setValues(ArrayList<AttributeValue> myList) {
        this.values = myList;

        notifyDataSetChanged();
    }

    public final class AttributeValueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttributeValueBinding binding;

        public AttributeValueViewHolder(@NonNull AttributeValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(this);
        }

        public final AttributeValueBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
            // The position is NO_POSITION while the holder is being removed or after a data change
            // that has not yet been laid out, and indexing the list with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedValue(values.get(getAdapterPosition()));

            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition(), 1, values.get(getAdapterPosition()));
            }

            // The whole list is redrawn because the previously checked row can be anywhere, not
            // only at this position.
            notifyDataSetChanged();
        }
    }
}
