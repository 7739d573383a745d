/*
 * Shows product cards in a RecyclerView, binding each one to its ProductInfo and to the
 * adapter-wide listType string, which is passed to the binding's image URL setter. The display
 * type chosen at construction sets each holder's card width once. Type 2 sizes a card to the
 * screen width divided by 2.12, and any other value stretches it to the parent's width.
 * addProducts appends to the current list in place, while setProducts swaps in another list, and
 * both redraw everything. Taps pass the position and product to the optional listener.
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

import app.ui.sheet.AppUtils;
import app.ui.binding.ProductInfoBinding;

public final class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<ProductInfo> products;
    /**
     * Read only when a holder is created, and it has no setter.
     */
    private int displayType;
    /**
     * The same string is given to every row's setImageUrl.
     */
    private String listType;

    public ProductListAdapter(ArrayList<ProductInfo> arrayList, int displayType, String listType, ItemClickListener listener) {
        this.products = arrayList;
        this.displayType = displayType;
        this.listType = listType;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductInfo model = this.products.get(position);

        holder.getBinding().setProductInfo(model);
        holder.getBinding().setImageUrl(this.listType);
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductInfoBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product, parent, false);

        ProductViewHolder holder = new ProductViewHolder(itemBinding);
        holder.getBinding().getRoot().setTag(holder);

        return holder;
    }

    public final void addProducts(ArrayList<ProductInfo> myList) {
        // Mutates the list passed to the constructor or to setProducts, so the caller's list grows
        // as well; a null myList throws NullPointerException.
        this.products.addAll(myList);

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so edits to it change what the adapter shows after the
     * next notify.
     */
    public final ArrayList<ProductInfo> getProducts() {
        return this.products;
    }

    public final void setProducts(ArrayList<ProductInfo> products) {
        this.products = products;

        notifyDataSetChanged();
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ProductInfoBinding binding;

        public ProductViewHolder(@NonNull ProductInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(this);

            // Display type 2: each item takes a little less than half the screen width
            if (displayType == 2) {
                // Example: on a screen 1080 pixels wide, 1080 / 2.12 ≈ 509.4, which rounds to 509,
                // so two cards take 1018 pixels and leave 62. The layout params exist because the
                // row was inflated with its parent, and the width is set once per holder, so it
                // carries over when the holder is recycled.
                this.binding.getRoot().getLayoutParams().width = (int) Math.round((double) AppUtils.actions.getScreenWidth(this.binding.getRoot().getContext()) / 2.12);
            } else {
                this.binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        public final ProductInfoBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition(), 1, products.get(getAdapterPosition()));
            }
        }
    }
}
