/*
 * Binds a product-detail screen: from a ProductInfo and a ProductListAdapter it reads the product,
 * the product's attribute value and the seller, then writes names, prices, ratings, stock state
 * and click handlers into the views. Setters and observable callbacks only set bits in one shared
 * dirty-flag long and request a rebind. executeBindings later snapshots and clears those bits,
 * then recomputes and writes only the values whose masks intersect them. The nested product,
 * attribute value and seller are re-registered on each pass, so their later changes come back
 * through onFieldChange. Two included child bindings are invalidated, checked and executed
 * alongside this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fortuneonline.app.R;

/**
 * Holds the views that the parent constructor does not take, the cached click adapters and the
 * dirty flags; the parent receives nine views and the two included bindings.
 */
public class ProductDetailBinding3 extends ProductDetailBinding2 {

    /**
     * Include table for mapBindings: slot 1 hosts include_layout_error bound at slot 28, and slot
     * 26 hosts content_rating_reviews bound at slot 29; 31 is the total slot count and must match
     * the count passed in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are reached only by id and carry no binding expression; layoutAreaSelection goes
     * to slot 30.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[] {"include_layout_error"}, new int[] {28}, new int[] {R.layout.include_layout_error});
        sIncludes.setIncludes(26, new String[] {"content_rating_reviews"}, new int[] {29}, new int[] {R.layout.content_rating_reviews});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutAreaSelection, 30);
    }

    /**
     * Click adapters are created lazily in executeBindings and then reused; each rebind only swaps
     * the model object they forward to.
     */
    private MinusQuantityClickListener mMinusQuantityListener;

    private QuantityDialogClickListener mQuantityDialogListener;

    private ReviewPageClickListener mReviewPageListener;

    private PlusQuantityClickListener mPlusQuantityListener;

    private MoreAttributesClickListener mMoreAttributesListener;

    private NotifyStockClickListener mNotifyStockListener;

