/*
 * Lists reasons for a single choice, with the choice tracked both as the adapter's selectedReason
 * and as a selected flag written onto each Reason while it is bound. Tapping a row stores that
 * row's reason as selected, reports it to the optional listener, and redraws every row so each
 * reason's flag is worked out again by id. setReasons replaces the list and redraws.
 * setSelectedReason only stores the choice, which reaches the rows at their next bind.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Reason;
import com.fortuneonline.app.R;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.binding.ReasonBinding;

public final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<Reason> reasons;
    /**
     * Null means nothing is chosen.
     */
    private Reason selectedReason;

    public ReasonAdapter(ArrayList<Reason> arrayList, ItemClickListener listener) {
        this.reasons = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        Reason reason = this.reasons.get(position);

        holder.getBinding().setReason(reason);
        holder.getBinding().executePendingBindings();
        // The flag is decided by comparing ids, so a different object with the same id counts as
        // selected. When nothing is selected, any reason whose id is null is flagged.
        reason.setSelected(Objects.equals(this.selectedReason == null ? null : this.selectedReason.getId(), reason.getId()));
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReasonBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_reason, parent, false);

        ReasonViewHolder holder = new ReasonViewHolder(itemBinding);
        holder.getBinding().getRoot().setTag(holder);

        return holder;
    }

    public final void setSelectedReason(Reason selectedReason) {
        this.selectedReason = selectedReason;
    }

    public final void setReasons(ArrayList<Reason> myList) {
        this.reasons = myList;

        notifyDataSetChanged();
    }

    public final class ReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ReasonBinding binding;

        public ReasonViewHolder(@NonNull ReasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(this);
        }

        public final ReasonBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
            // Returns early at NO_POSITION, because indexing the list with that value would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedReason(reasons.get(getAdapterPosition()));

            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition(), 1, reasons.get(getAdapterPosition()));
            }

            // The full redraw runs onBindViewHolder again for every row, and that is what clears
            // the flag on the previously selected reason.
            notifyDataSetChanged();
        }
    }
}
