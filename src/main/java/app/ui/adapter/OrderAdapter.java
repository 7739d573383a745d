/*
 * A list of orders, where each row binds one Order and, when the order has products, gets a nested
 * OrderProductAdapter through its viewModel variable. A tap passes the order to the listener with
 * action code 1 and then redraws all rows. addOrders appends to the list and refreshes, so pages
 * of results can be added one after another.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.OrderDetailBinding;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<Order> items;

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OrderDetailBinding binding;

        public ViewHolder(OrderDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            ItemClickListener itemClickListener = OrderAdapter.this.listener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
            }
            notifyDataSetChanged();
        }

        public final OrderDetailBinding getBinding() {
            return this.binding;
        }
    }

    public OrderAdapter(ArrayList<Order> arrayList, ItemClickListener itemClickListener) {
        this.items = arrayList;
        this.listener = itemClickListener;
    }

    public final void addOrders(ArrayList<Order> arrayList) {
        // Orders are appended into the constructor's list, so the caller's list grows as well.
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        Order order = (Order) obj;
        viewHolder.getBinding().setOrder(order);
        viewHolder.getBinding().executePendingBindings();

        boolean showProducts = true;
        // Both a null list and an empty list count as having no products.
        boolean hasProducts = !(order.getProducts() == null || order.getProducts().isEmpty());
        OrderDetailBinding binding = viewHolder.getBinding();
        if (!hasProducts) {
            showProducts = false;
        }
        if (showProducts) {
            // A new product adapter is built on every bind, with a null listener.
            binding.setViewModel(new OrderProductAdapter(order.getProducts(), null));
        } else {
            // Setting null clears the product adapter that a recycled row may still hold from its
            // previous order.
            binding.setViewModel(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        OrderDetailBinding itemHeaderBinding = (OrderDetailBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_my_order, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemHeaderBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


}