    /**
     * Bits: 0x1 product, 0x2 loader layout, 0x4 productInfo, 0x8 seller, 0x10 attribute value,
     * 0x20 product button, 0x40 adapter; bits 0x80 to 0x100000 mark single properties, and
     * 0x200000 means rebind everything. It starts at -1 until the constructor's invalidateAll
     * replaces it, and every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    private final NestedScrollView scrollContent;

    private final RelativeLayout rootLayout;

    private final ImageView plusButton;

    private final TextView attributeText;

    private final TextView ratingText;

    private final TextView reviewCountText;

    private final TextView deliveryText;

    private final LinearLayout outOfStockLayout;

    private final LinearLayout sellerLayout;

    private final TextView sellerNameText;

    private final AppCompatRatingBar sellerRatingBar;

    private final TextView sellerAddressText;

    private final RecyclerView reviewsList;

    private final LinearLayout reviewsLinkLayout;

    private final TextView reviewsLink;

    private final TextView productNameText;

    private final TextView priceText;

    private final TextView mrpText;

    private final LinearLayout discountLayout;

    private final TextView discountText;

    private final ImageView minusButton;

    private final TextView quantityText;

    /**
     * mapBindings walks root and fills a 31-slot array of views and included bindings using the
     * two static tables; the private constructor then reads fixed slot indexes from it, so a
     * layout change requires these indexes to change with it.
     */
    public ProductDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching the localFieldID cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (com.google.android.material.button.MaterialButton) bindings[17]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[30]
                , (app.ui.binding.LoaderBinding) bindings[28]
                , (app.ui.binding.ProductButtonBinding) bindings[29]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
        );
        // Each bound view gets its tag cleared once it has been taken from the array.
        this.notifyButton.setTag(null);
        this.viewAllButton.setTag(null);
        this.viewMoreButton.setTag(null);
        // Makes the included loader binding a child of this one so its rebinds are driven from
        // here.
        this.setContainedBinding(loaderLayout);
        this.scrollContent = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollContent.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.plusButton = (android.widget.ImageView) bindings[10];
        this.plusButton.setTag(null);
        this.attributeText = (android.widget.TextView) bindings[11];
        this.attributeText.setTag(null);
        this.ratingText = (android.widget.TextView) bindings[12];
        this.ratingText.setTag(null);
        this.reviewCountText = (android.widget.TextView) bindings[13];
        this.reviewCountText.setTag(null);
        this.deliveryText = (android.widget.TextView) bindings[14];
        this.deliveryText.setTag(null);
        this.outOfStockLayout = (android.widget.LinearLayout) bindings[16];
        this.outOfStockLayout.setTag(null);
        this.sellerLayout = (android.widget.LinearLayout) bindings[2];
        this.sellerLayout.setTag(null);
        this.sellerNameText = (android.widget.TextView) bindings[20];
        this.sellerNameText.setTag(null);
        this.sellerRatingBar = (androidx.appcompat.widget.AppCompatRatingBar) bindings[21];
        this.sellerRatingBar.setTag(null);
        this.sellerAddressText = (android.widget.TextView) bindings[22];
        this.sellerAddressText.setTag(null);
        this.reviewsList = (androidx.recyclerview.widget.RecyclerView) bindings[25];
        this.reviewsList.setTag(null);
        this.reviewsLinkLayout = (android.widget.LinearLayout) bindings[26];
        this.reviewsLinkLayout.setTag(null);
        this.reviewsLink = (android.widget.TextView) bindings[27];
        this.reviewsLink.setTag(null);
        this.productNameText = (android.widget.TextView) bindings[3];
        this.productNameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.mrpText = (android.widget.TextView) bindings[5];
        this.mrpText.setTag(null);
        this.discountLayout = (android.widget.LinearLayout) bindings[6];
        this.discountLayout.setTag(null);
        this.discountText = (android.widget.TextView) bindings[7];
        this.discountText.setTag(null);
        this.minusButton = (android.widget.ImageView) bindings[8];
        this.minusButton.setTag(null);
        this.quantityText = (android.widget.TextView) bindings[9];
        this.quantityText.setTag(null);
        this.setContainedBinding(productButton);
        this.similarProductsView.setTag(null);
        this.descriptionView.setTag(null);
        this.pincodeText.setTag(null);
        // Tags the root with this binding, then marks everything dirty so the first pass performs
        // a full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x200000 is set, but every mask in executeBindings contains it, so this one bit
        // forces all values to be recomputed and all views written. The included bindings keep
        // their own flags, so they are invalidated separately.
        synchronized (this) {
                mDirtyFlags = 0x200000L;
        }
        loaderLayout.invalidateAll();
        productButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or either included binding has dirty flags; the lock
        // covers only this object's flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loaderLayout.hasPendingBindings()) {
            return true;
        }
        if (productButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when a registered observable reports a change; localFieldID is the slot given to
     * updateRegistration, with 0 for the product, 2 for productInfo, 3 for the seller and 4 for
     * the attribute value, while slots 1 and 5 go to the handlers typed for the two included
     * bindings. Returning true schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0 :
                return onChangeProduct((com.belbera.app.ui.model.Product) object, fieldID);
            case 1 :
                return onChangeErrorLayout((LoaderBinding) object, fieldID);
            case 2 :
                return onChangeProductInfo((com.belbera.app.ui.model.ProductInfo) object, fieldID);
            case 3 :
                return onChangeSeller((com.belbera.app.ui.model.Seller) object, fieldID);
            case 4 :
                return onChangeAttributeValue((com.belbera.app.ui.model.AttributeValue) object, fieldID);
            case 5 :
                return onChangeRatingReviews((ProductButtonBinding) object, fieldID);
        }
        return false;
    }

    /**
     * A whole-object change (fieldID 0) sets 0x2; any other property id returns false, so no
     * rebind is scheduled.
     */
    private boolean onChangeErrorLayout(LoaderBinding errorLayout, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each product property id to its own bit so only the views that depend on it refresh.
     * For example, id 164 sets 0x80, which only the name mask 0x200085 includes, so a name change
     * rewrites productNameText alone. Id 35 sets 0x10, the attribute-value bit, so the attribute
     * is re-read and re-registered.
     */
    private boolean onChangeProduct(com.belbera.app.ui.model.Product Product, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldID == 164) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldID == 219) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldID == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldID == 223) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldID == 276) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldID == 91) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x4, which every productInfo-derived mask contains. Id 199 sets
     * 0x1, forcing productInfo.product to be re-read and re-registered, and id 243 sets 0x8,
     * forcing the seller to be re-read. Ids 254, 204, 207 and 260 mark the selling price,
     * discount, MRP and stock respectively.
     */
    private boolean onChangeProductInfo(com.belbera.app.ui.model.ProductInfo ProductInfo, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldID == 199) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldID == 254) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldID == 204) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldID == 207) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldID == 260) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldID == 243) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Seller ids 164, 223 and 19 set 0x10000, 0x20000 and 0x40000, which drive the name text, the
     * rating bar and the address text respectively.
     */
    private boolean onChangeSeller(com.belbera.app.ui.model.Seller Seller, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldID == 164) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldID == 223) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldID == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Both attribute property bits (0x80000 and 0x100000) fall inside mask 0x380015, so a change
     * to either rebuilds the combined text.
     */
    private boolean onChangeAttributeValue(com.belbera.app.ui.model.AttributeValue AttributeValue, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldID == 164) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldID == 281) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the product-button binding sets 0x20; other ids return false.
     */
    private boolean onChangeRatingReviews(ProductButtonBinding RatingReviews, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the adapter and sets 0x40 so the reviews list and the similar-products visibility
     * refresh; it then notifies variable id 15, the same id that setVariable accepts.
     */
    @Override
    public void setListener(@Nullable app.ui.adapter.ProductListAdapter Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable com.belbera.app.ui.model.ProductInfo Product) {
        // Moves the slot-2 observer to the new ProductInfo so its property changes arrive as
        // localFieldID 2; setting 0x4 then refreshes every productInfo-derived value.
        super.updateRegistration(2, Product);
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setListener((app.ui.adapter.ProductListAdapter) variable);
        } else if (206 == variableId) {
            setProduct((com.belbera.app.ui.model.ProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.adapter.ProductListAdapter reviewsAdapter = this.listener;
        com.belbera.app.ui.model.ProductInfo productInfo = this.product;
        // True only when an adapter is set; the mask check has no other effect here because the
        // view write below uses the same mask 0x200040.
        boolean reviewsViewVisible = (dirtyFlags & 0x200040L) != 0 && reviewsAdapter != null;
        com.belbera.app.ui.model.Product product = null;
        boolean productInfoStockView = false;
        boolean notifyForStock = false;
        java.lang.String productReviews = null;
        java.lang.String productName = null;
        float sellerRating = 0.0f;
        PlusQuantityClickListener productInfoOnPlusQuantity = null;
        boolean productInfoProductFlatDiscountZero = false;
        com.belbera.app.ui.model.AttributeValue attributeValue = null;
        java.lang.String attributeType = null;
        java.lang.String sellerAddress = null;
        MoreAttributesClickListener productInfoOpenMoreAttributeDialogAndroidView = null;
        double productInfoSpCustomer = 0;
        java.lang.String attributeValueName = null;
        java.lang.String productReviewCount = null;
        double productInfoProductMRP = 0;
        QuantityDialogClickListener productInfoOpenQuantityDialogAndroidViewView = null;
        java.lang.String productQuantity = null;
        com.belbera.app.ui.model.Seller seller = null;
        java.lang.String sellerName = null;
        MinusQuantityClickListener productInfoOnMinusQuantity = null;
        ReviewPageClickListener productGotoReviewPage = null;
        NotifyStockClickListener productInfoNotifyStock = null;
        java.lang.String productDescription = null;
        double productInfoProductFlatDiscount = 0;
        // 0x3fff9d is every bit except 0x2, 0x20 and 0x40, so a change that touches only the
        // loader, the product button or the adapter skips every model read.
        if ((dirtyFlags & 0x3fff9dL) != 0) {


                if ((dirtyFlags & 0x380f95L) != 0) {
                        // A null productInfo leaves product null, and the reads below then fall
                        // back to null, 0 or the fixed defaults.
                        if (productInfo != null) {
                                // read productInfo.product
                                product = productInfo.getProduct();
                        }
                        // Re-registers slot 0 on the current product on each pass, so replacing
                        // the product stops observation of the old one; passing null drops the old
                        // registration.
                        super.updateRegistration(0, product);

                        if ((dirtyFlags & 0x200805L) != 0 && product != null) {
                                // read productInfo.product.description
                                productDescription = product.getDescription();
                        }
                        // Example: a rating of 4.5 gives "4.5", and with no product the text is
                        // "0.0".
                        if ((dirtyFlags & 0x200205L) != 0) {
                                // read productInfo.product.rating
                                productReviews = "" + (product != null ? product.getRating() : 0.0F);
                        }
                        // Both adapters wrap the product; when product is null they stay null, and
                        // the listeners assigned below are cleared.
                        if ((dirtyFlags & 0x200005L) != 0 && product != null) {
                                if (mReviewPageListener == null) {
                                        mReviewPageListener = new ReviewPageClickListener();
                                }
                                productGotoReviewPage = mReviewPageListener.setValue(product);
                                if (mMoreAttributesListener == null) {
                                        mMoreAttributesListener = new MoreAttributesClickListener();
                                }
                                productInfoOpenMoreAttributeDialogAndroidView = mMoreAttributesListener.setValue(product);
                        }
                        // Example: 12 raters give "(12)", and with no product the text is "(0)".
                        if ((dirtyFlags & 0x200405L) != 0) {
                                // read ("(") + (productInfo.product.totalRatter)
                                productReviewCount = "(" + (product != null ? product.getTotalRatter() : 0);
                                // read ("(") + (productInfo.product.totalRatter) + (")")
                                productReviewCount = productReviewCount + ")";
                        }
                        if ((dirtyFlags & 0x200085L) != 0 && product != null) {
                                // read productInfo.product.name
                                productName = product.getName();
                        }
                        // Example: a quantity of 3 gives "3", and with no product the text is "0".
                        if ((dirtyFlags & 0x200105L) != 0) {
                                // read productInfo.product.quantity
                                productQuantity = "" + (product != null ? product.getQuantity() : 0);
                        }

                        // Mask 0x380015 covers the product bit as well as the attribute bits, so a
                        // new product also brings a new attribute value, which is registered at
                        // slot 4.
                        if ((dirtyFlags & 0x380015L) != 0) {
                                if (product != null) {
                                        // read productInfo.product.attributeValue
                                        attributeValue = product.getAttributeValue();
                                }
                                super.updateRegistration(4, attributeValue);


                                // Produces "name type"; for example, name "500" and type "g" give
                                // "500 g". With no attribute value, Java string concatenation
                                // turns both nulls into the text "null null".
                                if (attributeValue != null) {
                                        // read productInfo.product.attributeValue.type
                                        attributeType = attributeValue.getType();
                                        // read productInfo.product.attributeValue.name
                                        attributeValueName = attributeValue.getName();
                                }
                                // read productInfo.product.attributeValue.name + " "
                                attributeValueName = attributeValueName + " ";
                                // read productInfo.product.attributeValue.name + " " + productInfo.product.attributeValue.type
                                attributeValueName = attributeValueName + attributeType;
                        }
                }

                // The quantity and stock-notify handlers depend only on the productInfo object
                // itself (0x4) or on a full rebind; setValue returns null for a null productInfo,
                // so the handlers are removed.
                if ((dirtyFlags & 0x200004L) != 0) {
                        if (productInfo != null) {
                                if (mMinusQuantityListener == null) {
                                        mMinusQuantityListener = new MinusQuantityClickListener();
                                }
                                productInfoOnMinusQuantity = mMinusQuantityListener.setValue(productInfo);
                                if (mQuantityDialogListener == null) {
                                        mQuantityDialogListener = new QuantityDialogClickListener();
                                }
                                productInfoOpenQuantityDialogAndroidViewView = mQuantityDialogListener.setValue(productInfo);
                                if (mPlusQuantityListener == null) {
                                        mPlusQuantityListener = new PlusQuantityClickListener();
                                }
                                productInfoOnPlusQuantity = mPlusQuantityListener.setValue(productInfo);
                                if (mNotifyStockListener == null) {
                                        mNotifyStockListener = new NotifyStockClickListener();
                                }
                                productInfoNotifyStock = mNotifyStockListener.setValue(productInfo);
                        }
                        // True only when there is no productInfo; this value drives the
                        // sellerLayout invisibility below.
                        notifyForStock = productInfo == null;
                }
                if ((dirtyFlags & 0x202004L) != 0) {
                        if (productInfo != null) {
                                // read productInfo.productFlatDiscount
                                productInfoProductFlatDiscount = productInfo.getProductFlatDiscount();
                        }
                        // This is an exact comparison with 0: a discount of 0, or a missing
                        // productInfo that leaves it at 0, hides the MRP and discount views, while
                        // 0.5 keeps them shown.
                        if (productInfoProductFlatDiscount == 0D) {
                                productInfoProductFlatDiscountZero = true;
                        } else {
                                productInfoProductFlatDiscountZero = false;
                        }
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                        // read productInfo.stock
                        productInfoStockView = (productInfo != null ? productInfo.getStock() : 0) == 0;
                }
                if ((dirtyFlags & 0x201004L) != 0 && productInfo != null) {
                        // read productInfo.spCustomer
                        productInfoSpCustomer = productInfo.getSpCustomer();
                }
                if ((dirtyFlags & 0x204004L) != 0 && productInfo != null) {
                        // read productInfo.productMRP
                        productInfoProductMRP = productInfo.getProductMRP();
                }
                // The seller is read and re-registered at slot 3 whenever productInfo, the seller
                // or any seller property changes. Each seller field is then read only under its
                // own bit, defaulting to null or 0.0 when there is no seller.
                if ((dirtyFlags & 0x27000cL) != 0) {
                        if (productInfo != null) {
                                // read productInfo.seller
                                seller = productInfo.getSeller();
                        }
                        super.updateRegistration(3, seller);
                        if ((dirtyFlags & 0x21000cL) != 0) {
                                if(seller!=null) {
                                        // read productInfo.seller.name
                                        sellerName = seller.getName();
                                }
                        }
                        if ((dirtyFlags & 0x22000cL) != 0) {
                                if(seller!=null) {
                                        // read productInfo.seller.rating
                                        sellerRating = seller.getRating();
                                }
                        }
                        if ((dirtyFlags & 0x24000cL) != 0) {
                                if(seller!=null) {
                                        // read productInfo.seller.address
                                        sellerAddress = seller.getAddress();
                                }
                        }

                }
        }

        // Listener wiring happens only when the productInfo object itself changes or on a full
        // rebind, because the adapters capture the object, not its fields.
        if ((dirtyFlags & 0x200004L) != 0) {
                this.notifyButton.setOnClickListener(productInfoNotifyStock);
                this.plusButton.setOnClickListener(productInfoOnPlusQuantity);
                app.ui.sheet.BindingAdapters.setViewInvisible(this.sellerLayout, notifyForStock);
                this.minusButton.setOnClickListener(productInfoOnMinusQuantity);
                this.quantityText.setOnClickListener(productInfoOpenQuantityDialogAndroidViewView);
        }
        // Setup that depends on no model value runs only on a full rebind: pulse effects, animated
        // plus and minus buttons, strike-through on the MRP, and fixed delivery and pincode texts.
        if ((0x200000L & dirtyFlags) != 0) {
                app.ui.sheet.BindingAdapters.setViewPulse(this.viewAllButton, true);
                app.ui.sheet.BindingAdapters.setViewPulse(this.viewMoreButton, true);
                app.ui.sheet.BindingAdapters.setImageAnimated(this.plusButton, true);
                // Delivery text is the delivers_in string resource followed by the fixed " 2
                // working days".
                app.ui.sheet.BindingAdapters.setTextForView(this.deliveryText, deliveryText.getResources().getString(R.string.delivers_in)+" "+"2"+" "+"working days");
                app.ui.sheet.BindingAdapters.setViewPulse(this.reviewsLink,true);
                app.ui.sheet.BindingAdapters.setStrikeThrough(mrpText,true);
                app.ui.sheet.BindingAdapters.setImageAnimated(minusButton, true);
                app.ui.sheet.BindingAdapters.setTextForView(pincodeText, "("+"380001"+")");
        }
        // Each write reuses the mask of its read block, so a view is written exactly when its
        // value was rebuilt.
        if ((dirtyFlags & 0x380015L) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.attributeText, attributeValueName);
        }
        if ((dirtyFlags & 0x200005L) != 0) {
                this.attributeText.setOnClickListener(productInfoOpenMoreAttributeDialogAndroidView);
                this.reviewsLink.setOnClickListener(productGotoReviewPage);
        }
        if ((dirtyFlags & 0x200205L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, productReviews);
        }
        if ((dirtyFlags & 0x200405L) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.reviewCountText, productReviewCount);
        }
        if ((dirtyFlags & 0x208004L) != 0) {
                app.ui.sheet.BindingAdapters.setViewVisible(this.outOfStockLayout, productInfoStockView);
        }
        if ((dirtyFlags & 0x21000cL) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.sellerNameText, sellerName);
        }
        if ((dirtyFlags & 0x22000cL) != 0) {
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.sellerRatingBar, sellerRating);
        }
        if ((0x24000cL & dirtyFlags) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.sellerAddressText, sellerAddress);
        }
        // Sets the reviews list adapter (null clears it) together with the similar-products
        // visibility, both under the adapter bit.
        if ((0x200040L & dirtyFlags) != 0) {
                this.reviewsList.setAdapter(reviewsAdapter);
                app.ui.sheet.BindingAdapters.setViewVisible(this.similarProductsView, reviewsViewVisible);
        }
        if ((dirtyFlags & 0x200085L) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.productNameText, productName);
        }
        if ((dirtyFlags & 0x201004L) != 0) {
                // Formats the selling price with the rupee_symbol resource; without a productInfo
                // it formats 0.
                app.ui.sheet.BindingAdapters.setPriceText(this.priceText, productInfoSpCustomer, priceText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x202004L) != 0) {
                // A zero discount hides both the MRP and discount views, but the discount text is
                // still written.
                app.ui.sheet.BindingAdapters.setViewGone(this.mrpText, productInfoProductFlatDiscountZero);
                app.ui.sheet.BindingAdapters.setViewGone(this.discountLayout, productInfoProductFlatDiscountZero);
                app.ui.sheet.BindingAdapters.setPriceText(this.discountText, productInfoProductFlatDiscount, discountText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x204004L) != 0) {
                app.ui.sheet.BindingAdapters.setPriceText(this.mrpText, productInfoProductMRP, mrpText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x200105L) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.quantityText, productQuantity);
        }
        if ((dirtyFlags & 0x200805L) != 0) {
                app.ui.sheet.BindingAdapters.setTextForView(this.descriptionView, productDescription);
        }
        // Included bindings run after this binding's own views, each applying its own pending
        // flags.
        ViewDataBinding.executeBindingsOn(this.loaderLayout);
        ViewDataBinding.executeBindingsOn(this.productButton);
    }

