/*
 * Shows notifications as data-bound rows, with an optional image, and forwards row taps to an
 * ItemClickListener. onBindViewHolder sets the Notification on the binding and clears the
 * binding's handler unless the notification is an order with at least one product. It then shows
 * or hides the image view depending on whether the notification has an image. addItems appends to
 * the same list the constructor received, so the caller's list grows as well.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Notification;
import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.binding.NotificationBinding;

import app.ui.sheet.BindingAdapters;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Held by reference, and addItems appends into it rather than into a copy.
     */
    private ArrayList<Notification> arrayList;
    private final ItemClickListener listener;

    public NotificationAdapter(ArrayList<Notification> arrayList, ItemClickListener listener) {
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Object obj = arrayList.get(position);
        Notification notification = (Notification) obj;
        holder.getBinding().setNotification(notification);
        holder.getBinding().executePendingBindings();
        // The type match is exact and case-sensitive, so only the string "order" takes the order
        // branch.
        if ("order".equals(notification.getType())) {
            Order order = notification.getOrder();
            // A missing order is handled like an order with no products, so neither case
            // dereferences null.
            Collection<?> products = order != null ? order.getProducts() : null;
            // Order notifications without products get no handler.
            if (products == null || products.isEmpty()) {
                // This adapter clears the handler but never sets one, so an order with products
                // leaves the binding's handler as it was.
                holder.getBinding().setHandler(null);
            }
        } else {
            holder.getBinding().setHandler(null);
        }
        // With an image, loads its media URL with a landscape placeholder and passes the image's
        // updated-at value along. Without one, the view is set to GONE so it takes no space. Both
        // branches set visibility because recycled rows keep whatever visibility they had before.
        if (holder.getBinding().getNotification().getImage() != null) {
            BindingAdapters.INSTANCE.loadImageOrDrawable(
                    holder.getBinding().imageView,
                    holder.getBinding().getNotification().getImage().getMediaURL(),
                    ContextCompat.getDrawable(
                            holder.getBinding().getRoot().getContext(),
                            R.drawable.place_holder_landscape
                    ),
                    holder.getBinding().getNotification().getImage().getUpdatedAt()
            );
            holder.getBinding().imageView.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewHolderType) {
        NotificationBinding itemBinding =
                (NotificationBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(viewGroup.getContext())
                        , R.layout.item_notification,
                        viewGroup, false
                );
        NotificationViewHolder notificationViewHolder = new NotificationViewHolder(itemBinding);
        // Tagging the root with its holder lets code that has only the view get back to the
        // holder.
        notificationViewHolder.getBinding().getRoot().setTag(notificationViewHolder);
        return notificationViewHolder;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final NotificationBinding binding;

        public NotificationViewHolder(NotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        public NotificationBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            ItemClickListener listener = NotificationAdapter.this.listener;
            if (listener != null)
                listener.onItemClick(view, getAdapterPosition(),
                        1, NotificationAdapter.this.arrayList.get(getAdapterPosition()));
        }
    }

    public final void addItems(ArrayList<Notification> myList) {
        arrayList.addAll(myList);
        // Redraws all rows, not only the appended range.
        notifyDataSetChanged();
    }
}
