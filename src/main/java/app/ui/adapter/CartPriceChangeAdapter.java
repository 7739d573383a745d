/*
 * Displays product-info entries in a RecyclerView, binding each one to a row inflated from the
 * cart price change layout. There is no setter for the data, so the adapter keeps showing the list
 * it was given at construction.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.ProductInfoBinding2;

public final class CartPriceChangeAdapter extends RecyclerView.Adapter<CartPriceChangeAdapter.CartPriceChangeViewHolder> {

    private final ItemClickListener listener;
    /**
     * Held by reference, and getItemCount reads its size on every call, so entries added elsewhere
     * appear once the adapter is notified.
     */
    private ArrayList<ProductInfo> arrayList;

    public CartPriceChangeAdapter(ArrayList<ProductInfo> arrayList, ItemClickListener listener) {
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CartPriceChangeViewHolder holder, int position) {
        ProductInfo model = arrayList.get(position);

        holder.getBinding().setProductInfo(model);
        // executePendingBindings applies the new model immediately instead of on the next frame,
        // so a recycled row does not briefly show the previous product.
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public CartPriceChangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductInfoBinding2 itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cart_price_change, parent, false);

        CartPriceChangeViewHolder holder = new CartPriceChangeViewHolder(itemBinding);
        // Storing the holder as the root view's tag lets code that has only the row view get back
        // to its holder.
        holder.getBinding().getRoot().setTag(holder);

        return holder;
    }

    public final class CartPriceChangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ProductInfoBinding2 binding;

        public CartPriceChangeViewHolder(@NonNull ProductInfoBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Each holder is its own click listener and is registered once, when the holder is
            // created, rather than on every bind.
            this.binding.getRoot().setOnClickListener(this);
        }

        public final ProductInfoBinding2 getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
        }
    }
}
