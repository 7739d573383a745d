/*
 * Lists coupons with an Apply button on each row; the button is hidden on coupons marked selected
 * and shown on all others. The selected flag lives on the Coupon objects themselves. selectCoupon
 * walks the whole list, sets the flag on every coupon whose code matches ignoring case, clears it
 * on the rest, and then redraws. Both the Apply button and a tap on the row pass the position and
 * coupon to the optional listener. Neither one changes the flags, so any change of selection is up
 * to the event handler.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Coupon;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.CouponBinding;

public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private final ItemClickListener listener;
    private ArrayList<Coupon> coupons;

    public CouponAdapter(ArrayList<Coupon> arrayList, ItemClickListener listener) {
        this.coupons = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        Coupon coupon = this.coupons.get(position);

        holder.getBinding().setCoupon(coupon);
        holder.getBinding().executePendingBindings();

        // Reads the coupon back from the binding, which holds the object set just above.
        Coupon boundCoupon = holder.getBinding().getCoupon();
        if (boundCoupon.isSelected()) {
            holder.getBinding().btnApply.setVisibility(View.GONE);
        } else {
            holder.getBinding().btnApply.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, replacing the one set when this row last
        // showed another coupon.
        holder.getBinding().btnApply.setOnClickListener(view -> {
            // Redraws every row before the listener runs; the Apply button's visibility changes
            // only once something updates the flags, for example selectCoupon.
            notifyDataSetChanged();

            if (this.listener != null) {
                this.listener.onItemClick(view, position, 1, this.coupons.get(position));
            }
        });
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CouponBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_coupon, parent, false);

        CouponViewHolder holder = new CouponViewHolder(itemBinding);
        holder.getBinding().getRoot().setTag(holder);

        return holder;
    }

    public final void selectCoupon(@NonNull Coupon selectedCoupon) {
        // Example: with codes "SAVE10", "save10" and "FREE", selecting a coupon coded "SAVE10"
        // marks the first two and clears the third. A null code matches only coupons whose code is
        // also null.
        for (Coupon coupon : this.coupons) {
            // Case-insensitive, null-safe comparison of coupon codes
            if (selectedCoupon.getCouponCode() == null
                    ? coupon.getCouponCode() == null
                    : selectedCoupon.getCouponCode().equalsIgnoreCase(coupon.getCouponCode())) {
                coupon.setIsSelected(true);

                // Skips the clearing step below so a matched coupon keeps its flag.
                continue;
            }

            coupon.setIsSelected(false);
        }

        notifyDataSetChanged();
    }

    public final void setCoupons(ArrayList<Coupon> myList) {
        this.coupons = myList;

        notifyDataSetChanged();
    }

    public final class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CouponBinding binding;

        public CouponViewHolder(@NonNull CouponBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(this);
        }

        public final CouponBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (listener != null) {
                // Reports the tap without touching any flags; the redraw that follows shows
                // whatever flags the listener left in place.
                listener.onItemClick(view, getAdapterPosition(), 1, coupons.get(getAdapterPosition()));
            }

            notifyDataSetChanged();
        }
    }
}
