/*
 * Displays reviews in a RecyclerView, each row bound to its Review through the item_review layout.
 * setReviews swaps in a new list and redraws. Tapping a row reports its position and review to the
 * optional listener and then redraws every row, so changes the listener makes to review objects
 * show at once.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.ui.model.Review;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import app.ui.binding.ReviewBinding;

public final class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    private final ItemClickListener listener;
    /**
     * Held by reference and replaced only through setReviews.
     */
    private ArrayList<Review> reviews;

    public ReviewAdapter(ArrayList<Review> arrayList, ItemClickListener listener) {
        this.reviews = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        Review model = this.reviews.get(position);

        holder.getBinding().setReview(model);
        // Applies the binding immediately so a recycled row does not briefly show the previous
        // review.
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReviewBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_review, parent, false);

        ReviewViewHolder holder = new ReviewViewHolder(itemBinding);
        // The tag lets code that has only the row view look up its holder.
        holder.getBinding().getRoot().setTag(holder);

        return holder;
    }

    public final void setReviews(ArrayList<Review> myList) {
        this.reviews = myList;

        notifyDataSetChanged();
    }

    public final class ReviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ReviewBinding binding;

        public ReviewViewHolder(@NonNull ReviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(this);
        }

        public final ReviewBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (listener != null) {
                // The position is read when the tap happens, so it takes into account any moves
                // since the row was bound.
                listener.onItemClick(view, getAdapterPosition(), 1, reviews.get(getAdapterPosition()));
            }

            // Runs after the listener returns, so the redraw sees whatever the listener changed.
            notifyDataSetChanged();
        }
    }
}
