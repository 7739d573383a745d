/*
 * Lists the product entries of one order as data-bound rows for an order detail screen. Each row
 * binds an OrderProductInfo through setProductInfo, and setItems swaps in a new list and redraws
 * everything. Rows are built from the list alone, and the constructor stores the Order and
 * listener alongside it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.OrderProductInfo;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.OrderProductInfoBinding;

public final class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {
    /**
     * Held by reference and replaced, not copied, by setItems.
     */
    private ArrayList<OrderProductInfo> arrayList;
    private final ItemClickListener listener;
    private Order order;

    public OrderDetailAdapter(ArrayList<OrderProductInfo> arrayList, Order order, ItemClickListener listener) {
        this.arrayList = arrayList;
        this.order = order;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(OrderDetailViewHolder holder, int position) {
        Object obj = arrayList.get(position);
        OrderProductInfo order = (OrderProductInfo) obj;
        holder.getBinding().setProductInfo(order);
        // Applies the binding now, so a recycled row doesn't show the previous product for a
        // frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewHolderType) {
        OrderProductInfoBinding itemBinding =
                (OrderProductInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_order_detail_product, viewGroup, false);
        OrderDetailViewHolder orderDetailViewHolder = new OrderDetailViewHolder(itemBinding);
        // Tagging the root with its holder lets code that has only the view get back to the
        // holder.
        orderDetailViewHolder.getBinding().getRoot().setTag(orderDetailViewHolder);
        return orderDetailViewHolder;
    }

    public final void setItems(ArrayList<OrderProductInfo> myList) {
        arrayList = myList;
        // Full redraw with no diff, and the new list is used by reference.
        notifyDataSetChanged();
    }

    public final class OrderDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderProductInfoBinding binding;

        public OrderDetailViewHolder(OrderProductInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder is registered as the row's click listener, and its onClick body is empty.
            binding.getRoot().setOnClickListener(this);
        }

        public OrderProductInfoBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
