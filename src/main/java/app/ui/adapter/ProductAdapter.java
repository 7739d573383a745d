/*
 * Shows favourite products at full width and lets each be removed by tapping its favourite icon.
 * Each bind marks the product as a favourite and wires the icon click. That click calls onFavorite
 * on the product, tells the listener when the last item is about to go, removes the item from
 * items and redraws. A row click is passed on to the listener, and addItems appends more products.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import app.ui.binding.ProductInfoBinding;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;

import java.util.ArrayList;

/**
 * this class use to show favourite products, each item at full width.
 *
 */
public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
     private  ArrayList<ProductInfo> items;
     private final ItemClickListener listener;

    public ProductAdapter(ArrayList<ProductInfo> items , ItemClickListener mItemClickListener) {
        this.items           =items;
        this. listener       =mItemClickListener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductInfoBinding   itemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product, parent, false);
        ProductViewHolder viewHolder   =new ProductViewHolder(itemBinding);
        viewHolder.getBinding().getRoot().setTag(viewHolder);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ProductViewHolder holder, int pos) {
        Object   mObj     =items.get(pos);
        ProductInfo item     =( ProductInfo ) mObj;
        // This is set on every bind, so the row always shows as a favourite whatever flag the data
        // arrived with.
        item.getProduct().setFavorite(true); //mark it as a favourite
        holder.getBinding().setProductInfo(item);

        holder.getBinding().setImageUrl(holder.getBinding().getRoot().getContext().getString(R.string.favourites));
        holder.getBinding().executePendingBindings();
        // A new click handler replaces the old one on every bind because rows are recycled.
        bindFavoriteClick( holder.getBinding());//handle favourite event click
    }

    //when click on fav to delete product
    private final void bindFavoriteClick(final ProductInfoBinding binding) {
        // The handler reads the binding's current ProductInfo at click time instead of a captured
        // position, so it acts on the product the row shows now.
        binding.favoriteIcon.setOnClickListener((view)->{
            binding.getProductInfo().onFavorite(view);
            // The size is checked before the removal, so a size of 1 means this click empties the
            // list. The listener is called only in that case, with 0 and 5.
            if(items.size() == 1)
            {
                if(listener != null) {
                    listener.onItemClick(view, 0, 5, binding.getProductInfo());
                }
            }
            // remove(Object) drops the first element equal to the product. If it is not found, the
            // list is left unchanged.
            items.remove(binding.getProductInfo());
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

   public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final ProductInfoBinding binding;

        public ProductViewHolder(ProductInfoBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            this.binding.getRoot().setOnClickListener(this);

            // The layout params exist here because the view was inflated against its parent.
            // Setting MATCH_PARENT stretches each row across the list.
            binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public final ProductInfoBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            if(listener != null) {
                // There is no NO_POSITION check here, so the position is read as it stands when
                // the click arrives.
                listener.onItemClick(view, getAdapterPosition(), 1, items.get(getAdapterPosition()));
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Appends to the list held since construction rather than replacing it, so earlier products
     * stay and the caller's original list grows too.
     */
    public final void addItems(ArrayList<ProductInfo> myList){
        items.addAll(myList);
        notifyDataSetChanged();
    }
}
