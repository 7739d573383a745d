/*
 * Shows settings rows from the item_setting layout and passes a tap on a row to the optional
 * listener, along with the row's position and Setting. The list is fixed at construction, with no
 * setter, and a tap redraws nothing.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Setting;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.SettingBinding;

public final class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    private final ItemClickListener listener;
    /**
     * Held by reference, so edits made to it elsewhere appear only once the adapter is notified.
     */
    private ArrayList<Setting> settings;

    public SettingAdapter(ArrayList<Setting> mArrayList, ItemClickListener listener) {
        this.settings = mArrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        holder.getBinding().setSetting(this.settings.get(position));
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SettingBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_setting, parent, false);

        // No tag is set on the root view here, so the holder cannot be reached through the view's
        // tag.
        return new SettingViewHolder(itemBinding);
    }

    public final class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SettingBinding binding;

        public SettingViewHolder(@NonNull SettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Registered once per holder; the position is looked up when a tap happens, not stored
            // here.
            this.binding.getRoot().setOnClickListener(this);
        }

        public final SettingBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (listener != null) {
                // When no listener was given, a tap does nothing.
                listener.onItemClick(view, getAdapterPosition(), 1, settings.get(getAdapterPosition()));
            }
        }
    }
}
