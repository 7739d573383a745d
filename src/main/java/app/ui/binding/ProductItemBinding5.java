/*
 * Binds one product card to a ProductInfo and its nested Product and Media, refreshing only the
 * views whose inputs changed. Setters and observed-property callbacks set bits in mDirtyFlags,
 * which leads to a rebind; executeBindings then takes and clears those bits, reads only the values
 * each bit group needs and pushes them to views through BindingAdapters. Observers sit in three
 * slots (Product 0, Media 1, ProductInfo 2) and are moved onto the current objects as they are set
 * or read. Button clicks reach ProductInfo through small reusable listener classes, and card
 * clicks go through ClickHandler into onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import app.ui.callback.ClickHandler;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.Product;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data binding class for a product item layout.
 */
public class ProductItemBinding5 extends ProductInfoBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final LinearLayout flatDiscountLayout;
    @NonNull
    private final ImageView productImage;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView mrpText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView ratingCountText;
    @NonNull
    private final LinearLayout stockLayout;
    @NonNull
    private final LinearLayout outOfStockLayout;
    @NonNull
    private final TextView spCustomerText;
    @NonNull
    private final LinearLayout discountLayout;
    @NonNull
    private final TextView discountText;
    /**
     * ClickHandler with source id 1 forwards card clicks to onClick(int, View); it is attached
     * only in the 0x8000 pass.
     */
    @Nullable
    private final View.OnClickListener detailsClickListener;
    /**
     * Bits: 0x1 Product field 0 or ProductInfo field 199; 0x2 Product field 129 or Media field 0;
     * 0x4 ProductInfo set or its field 0; 0x8 image URL; 0x10, 0x20, 0x40, 0x80, 0x100 Product
     * fields 102, 164, 223, 276, 219; 0x200 and 0x400 Media fields 154 and 283; 0x800, 0x1000,
     * 0x2000, 0x4000 ProductInfo fields 254, 204, 207, 260; 0x8000 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView ratingText;
    /**
     * Created lazily on the first pass that has a ProductInfo, then reused; each one is re-pointed
     * at the current ProductInfo whenever listeners are rebound.
     */
    private QuantityClickListener quantityListener;
    private MinusClickListener minusListener;
    private FavoriteClickListener favoriteListener;
    private CartClickListener cartListener;
    private StockClickListener stockListener;
    private PlusClickListener plusListener;
    @NonNull
    private final TextView quantityText;

    // initialize
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // binding for product item layout
    public ProductItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots, one per tagged view; the private constructor reads indexes 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 is the number of observer slots used with updateRegistration: 0 for Product, 1 for
        // Media, 2 for ProductInfo.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[14]
                , (MaterialButton) bindings[19]
                , (ImageView) bindings[5]
                , (ImageView) bindings[16]
                , (ImageView) bindings[18]
        );
        // Each view's tag was only needed by mapBindings to place it in the array, so it is
        // cleared once the view is captured.
        stockButton.setTag(null);
        cartButton.setTag(null);
        favoriteIcon.setTag(null);
        minusImage.setTag(null);
        plusImage.setTag(null);
        layoutRoot = (LinearLayout) bindings[0];
        layoutRoot.setTag(null);
        cardView = (CardView) bindings[1];
        cardView.setTag(null);
        priceText = (TextView) bindings[10];
        priceText.setTag(null);
        ratingText = (TextView) bindings[11];
        ratingText.setTag(null);
        ratingCountText = (TextView) bindings[12];
        ratingCountText.setTag(null);
        stockLayout = (LinearLayout) bindings[13];
        stockLayout.setTag(null);
        outOfStockLayout = (LinearLayout) bindings[15];
        outOfStockLayout.setTag(null);
        quantityText = (TextView) bindings[17];
        quantityText.setTag(null);
        productImage = (ImageView) bindings[2];
        productImage.setTag(null);
        discountLayout = (LinearLayout) bindings[3];
        discountLayout.setTag(null);
        discountText = (TextView) bindings[4];
        discountText.setTag(null);
        nameText = (TextView) bindings[6];
        nameText.setTag(null);
        spCustomerText = (TextView) bindings[7];
        spCustomerText.setTag(null);
        mrpText = (TextView) bindings[8];
        mrpText.setTag(null);
        flatDiscountLayout = (LinearLayout) bindings[9];
        flatDiscountLayout.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        detailsClickListener = new ClickHandler(this, 1);
        // Schedules the first bind with 0x8000, which every mask in executeBindings matches.
        invalidateAll();
    }

    /**
     * Sets bit 0x8, which no mask in executeBindings includes, so no view is refreshed; the URL is
     * only read later by onClick when the card is tapped.
     */
    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    /**
     * Moves observer slot 2 onto the new object before storing it, so the old ProductInfo stops
     * marking this binding. Bit 0x4 then matches every mask in the next pass except the one-time
     * 0x8000 block.
     */
    @Override
    public void setProductInfo(@Nullable ProductInfo productInfo) {
        updateRegistration(2, productInfo);
        this.mProductInfo = productInfo;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    /**
     * The source id is not checked because this binding creates only one ClickHandler. The fields
     * are copied to locals, and nothing happens when no ProductInfo is bound.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        final String imageUrl = this.mImageUrl;
        final ProductInfo productInfo = this.mProductInfo;
        boolean productInfoNotNull = productInfo != null;
        if (productInfoNotNull) {
            productInfo.gotoDetailsPage(view, imageUrl);
        }
    }

    /**
     * Returns false for ids this binding does not own, so the caller knows the variable was not
     * taken; 142 and 206 are the ids these setters also pass to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (142 == variableId) {
            setImageUrl((String) variable);
        } else if (206 == variableId) {
            setProductInfo((ProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every value starts at a default, so when productInfo or its Product is null the views get
     * zero, empty or false values rather than stale ones, for example rating text "0.0", count
     * "(0)" and quantity "0".
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means bits set while this pass runs are
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        double spCustomerValue = 0.0;
        int percentageDiscountValue = 0;
        String percentageDiscountValue2 = null;
        String ratingValue = null;
        final ProductInfo productInfo = this.mProductInfo;
        float ratingFloat = 0.0F;
        String imageUrl3 = null;
        long imageUpdatedAtValue = 0;
        String quantityValue = null;
        boolean productFavorite = false;
        String totalRatterValue = null;
        String nameValue = null;

        FavoriteClickListener productInfoFavoriteFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = null;
        MinusClickListener productInfoMinusClickFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = null;
        QuantityClickListener productInfoOpenQuantityDialogFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = null;
        PlusClickListener productInfoPlusClickFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = null;

        CartClickListener productInfoAddToCartFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = null;
        StockClickListener productInfoNotifyStockFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = null;

        boolean productInfoStockInt = false;
        boolean discountLayoutViewGone = false;
        boolean flatDiscountLayoutViewInvisible = false;
        int myStringProductDetailTitleProductQuantityJavaLangString = 0;
        int productQuantity = 0;
        double productFlatDiscountFlat = 0.0;
        double productMRP = 0.0;

        // check all used field of product
        if ((dirtyFlags & 0xfff7L) != 0L) {

            // Only bit 0x4 or 0x8000 reaches here: a new ProductInfo needs new listener targets
            // and a fresh percentage discount, while changes that touch only the Product skip this
            // block.
            if ((dirtyFlags & 0x8004L) != 0L) {

                if (productInfo != null) {
                    if (favoriteListener == null) {
                        favoriteListener = new FavoriteClickListener();
                    }
                    productInfoFavoriteFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = favoriteListener.bind(productInfo);

                    if (minusListener == null) {
                        minusListener = new MinusClickListener();
                    }
                    productInfoMinusClickFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = minusListener.bind(productInfo);

                    if (quantityListener == null) {
                        quantityListener = new QuantityClickListener();
                    }
                    productInfoOpenQuantityDialogFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = quantityListener.bind(productInfo);

                    if (plusListener == null) {
                        plusListener = new PlusClickListener();
                    }
                    productInfoPlusClickFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = plusListener.bind(productInfo);

                    percentageDiscountValue = productInfo.getPercentageDiscount();

                    if (stockListener == null) {
                        stockListener = new StockClickListener();
                    }
                    productInfoNotifyStockFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = stockListener.bind(productInfo);

                    if (cartListener == null) {
                        cartListener = new CartClickListener();
                    }
                    productInfoAddToCartFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener = cartListener.bind(productInfo);
                }

                // Example: a percentage of 15 gives "15% " with discountLayoutViewGone false; 0,
                // or a null ProductInfo, gives "0% " and true.
                discountLayoutViewGone = (percentageDiscountValue) == (0);
                percentageDiscountValue2 = percentageDiscountValue + "% ";
            }

            if ((dirtyFlags & 0x87f7L) != 0L) {
                // The nested Product is read again for any Product, Media or ProductInfo bit,
                // because its texts and its image all come from it.
                Product product = productInfo != null ? productInfo.getProduct() : null;

                // Moves observer slot 0 onto this Product, or clears it on null, so changes to
                // Product fields reach onChangeProduct.
                updateRegistration(0, product);

                // Example: a rating of 4.5f becomes the text "4.5"; among the Product reads, bit
                // 0x40 from Product field 223 selects only this block.
                if ((dirtyFlags & 0x8045L) != 0L) {
                    if (product != null) {
                        // read product rating
                        ratingFloat = (product.getRating());
                    }
                    // concatenate string with product rating
                    ratingValue = "" + ratingFloat;
                }

                // Example: a total of 120 becomes "120" and then "(120)".
                if ((dirtyFlags & 0x8085L) != 0L) {
                    if (product != null) {
                        myStringProductDetailTitleProductQuantityJavaLangString = product.getTotalRatter();
                    }
                    totalRatterValue = myStringProductDetailTitleProductQuantityJavaLangString + "";
                    totalRatterValue = ("(" + totalRatterValue) + ")";
                }
                if ((dirtyFlags & 0x8025L) != 0L) {
                    nameValue = product != null ? product.getName() : null;
                }

                // The image is reloaded on 0x2 (Product field 129 or Media field 0), 0x200 or
                // 0x400 (Media fields 154 and 283), and on the shared 0x1, 0x4 and 0x8000 bits.
                if ((dirtyFlags & 0x8607L) != 0L) {
                    Media productImage = product != null ? product.getImage() : null;

                    // Slot 1 follows the current Media so its field changes reach onChangeMedia.
                    updateRegistration(1, productImage);

                    if (productImage != null) {
                        // read image url
                        imageUrl3 = productImage.getMediaURL();
                        // The update time is passed to loadImage together with the URL; without a
                        // Media they stay null and 0.
                        imageUpdatedAtValue = productImage.getUpdatedAt();
                    }
                }
                if ((dirtyFlags & 0x8105L) != 0L) {
                    if (product != null) {
                        // read product quantity
                        productQuantity = product.getQuantity();
                    }
                    quantityValue = "" + productQuantity;
                }
                if ((dirtyFlags & 0x8015L) != 0L) {
                    productFavorite = product != null ? product.getFavorite() : false;
                }
            }
        }


        // The flat discount comes from ProductInfo, so it is read outside the Product block; a
        // value of 0.0 sets the flag that makes the MRP text and the flat discount layout
        // invisible.
        if ((dirtyFlags & 0x9004L) != 0L) {
            // read product info product flat discount

            productFlatDiscountFlat = productInfo != null ? productInfo.getProductFlatDiscount() : 0.0d;
            //read product flat discount empty state
            flatDiscountLayoutViewInvisible = (productFlatDiscountFlat) == (0.0d);

        }

        if ((dirtyFlags & 0xc004L) != 0L) {
            // A stock of 0, or a null ProductInfo, gives false; any other value, including a
            // negative one, gives true.
            productInfoStockInt = (productInfo != null ? productInfo.getStock() : 0) != 0;
        }

        // Stays 0.0 when productInfo is null, so the price view still receives a value.
        if ((dirtyFlags & 0x8804L) != 0L && productInfo != null) {
            spCustomerValue = productInfo.getSpCustomer();
        }

        if ((dirtyFlags & 0xa004L) != 0L && productInfo != null) {
            productMRP = productInfo.getProductMRP();
        }

        // With no ProductInfo the listener locals are still null, so all six click listeners are
        // cleared rather than keeping their old targets.
        if ((dirtyFlags & 0x8004L) != 0L) {

            // bind button click listeners
            stockButton.setOnClickListener(productInfoNotifyStockFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener);
            cartButton.setOnClickListener(productInfoAddToCartFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener);
            favoriteIcon.setOnClickListener(productInfoFavoriteFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener);

            // bind icons click listeners
            minusImage.setOnClickListener(productInfoMinusClickFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener);
            plusImage.setOnClickListener(productInfoPlusClickFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener);
            quantityText.setOnClickListener(productInfoOpenQuantityDialogFavoriteProductInfoClickHandlerAndroidViewViewOnClickListener);
            BindingAdapters.setViewGone(discountLayout, discountLayoutViewGone);
            BindingAdapters.setTextForView(discountText, percentageDiscountValue2);
        }

        if ((dirtyFlags & 0x8015L) != 0L) {
            BindingAdapters.setViewSelected(favoriteIcon, productFavorite);
        }

        // Only a full invalidation carries 0x8000, so these one-time settings and the card click
        // listener are applied at creation or after invalidateAll, not on each data change.
        if ((dirtyFlags & 0x8000L) != 0L) {
            // apply animation to button views
            BindingAdapters.setViewAnimated(favoriteIcon, true);
            BindingAdapters.setImageAnimated(minusImage, true);
            BindingAdapters.setImageAnimated(plusImage, true);
            cardView.setOnClickListener(detailsClickListener);
            BindingAdapters.setStrikeThrough(mrpText, true);
        }

        if ((dirtyFlags & 0x9004L) != 0L) {
            // The price view receives the flat discount value, not the MRP, along with the
            // rupee_symbol string.
            BindingAdapters.setPriceText(priceText, productFlatDiscountFlat, priceText.getResources().getString(R.string.rupee_symbol));

            BindingAdapters.setViewInvisible(mrpText, flatDiscountLayoutViewInvisible);
            BindingAdapters.setViewInvisible(flatDiscountLayout, flatDiscountLayoutViewInvisible);

        }

        if ((dirtyFlags & 0x8045L) != 0L) {
            TextViewBindingAdapter.setText(ratingText, ratingValue);
        }

        if ((dirtyFlags & 0x8085L) != 0L) {
            BindingAdapters.setTextForView(ratingCountText, totalRatterValue);
        }

        if ((dirtyFlags & 0xc004L) != 0L) {
            // Both layouts receive the same stock boolean, one through setViewGone and the other
            // through setViewVisible.
            BindingAdapters.setViewGone(stockLayout, productInfoStockInt);
            BindingAdapters.setViewVisible(outOfStockLayout, productInfoStockInt);
        }

        if ((dirtyFlags & 0x8105L) != 0L) {
            BindingAdapters.setTextForView(quantityText, quantityValue);
        }

        if ((dirtyFlags & 0x8607L) != 0L) {
            // The square placeholder is resolved from the view's own context each time the image
            // reloads.
            BindingAdapters.loadImage(productImage, imageUrl3, AppCompatResources.getDrawable(productImage.getContext(), R.drawable.place_holder_square), imageUpdatedAtValue);

        }

        if ((dirtyFlags & 0x8025L) != 0L) {
            BindingAdapters.setTextForView(nameText, nameValue);
        }

        if ((dirtyFlags & 0x8804L) != 0L) {

            BindingAdapters.setPriceText(spCustomerText, spCustomerValue, spCustomerText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0xa004L) != 0L) {
            BindingAdapters.setPriceText(mrpText, productMRP, mrpText.getResources().getString(R.string.rupee_symbol));

        }
    }

    /**
     * True while any bit is set, that is, after a setter call or an observed change and before
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces pending bits with 0x8000 instead of adding to them; because every mask includes
     * 0x8000, the next pass refreshes everything anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the framework
        // schedule a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
            case 1:
                return onChangeMedia((Media) object, fieldId);
            case 2:
                return onChangeProductInfo((ProductInfo) object, fieldId);
            default:
                return false;
        }
    }

    // maps observed property ids of the product info to dirty flag bits
    private boolean onChangeProductInfo(ProductInfo productInfo, int fieldId) {
        // Field 0 sets 0x4, the same bit as setProductInfo. 199 sets 0x1, which every Product mask
        // includes, so the Product and everything shown from it are read again. Each other id owns
        // one bit for one group of views; for example, 260 sets 0x4000, which only the stock mask
        // 0xc004 matches.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 199) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 260) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    // maps observed property ids of the product to dirty flag bits
    private boolean onChangeProduct(Product product, int fieldId) {
        // Field 0 sets 0x1, the bit ProductInfo field 199 also uses, so every Product read runs
        // again. Each other id drives one view: 129 the image, 102 the favorite state, and 219
        // sets 0x100, which only the quantity mask 0x8105 matches.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 223) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 276) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 219) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    // maps observed property ids of the image to dirty flag bits
    private boolean onChangeMedia(Media media, int fieldId) {
        // Field 0 reuses 0x2, which Product field 129 also sets. All three bits here appear only
        // in the outer Product mask and the image mask 0x8607, so a Media change only reloads the
        // picture.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 283) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Attached to favoriteIcon. Six listener classes of the same shape follow, each keeping the
     * ProductInfo from its last bind call and passing the clicked view to one of its actions.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        private ProductInfo info;

        /**
         * Stores the argument even when it is null but then returns null, so passing the result to
         * setOnClickListener clears the listener instead of attaching one with no target.
         */
        public FavoriteClickListener bind(ProductInfo info) {
            this.info = info;
            if (info == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the ProductInfo stored by the latest bind.
            this.info.onFavorite(view);
        }
    }

    /**
     * Attached to minusImage.
     */
    public static class MinusClickListener implements View.OnClickListener {
        private ProductInfo info;

        public MinusClickListener bind(ProductInfo info) {
            this.info = info;
            if (info == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.info.onMinusQuantity(view);
        }
    }


    /**
     * Attached to quantityText.
     */
    public static class QuantityClickListener implements View.OnClickListener {
        private ProductInfo info;

        public QuantityClickListener bind(ProductInfo info) {
            this.info = info;
            if (info == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.info.openQuantityDialog(view);
        }
    }


    /**
     * Attached to plusImage.
     */
    public static class PlusClickListener implements View.OnClickListener {
        private ProductInfo info;

        public PlusClickListener bind(ProductInfo info) {
            this.info = info;
            if (info == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.info.onPlusQuantity(view);
        }
    }


    /**
     * Attached to cartButton.
     */
    public static class CartClickListener implements View.OnClickListener {
        private ProductInfo info;

        public CartClickListener bind(ProductInfo info) {
            this.info = info;
            if (info == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.info.addToCart(view);
        }
    }


    /**
     * Attached to stockButton.
     */
    public static class StockClickListener implements View.OnClickListener {
        private ProductInfo info;

        public StockClickListener bind(ProductInfo info) {
            this.info = info;
            if (info == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.info.notifyStock(view);
        }
    }

}
