/*
 * A clickable list of invited users, each row bound to one User through the item_invitee layout. A
 * tap passes the user and its position to the listener with action code 1 and then redraws all
 * rows. The list is fixed at construction, as there is no method to replace or extend it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.BaseUserItemBinding;

public final class InviteeAdapter extends RecyclerView.Adapter<InviteeAdapter.ViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<User> items;

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final BaseUserItemBinding binding;

        public ViewHolder(BaseUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            ItemClickListener itemClickListener = InviteeAdapter.this.listener;
            if (itemClickListener != null) {
                // The adapter position is read twice, once for the callback position and once to
                // look up the user.
                itemClickListener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
            }
            // The full redraw runs after the listener returns, so any changes the listener makes
            // to the users appear on screen.
            notifyDataSetChanged();
        }

        public final BaseUserItemBinding getBinding() {
            return this.binding;
        }
    }

    public InviteeAdapter(ArrayList<User> arrayList, ItemClickListener itemClickListener) {
        this.items = arrayList;
        this.listener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        User user = (User) obj;

        // What each row displays is decided by the layout's binding expressions on this User.
        viewHolder.getBinding().setUser(user);

        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseUserItemBinding itemHeaderBinding = (BaseUserItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_invitee, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemHeaderBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


}
