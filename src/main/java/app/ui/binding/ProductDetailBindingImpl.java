/*
 * Binds a ProductInfo to the product detail screen by observing the info, its Product and that
 * product's image Media, and turning their changes into bits in dirtyFlags. executeBindings
 * snapshots and clears those bits, reads the models, and updates only the views whose bits are
 * set: click listeners and discount badge, favorite state, toolbar title and product image. The
 * included header binding, productHeader, is invalidated, checked and executed alongside this one.
 * setProductInfo or setVariable starts binding, and the actual rebind runs later through
 * requestRebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.Product;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;

import app.ui.sheet.BindingAdapters;

public class ProductDetailBindingImpl extends ProductDetailBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 15 slots cover every located view; the include inside the layout's index-1 view places
        // the header's binding in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
                1,
                new String[] {"content_product_detail"},
                new int[] {8},
                new int[] {R.layout.content_product_detail});
        // Maps the remaining view ids to slots 9 to 14 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.layoutHeader, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.indicator, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout layoutContainer;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    private final android.widget.ImageView imgProduct;
    @NonNull
    private final android.widget.LinearLayout layoutDiscount;
    @NonNull
    private final android.widget.TextView txtDiscount;
    // listeners
    @Nullable
    private FavoriteListener favoriteListener;
    /**
     * Both listener objects are created lazily on the first pass with a non-null info and then
     * reused; later passes only swap the ProductInfo they forward to.
     */
    @Nullable
    private AddToCartListener addToCartListener;

    // States
    private long dirtyFlags = -1L;

    public ProductDetailBindingImpl(
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductDetailBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 4 reserves observer slots 0 to 3 for the product, the info, the header
        // binding and the image media, matching the cases in onFieldChange.
        super(bindingComponent, root, 4,
                (com.google.android.material.appbar.AppBarLayout) bindings[9],
                (com.google.android.material.button.MaterialButton) bindings[7],
                (com.google.android.material.button.MaterialButton) bindings[6],
                (me.relex.circleindicator.CircleIndicator) bindings[12],
                (android.widget.RelativeLayout) bindings[10],
                (ProductDetailBinding2) bindings[8],
                (android.widget.ProgressBar) bindings[13],
                (androidx.appcompat.widget.Toolbar) bindings[14],
                (androidx.viewpager.widget.ViewPager) bindings[11]);
        this.buyButton.setTag(null);
        this.cartButton.setTag(null);
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        this.imgProduct = (android.widget.ImageView) bindings[3];
        this.imgProduct.setTag(null);
        this.layoutDiscount = (android.widget.LinearLayout) bindings[4];
        this.layoutDiscount.setTag(null);
        this.txtDiscount = (android.widget.TextView) bindings[5];
        this.txtDiscount.setTag(null);
        // Registering the header as contained ties it to this binding; hasPendingBindings,
        // invalidateAll and executeBindings also reach it explicitly.
        setContainedBinding(productHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (productHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, a bit that every view mask in executeBindings includes, so the next
            // pass rebinds all views even when no model is set.
            dirtyFlags = 256L;
        }
        // The header is invalidated as well, so a full refresh reaches both bindings.
        productHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProduct((Product) object, fieldId);
            case 1 :
                return onInfo((ProductInfo) object, fieldId);
            case 2 :
                return onContent((ProductDetailBinding2) object, fieldId);
            case 3 :
                return onMedia((Media) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, which refreshes the title, favorite state and image but not the
     * listeners or discount; ids 164, 129 and 102 set 0x10, 0x8 and 0x20, which refresh only the
     * title, the image and the favorite state respectively.
     */
    private boolean onProduct(Product Product, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2, which is in every view mask; id 199 sets the same 0x1 bit as a
     * whole-product change.
     */
    private boolean onInfo(ProductInfo Info, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Header changes set 0x4, which no mask in executeBindings tests, so such a pass only runs
     * executeBindingsOn(productHeader).
     */
    private boolean onContent(ProductDetailBinding2 Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x8, and ids 154 and 283 set 0x40 and 0x80; all three fall only in the image
     * mask 0x1cb.
     */
    private boolean onMedia(Media Media, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 283) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProductInfo(@Nullable ProductInfo Product) {
        // Registering slot 1 makes later changes inside the info reach onInfo; passing a new value
        // moves the observer to it.
        updateRegistration(1, Product);
        this.productInfo = Product;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 206 is the same id that setVariable accepts, so observers of this binding learn that the
        // variable changed.
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (206 == variableId) {
            setProductInfo((ProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductInfo info = this.productInfo;
        boolean discountZero = false;
        boolean favorite = false;
        FavoriteListener favoriteClick = null;
        AddToCartListener addToCartClick = null;
        String discountText = null;
        String title = null;
        String mediaUrl = null;
        long updatedAt = 0L;

        // 0x1fb is every tested bit except 0x4, so the models are read only when something other
        // than the header changed.
        if ((dirtyFlags & 0x1fbL) != 0) {
            if ((dirtyFlags & 0x102L) != 0) {
                // With a null info, percentageDiscount stays 0, so discountZero is true, the text
                // is "0% " and both listeners stay null; with a discount of 15 the text is "15% ".
                int percentageDiscount = 0;
                if (info != null) {
                    if (favoriteListener == null) {
                        favoriteListener = new FavoriteListener();
                    }
                    favoriteClick = favoriteListener.setInfo(info);
                    if (addToCartListener == null) {
                        addToCartListener = new AddToCartListener();
                    }
                    addToCartClick = addToCartListener.setInfo(info);
                    percentageDiscount = info.getPercentageDiscount();
                }
                discountZero = percentageDiscount == 0;
                discountText = percentageDiscount + "% ";
            }
            Product product = info != null ? info.getProduct() : null;
            // The product is re-registered on every pass that reads the models, so a product
            // replaced inside the info moves the slot 0 observer to the new object; a null product
            // just clears it.
            updateRegistration(0, product);
            if ((dirtyFlags & 0x113L) != 0) {
                String name = product != null ? product.getName() : null;
                // The name is uppercased with the default locale, so "red shoe" shows as "RED
                // SHOE"; a null name leaves the title null.
                title = name != null ? name.toUpperCase() : null;
            }
            if ((dirtyFlags & 0x123L) != 0 && product != null) {
                favorite = product.getFavorite();
            }
            if ((dirtyFlags & 0x1cbL) != 0) {
                Media image = product != null ? product.getImage() : null;
                updateRegistration(3, image);
                // When the image is null, the URL stays null and updatedAt stays 0, and that is
                // what loadImage receives.
                if (image != null) {
                    mediaUrl = image.getMediaURL();
                    updatedAt = image.getUpdatedAt();
                }
            }
        }

        if ((dirtyFlags & 0x102L) != 0) {
            // Listeners are set even when null, so a rebind with no info detaches the previous
            // ones.
            this.buyButton.setOnClickListener(addToCartClick);
            this.cartButton.setOnClickListener(favoriteClick);
            BindingAdapters.setViewGone(this.layoutDiscount, discountZero);
            BindingAdapters.setTextForView(this.txtDiscount, discountText);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            BindingAdapters.setViewSelected(this.cartButton, favorite);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            this.collapsingToolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x1cbL) != 0) {
            // The placeholder drawable is looked up on every image rebind and passed along with
            // the URL and updatedAt.
            BindingAdapters.loadImage(this.imgProduct, mediaUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgProduct.getContext(), R.drawable.place_holder_square), updatedAt);
        }
        // This runs after this binding's own views, so the header is bound in the same pass.
        executeBindingsOn(productHeader);
    }

    /**
     * Forwards clicks to ProductInfo.addToCart. setInfo returns this only for a non-null value,
     * and executeBindings attaches whatever it returns, so a null info leaves the view without
     * this listener.
     */
    public static class AddToCartListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.ProductInfo value;
        public AddToCartListener setInfo(com.belbera.app.ui.model.ProductInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addToCart(arg0); };
    }
    /**
     * Uses the same pattern as AddToCartListener but forwards clicks to ProductInfo.onFavorite.
     */
    public static class FavoriteListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.ProductInfo value;
        public FavoriteListener setInfo(com.belbera.app.ui.model.ProductInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavorite(arg0); };
    }
}
