/*
 * Shows the products of an order as data-bound rows and forwards taps to an optional
 * ItemClickListener. onCreateViewHolder inflates and tags a ProductViewHolder, onBindViewHolder
 * sets the OrderProductInfo through setInfo, and the holder's onClick reports action code 1 with
 * the product under the tapped row. The list is kept by reference, so changes the caller makes to
 * it appear once the adapter is notified.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.OrderProductInfo;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.OrderProductBinding;

public final class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder> {
    private ArrayList<OrderProductInfo> arrayList;
    private final ItemClickListener listener;

    public OrderProductAdapter(ArrayList<OrderProductInfo> arrayList, ItemClickListener listener) {
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Object obj = arrayList.get(position);
        OrderProductInfo order = (OrderProductInfo) obj;
        holder.getBinding().setInfo(order);
        // Applies the binding now, so a recycled row shows its new product on this frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewHolderType) {
        OrderProductBinding itemBinding =
                (OrderProductBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_order_list_product, viewGroup, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(itemBinding);
        // Tagging the root with its holder lets code that has only the view get back to the
        // holder.
        productViewHolder.getBinding().getRoot().setTag(productViewHolder);
        return productViewHolder;
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderProductBinding binding;

        public ProductViewHolder(OrderProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is clickable, with the holder acting as its listener.
            binding.getRoot().setOnClickListener(this);
        }

        public OrderProductBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read at click time, so the reported item follows any shifts in
                // the list since the row was bound.
                listener.onItemClick(view, getAdapterPosition(), 1, arrayList.get(getAdapterPosition()));
            }
        }
    }
}
