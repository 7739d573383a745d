/*
 * Shows a product's rating and rater count in two text views and wires a button to open the
 * product's review dialog. Setting the product registers it as observable slot 0. Its
 * notifications mark the product, rating or rater-count bit, and executeBindings recomputes only
 * what those bits reach. The click listener is one cached ReviewClickListener, rebound to the
 * current product whenever the product changes.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Product;
import com.fortuneonline.app.R;

public class ProductRatingBinding extends ProductButtonBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final LinearLayout mContainer;
    private final TextView ratingValueView;
    private final TextView ratingCountView;
    /**
     * Cached across passes so a product change reuses this instance instead of allocating a new
     * listener.
     */
    private ReviewClickListener clickListener;
    /* dirty flags:
        0x1L: product
        0x2L: product.rating
        0x4L: product.totalRatter
        0x8L: full rebind
    */
    private long mDirtyFlags = -1L;
    public ProductRatingBinding(DataBindingComponent bindingComponent, View root) {
        // 4 views: the root container (0), the rating value (1), the rating count (2) and the
        // superclass's button (3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private ProductRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.button.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.ratingValueView = (android.widget.TextView) bindings[1];
        this.ratingValueView.setTag(null);
        this.ratingCountView = (android.widget.TextView) bindings[2];
        this.ratingCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8L is the full-rebind bit 0x8, which is part of every mask used in executeBindings
            // (0x9, 0xb and 0xd).
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((com.belbera.app.ui.model.Product) object, fieldId);
        }
        return false;
    }

    /**
     * Id 0 marks the product bit; ids 223 and 276 mark the rating (0x2) and totalRatter (0x4)
     * bits. Any other id returns false.
     */
    private boolean onChangeProduct(Product Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 223) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 276) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProduct(Product Product) {
        // updateRegistration(0, ...) moves the slot-0 listener to the new product, so that
        // product's later property notifications reach onChangeProduct.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (199 == variableId) {
            setProduct((Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productRatingProductTotalRatterResourcesStringRatings = null;
        com.belbera.app.ui.model.Product productProduct = mProduct;
        java.lang.String ratingText = null;
        ReviewClickListener productClickListener = null;
        int productTotalRatter = 0;
        float productRating = 0f;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0x9 means the product or a full rebind; with a null product,
            // productClickListener stays null and that null is set on the button.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (productProduct != null) {
                        // reuse the cached click listener, bound to the current product
                        productClickListener = clickListener;
                        if (productClickListener == null) {
                            productClickListener = new ReviewClickListener();
                            clickListener = productClickListener;
                        }
                        // For a non-null product withProduct returns the same instance, so one
                        // listener is reused with its product replaced.
                        productClickListener = productClickListener.withProduct(productProduct);
                    }
            }

                // Mask 0xd means the product, totalRatter or a full rebind. A null product leaves
                // the count at 0, giving "0 " followed by the ratings string; with 12 raters the
                // text is "12 " plus that string.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (productProduct != null) {
                            // read product.totalRatter
                            productTotalRatter = productProduct.getTotalRatter();
                        }
                        // read ((product.totalRatter) + " ") + (@string/ratings)
                        productRatingProductTotalRatterResourcesStringRatings = (productTotalRatter + " ") + ratingCountView.getResources().getString(R.string.ratings);
                }

                // Mask 0xb means the product, rating or a full rebind. Concatenating the float
                // gives text such as "4.5", and a null product gives "0.0".
                if ((dirtyFlags & 0xbL) != 0) {

                        if (productProduct != null) {
                            // read product.rating
                            productRating = productProduct.getRating();
                        }
                        // read "" + (product.rating)
                        ratingText = "" + productRating;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.button.setOnClickListener(productClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.setTextForView(this.ratingValueView, ratingText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setTextForView(this.ratingCountView, productRatingProductTotalRatterResourcesStringRatings);
        }
    }
    /**
     * Click listener that forwards each click to the bound product's openWriteReviewDialog,
     * passing the clicked view.
     */
    public static class ReviewClickListener implements android.view.View.OnClickListener{
        private Product value;
        public ReviewClickListener withProduct(Product value) {
            this.value = value;
            // Returns null when given null, so the button is given no listener at all rather than
            // one without a product.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.openWriteReviewDialog(view);
        }
    }
}