// Listeners
    public static class PlusQuantityClickListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.ProductInfo value;
        /**
         * Returns null for a null model so that setOnClickListener removes the handler instead of
         * installing one whose onClick would dereference null.
         */
        public PlusQuantityClickListener setValue(com.belbera.app.ui.model.ProductInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click to the ProductInfo from the last setValue; this adapter is wired to
         * plusButton.
         */
        @Override
        public void onClick(android.view.View pView0) {
            value.onPlusQuantity(pView0);
        }
    }
    /**
     * Same pattern over a Product, forwarding to openMoreAttributeDialog; it is wired to
     * attributeText.
     */
    public static class MoreAttributesClickListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.Product value;
        public MoreAttributesClickListener setValue(com.belbera.app.ui.model.Product value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View pView0) {
            value.openMoreAttributeDialog(pView0);
        }
    }
    /**
     * Forwards to openQuantityDialog on the ProductInfo; it is wired to quantityText.
     */
    public static class QuantityDialogClickListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.ProductInfo value;
        public QuantityDialogClickListener setValue(com.belbera.app.ui.model.ProductInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View pView0) {
            value.openQuantityDialog(pView0);
        }
    }
    /**
     * Forwards to onMinusQuantity on the ProductInfo; it is wired to minusButton.
     */
    public static class MinusQuantityClickListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.ProductInfo value;
        public MinusQuantityClickListener setValue(com.belbera.app.ui.model.ProductInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View pView0) {
            value.onMinusQuantity(pView0);
        }
    }
    /**
     * Forwards to gotoReviewPage on the Product; it is wired to reviewsLink.
     */
    public static class ReviewPageClickListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.Product value;
        public ReviewPageClickListener setValue(com.belbera.app.ui.model.Product value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View pView0) {
            value.gotoReviewPage(pView0);
        }
    }
    /**
     * Forwards to notifyStock on the ProductInfo; it is wired to notifyButton.
     */
    public static class NotifyStockClickListener implements android.view.View.OnClickListener{
        private com.belbera.app.ui.model.ProductInfo value;
        public NotifyStockClickListener setValue(com.belbera.app.ui.model.ProductInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View pView0) {
            value.notifyStock(pView0);
        }
    }

}
