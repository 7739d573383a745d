/*
 * Binds a checkout screen's views to four variables (a product-list adapter, a price-change
 * adapter, a cart view model and an address) and to observable objects reached through the view
 * model: its coupon, its available promotion, its applied promotion, that promotion's free product
 * and the product's media. Setters and change callbacks only set bits in one shared long mask
 * under the object's lock and then ask for a rebind. executeBindings later copies and clears the
 * mask, computes only the values whose bits are set, and pushes them to views through
 * BindingAdapters. Nested objects are registered again under local ids 0 to 6 each time they are
 * read, so onFieldChange can route their property changes back to the right bits. Bit 0x2000000 is
 * set by invalidateAll and is part of every test that writes to a view, so a full rebind refreshes
 * all of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.ProductInfo;
import com.belbera.app.ui.model.Promotion;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

import app.ui.sheet.BindingAdapters;
import app.ui.sheet.CartViewModel;
import app.ui.adapter.CartPriceChangeAdapter;
import app.ui.adapter.CartProductAdapter;

/**
 * The views passed to the superclass constructor are reached through inherited fields such as
 * btnApplyCoupon and productList. The views stored here are reached only through this class's own
 * fields. Mask bits above 0x2000000, such as 0x4000000 or 0x800000000, are set only on the local
 * copy inside executeBindings and are never stored back into mDirtyFlags.
 */
public class CheckoutBinding extends AddressBinding {

    /**
     * A null value means the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 40 to 51 of the bindings array, for views that have ids but no
     * binding expressions. Slots 0 to 39 hold the views that the layout tags for binding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fortuneonline.app.R.id.layoutMain, 40);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnContinueShopping, 41);
        sViewsWithIds.put(com.fortuneonline.app.R.id.layoutPromotion, 42);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnShowMore, 43);
        sViewsWithIds.put(com.fortuneonline.app.R.id.nestedScrollView, 44);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnChange, 45);
        sViewsWithIds.put(com.fortuneonline.app.R.id.rgrp_payment_mode, 46);
        sViewsWithIds.put(com.fortuneonline.app.R.id.rbtn_paytm, 47);
        sViewsWithIds.put(com.fortuneonline.app.R.id.rbtn_cash, 48);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnPayableAmount, 49);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnPlaceOrder, 50);
        sViewsWithIds.put(com.fortuneonline.app.R.id.layoutLoading, 51);
    }

    /**
     * These views are filled once in the private constructor from fixed slots of the bindings
     * array and are never reassigned.
     */
    private final LinearLayout changeAddressLayout;
    private final LinearLayout couponDividerLayout;
    private final LinearLayout couponRowLayout;
    private final LinearLayout deliveryChargeLayout;
    private final LinearLayout discountLayout;
    private final LinearLayout productListLayout;
    private final LinearLayout referralDiscountLayout;
    private final LinearLayout referralLayout;
    private final LinearLayout shopMoreLayout;
    private final LinearLayout summaryLayout;
    private final TextView addressNameText;
    private final TextView addressLabelText;
    private final TextView addressText;
    private final TextView addressMobileText;
    private final TextView promotionTitleText;
    private final TextView couponCodeText;
    private final ImageView editAddressImage;
    private final TextView promotionNameText;
    private final TextView couponDiscountText;
    private final TextView freeProductNameText;
    private final TextView discountAmountText;
    private final TextView deliveryChargeText;
    private final TextView minOrderText;
    private final TextView payableAmountText;
    private final TextView shopMoreText;
    private final TextView promotionStatusText;
    private final ImageView freeProductImage;

    /**
     * Created on first use in executeBindings and kept across rebinds, so each pass points the
     * same listener instance at the current view model instead of allocating a new one.
     */
    private CheckoutClickListener mCheckoutClickListener;
    private final LinearLayout addressLayoutId;
    private final TextView subTotalText;
    private final TextView totalAmountText;
    private final TextView deliveryText;
    private final TextView taxText;
    private final RecyclerView productsRecyclerView;
    private final LinearLayout noAddressLayout;
    private final GifImageView loadingGif;

    /**
     * Set to all bits at first, then replaced by invalidateAll at the end of the constructor.
     * Every read and write happens inside synchronized (this). Known bits: 0x8 is the view model
     * variable, 0x10 the address, 0x80 the callback, 0x100 the presenter and 0x2000000 a full
     * rebind. Lower bits mark single properties of the observed objects.
     */
    private long mDirtyFlags = -1L;

    public CheckoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns an array of 52 slots, indexes 0 to 51, matching
        // the highest slot used in sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast assumes a fixed slot layout. A slot holding a different view type throws
     * ClassCastException here. The 7 equals the number of local observable ids, 0 to 6, that
     * onFieldChange routes.
     */
    private CheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (LinearLayout) bindings[18], (TextView) bindings[45],
                (TextView) bindings[11], (MaterialButton) bindings[41], (LinearLayout) bindings[49],
                (MaterialButton) bindings[50], (TextView) bindings[43], (LinearLayout) bindings[51],
                (RelativeLayout) bindings[40], (LinearLayout) bindings[5], (LinearLayout) bindings[42],
                (RecyclerView) bindings[6], (RelativeLayout) bindings[8], (NestedScrollView) bindings[44],
                (RadioButton) bindings[48], (RadioButton) bindings[47], (RadioGroup) bindings[46]);

        // Each tagged view has its tag cleared once it has been picked out of the bindings array.
        this.btnApplyCoupon.setTag(null);
        this.btnChangeAddress.setTag(null);
        this.layoutPriceChanged.setTag(null);
        this.productList.setTag(null);
        this.layoutMoreDetails.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[0];
        this.summaryLayout.setTag(null);
        this.addressLayoutId = (LinearLayout) bindings[1];
        this.addressLayoutId.setTag(null);
        this.freeProductNameText = (TextView) bindings[10];
        this.freeProductNameText.setTag(null);
        this.changeAddressLayout = (LinearLayout) bindings[12];
        this.changeAddressLayout.setTag(null);
        this.addressNameText = (TextView) bindings[13];
        this.addressNameText.setTag(null);
        this.addressLabelText = (TextView) bindings[14];
        this.addressLabelText.setTag(null);
        this.addressText = (TextView) bindings[15];
        this.addressText.setTag(null);
        this.addressMobileText = (TextView) bindings[16];
        this.addressMobileText.setTag(null);
        this.noAddressLayout = (LinearLayout) bindings[17];
        this.noAddressLayout.setTag(null);
        this.discountLayout = (LinearLayout) bindings[19];
        this.discountLayout.setTag(null);
        this.productListLayout = (LinearLayout) bindings[2];
        this.productListLayout.setTag(null);
        this.promotionTitleText = (TextView) bindings[20];
        this.promotionTitleText.setTag(null);
        this.couponRowLayout = (LinearLayout) bindings[21];
        this.couponRowLayout.setTag(null);
        this.couponCodeText = (TextView) bindings[22];
        this.couponCodeText.setTag(null);
        this.editAddressImage = (ImageView) bindings[23];
        this.editAddressImage.setTag(null);
        this.referralLayout = (LinearLayout) bindings[24];
        this.referralLayout.setTag(null);
        this.promotionNameText = (TextView) bindings[25];
        this.promotionNameText.setTag(null);
        this.couponDiscountText = (TextView) bindings[26];
        this.couponDiscountText.setTag(null);
        this.taxText = (TextView) bindings[27];
        this.taxText.setTag(null);
        this.subTotalText = (TextView) bindings[28];
        this.subTotalText.setTag(null);
        this.couponDividerLayout = (LinearLayout) bindings[29];
        this.couponDividerLayout.setTag(null);
        this.referralDiscountLayout = (LinearLayout) bindings[3];
        this.referralDiscountLayout.setTag(null);
        this.discountAmountText = (TextView) bindings[30];
        this.discountAmountText.setTag(null);
        this.deliveryChargeLayout = (LinearLayout) bindings[31];
        this.deliveryChargeLayout.setTag(null);
        this.deliveryChargeText = (TextView) bindings[32];
        this.deliveryChargeText.setTag(null);
        this.deliveryText = (TextView) bindings[33];
        this.deliveryText.setTag(null);
        this.minOrderText = (TextView) bindings[34];
        this.minOrderText.setTag(null);
        this.payableAmountText = (TextView) bindings[35];
        this.payableAmountText.setTag(null);
        this.shopMoreLayout = (LinearLayout) bindings[36];
        this.shopMoreLayout.setTag(null);
        this.shopMoreText = (TextView) bindings[37];
        this.shopMoreText.setTag(null);
        this.totalAmountText = (TextView) bindings[38];
        this.totalAmountText.setTag(null);
        this.loadingGif = (GifImageView) bindings[39];
        this.loadingGif.setTag(null);
        this.promotionStatusText = (TextView) bindings[4];
        this.promotionStatusText.setTag(null);
        this.productsRecyclerView = (RecyclerView) bindings[7];
        this.productsRecyclerView.setTag(null);
        this.freeProductImage = (ImageView) bindings[9];
        this.freeProductImage.setTag(null);

        // Links the binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view gets its
        // initial value.
        invalidateAll();
    }

    /**
     * Returns true from construction until the next executeBindings pass, and again after any
     * setter or field change. Only executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, so any pending single bits are dropped. Nothing is lost, because
     * 0x2000000 alone makes every view-writing block run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * The local id is the first argument given to updateRegistration. 0 is the free product's
     * media, 1 the coupon, 2 the available promotion, 3 the view model, 4 the address, 5 the free
     * product and 6 the applied promotion. A true result means a bit was set, and the base class
     * then schedules a rebind. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMediaChanged((Media) object, fieldId);
            case 1:
                return onCouponChanged((Coupon) object, fieldId);
            case 2:
                return onPromotionFlagChanged((Promotion) object, fieldId);
            case 3:
                return onSummaryChanged((CartViewModel) object, fieldId);
            case 4:
                return onAddressChanged((Address) object, fieldId);
            case 5:
                return onFreeProductChanged((ProductInfo) object, fieldId);
            case 6:
                return onPromotionChanged((Promotion) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is a change to the whole object and marks every address view. Each other id sets
     * one bit that refreshes a single text. 164 refreshes the name text (0x80000), 136 the label
     * (0x100000) and 160 the mobile line (0x200000). Any other field id is ignored and returns
     * false.
     */
    private boolean onAddressChanged(Address object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 uses the same bit as setCartManager, so a whole-object change on the view model
     * refreshes everything that reads it.
     */
    private boolean onSummaryChanged(CartViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 214) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 227) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 265) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 264) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 215) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 113) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 274) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for the coupon registered under local id 1. A change to the whole coupon (0x2)
     * redraws the coupon row, the divider, the code and the discount visibility. Id 73 (0x400)
     * redraws only the coupon code text.
     */
    private boolean onCouponChanged(Coupon object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for the applied promotion under local id 6. Field ids are matched per object, so 164
     * here sets 0x1000000 (promotion name and status texts) and is not confused with the address's
     * 164. Id 134 sets 0x800000, which redraws the referral rows and the discount visibility. Id
     * 114 sets 0x20, which re-reads the free product.
     */
    private boolean onPromotionChanged(Promotion object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for the free product under local id 5. Id 115 sets 0x1, the media bit, so the image
     * is reloaded. Id 116 sets 0x400000, which redraws only the free product name.
     */
    private boolean onFreeProductChanged(ProductInfo object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 116) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for the media under local id 0. Id 154 sets 0x200, which is in the image mask
     * 0x2000269, so the picture is loaded again from the current URL.
     */
    private boolean onMediaChanged(Media object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for the available promotion under local id 2. Only a change to the whole object is
     * handled, and it sets 0x4 so the promotion title's visibility is recomputed.
     */
    private boolean onPromotionFlagChanged(Promotion object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The adapter is not observed, so no updateRegistration is made. Bit 0x100 redraws the
     * visibility of addressLayoutId and productListLayout and sets the products recycler's
     * adapter.
     */
    @Override
    public void setPresenter(CartProductAdapter adapter) {
        this.presenter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x80 redraws the visibility of layoutPriceChanged and hands this adapter to productList.
     */
    @Override
    public void setCallback(CartPriceChangeAdapter adapter) {
        this.callback = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setCartManager(CartViewModel cartViewModel) {
        // Registers before the field is stored, so later property changes on this view model reach
        // onSummaryChanged under local id 3. Bit 0x8 is in almost every cart-related mask, so a
        // new view model redraws prices, the coupon, the promotion rows and the click listener.
        updateRegistration(3, cartViewModel);
        this.cartManager = cartViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setAddress(Address address) {
        // Registered under local id 4 so the address's own property changes reach
        // onAddressChanged. Bit 0x10 redraws every address view and the Change or Select button
        // text.
        updateRegistration(4, address);
        this.address = address;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.presenter == variableId) {
            setPresenter((CartProductAdapter) variable);
        } else if (com.fortuneonline.app.BR.callback == variableId) {
            setCallback((CartPriceChangeAdapter) variable);
        } else if (com.fortuneonline.app.BR.cartManager == variableId) {
            setCartManager((CartViewModel) variable);
        } else if (com.fortuneonline.app.BR.address == variableId) {
            setAddress((Address) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Works in two phases. First it computes values only for the groups whose bits are set, and
     * then it writes only those groups to views. While computing, it may OR extra bits into the
     * local copy. These bits record branch outcomes such as whether a coupon or promotion exists,
     * and later tests read them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The mask is copied and cleared under the lock. A change that arrives during binding
        // therefore sets fresh bits and triggers another pass, rather than being wiped when this
        // pass ends.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CartPriceChangeAdapter callback = this.callback;
        CartProductAdapter adapter = this.presenter;
        CartViewModel cartViewModel = this.cartManager;
        Address address = this.address;

        // Shown only when the callback adapter is non-null, and computed only when its bit or the
        // full-rebind bit is set.
        boolean priceChangeVisible = (dirtyFlags & 0x2000080L) != 0L && callback != null;
        boolean emptyCartVisible;
        boolean productListVisible;
        // A null presenter shows addressLayoutId and hides productListLayout. A non-null presenter
        // does the reverse.
        if ((dirtyFlags & 0x2000100L) != 0L) {
            emptyCartVisible = adapter == null;
            productListVisible = adapter != null;
        } else {
            emptyCartVisible = false;
            productListVisible = false;
        }

        boolean freeDelivery;
        boolean hasPromotion;
        double payableAmount;
        double couponDiscount;
        double tax;
        boolean shopMoreVisible;
        String promotionStatus;
        boolean freeProductVisible;
        double subTotal;
        String mediaURL;
        String shopMoreString;
        boolean deliveryChargeVisible;
        double discountAmount;
        boolean hasCoupon;
        double deliveryChargeAmount;
        CheckoutClickListener checkoutClickListener;
        String promotionName;
        String couponCode;
        boolean availablePromotionVisible;
        String freeProductName;
        Promotion promotion;

        // Each bit of dirtyFlags marks a group of views that has to be refreshed.
        if ((dirtyFlags & 0x3c7fe6fL) != 0L) {
            // A null view model counts as an extra charge of 0.0, which hides the delivery-charge
            // row. Any nonzero amount, including a negative one, shows it.
            if ((dirtyFlags & 0x2008008L) != 0L) {
                if (cartViewModel != null) {
                    deliveryChargeAmount = cartViewModel.getExtraCharge();
                } else {
                    deliveryChargeAmount = 0.0;
                }
                deliveryChargeVisible = deliveryChargeAmount != 0.0;
            } else {
                deliveryChargeAmount = 0.0;
                deliveryChargeVisible = false;
            }
            // The coupon is read fresh and registered under local id 1 on each pass. A different
            // or null coupon replaces the earlier registration, so onCouponChanged only hears from
            // the current one.
            if ((dirtyFlags & 0x280044aL) != 0L) {
                Coupon coupon;
                if (cartViewModel != null) {
                    coupon = cartViewModel.getCoupon();
                } else {
                    coupon = null;
                }
                updateRegistration(1, coupon);

                couponCode = (dirtyFlags & 0x200040aL) != 0L && coupon != null ? coupon.getCouponCode() : null;

                // 0x800000000 (coupon present) and 0x400000000 (no coupon) steer later blocks. The
                // no-coupon bit makes the applied promotion be read again further down and makes
                // the referral visibility be computed, because the discount row then depends on
                // it.
                if ((dirtyFlags & 0x280004aL) != 0L) {
                    hasCoupon = coupon != null;
                    if (hasCoupon) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                } else {
                    hasCoupon = false;
                }
            } else {
                hasCoupon = false;
                couponCode = null;
            }
            // A null view model gives 0.0 for both the limit and the subtotal, so freeDelivery is
            // false and the shop-more row stays hidden.
            if ((dirtyFlags & 0x2032008L) != 0L) {
                double freeDeliveryLimit;
                if (cartViewModel != null) {
                    freeDeliveryLimit = cartViewModel.getFreeDeliveryLimit();
                    subTotal = cartViewModel.getSubTotal();
                } else {
                    freeDeliveryLimit = 0.0;
                    subTotal = 0.0;
                }

                if ((dirtyFlags & 0x2012008L) != 0L) {
                    // For example, a limit of 500 and a subtotal of 320 give 180, so the row is
                    // shown with 180 formatted through price_format. A subtotal of 600 gives -100,
                    // so the row is hidden, though its string is still built.
                    double remainingAmount = freeDeliveryLimit - subTotal;
                    shopMoreVisible = remainingAmount > 0.0;
                    String shopMorePrefix = "Shop more for " + shopMoreText.getResources()
                            .getString(com.fortuneonline.app.R.string.price_format, Double.valueOf(remainingAmount));
                    shopMoreString = shopMorePrefix + " to avail free delivery charge.";
                } else {
                    shopMoreString = null;
                    shopMoreVisible = false;
                }
                // The comparison is strict. A subtotal of exactly 500 against a limit of 500 is
                // not free delivery, so 0x40000000 is set and the delivery text shows the priced
                // charge instead of FREE.
                freeDelivery = subTotal > freeDeliveryLimit;
                if (freeDelivery) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            } else {
                subTotal = 0.0;
                shopMoreString = null;
                freeDelivery = false;
                shopMoreVisible = false;
            }
            if ((dirtyFlags & 0x200000cL) != 0L) {
                Promotion availablePromotion;
                if (cartViewModel != null) {
                    availablePromotion = cartViewModel.getAvailablePromotion();
                } else {
                    availablePromotion = null;
                }
                // Registered under local id 2 so a change to the whole object reaches
                // onPromotionFlagChanged and redraws the title.
                updateRegistration(2, availablePromotion);

                availablePromotionVisible = availablePromotion != null;
            } else {
                availablePromotionVisible = false;
            }
            // The cached listener is pointed at the current view model. Clicking editAddressImage
            // then calls that view model's onRemoveCouponClick.
            if ((dirtyFlags & 0x2000008L) != 0L && cartViewModel != null) {
                CheckoutClickListener listener = mCheckoutClickListener;
                if (listener == null) {
                    listener = new CheckoutClickListener();
                    mCheckoutClickListener = listener;
                }
                checkoutClickListener = listener.setValue(cartViewModel);
            } else {
                checkoutClickListener = null;
            }
            discountAmount = (dirtyFlags & 0x2004008L) != 0L && cartViewModel != null
                    ? cartViewModel.getDiscountAmount() : 0.0;
            // The applied promotion is registered under local id 6 before anything is read from
            // it, so later changes to its name, free product or referral field reach
            // onPromotionChanged.
            if ((dirtyFlags & 0x3c00269L) != 0L) {
                if (cartViewModel != null) {
                    promotion = cartViewModel.getPromotion();
                } else {
                    promotion = null;
                }
                updateRegistration(6, promotion);

                // 0x8000000 (promotion present) and 0x4000000 (no promotion) are branch bits. With
                // a promotion present, 0x8000000 is part of the 0x28000000 test that reads
                // getIsForReferral.
                if ((dirtyFlags & 0x2800048L) != 0L) {
                    hasPromotion = promotion != null;
                    if (hasPromotion) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                    // The mask includes the no-coupon bit 0x400000000. Without a coupon, the
                    // referral branch bits are therefore set here as well, because the discount
                    // row then depends on the referral state.
                    if ((dirtyFlags & 0x402800048L) != 0L) {
                        if (hasPromotion) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                } else {
                    hasPromotion = false;
                }
                // Walks a chain from the promotion to its free product (local id 5) to that
                // product's media (local id 0), registering each link. A change at any level
                // refreshes the image. A null at any level gives a null URL and a null name.
                if ((dirtyFlags & 0x2400269L) != 0L) {
                    ProductInfo freeProduct;
                    if (promotion != null) {
                        freeProduct = promotion.getFreeProduct();
                    } else {
                        freeProduct = null;
                    }
                    updateRegistration(5, freeProduct);

                    if ((dirtyFlags & 0x2000269L) != 0L) {
                        Media freeProductMedia;
                        if (freeProduct != null) {
                            freeProductMedia = freeProduct.getFreeProductMedia();
                        } else {
                            freeProductMedia = null;
                        }
                        updateRegistration(0, freeProductMedia);

                        if (freeProductMedia != null) {
                            mediaURL = freeProductMedia.getMediaURL();
                        } else {
                            mediaURL = null;
                        }
                    } else {
                        mediaURL = null;
                    }
                    if ((dirtyFlags & 0x2400068L) != 0L && freeProduct != null) {
                        freeProductName = freeProduct.getFreeProductName();
                    } else {
                        freeProductName = null;
                    }
                    // The free-product details are shown only when the promotion carries a free
                    // product. With no promotion, freeProduct is null and the details are hidden.
                    freeProductVisible = (dirtyFlags & 0x2000068L) != 0L && freeProduct != null;
                } else {
                    freeProductVisible = false;
                    mediaURL = null;
                    freeProductName = null;
                }

                // The status text is rebuilt whenever the promotion's name bit, the promotion bits
                // or the full bit are set. It always starts with the same prefix followed by the
                // current name.
                if ((dirtyFlags & 0x3000048L) != 0L) {
                    if (promotion != null) {
                        promotionName = promotion.getName();
                    } else {
                        promotionName = null;
                    }
                    promotionStatus = "Promotion applied to cart " + promotionName;
                } else {
                    promotionName = null;
                    promotionStatus = null;
                }
            } else {
                promotionName = null;
                promotionStatus = null;
                mediaURL = null;
                freeProductName = null;
                promotion = null;
                hasPromotion = false;
                freeProductVisible = false;
            }
            if ((dirtyFlags & 0x2040008L) != 0L && cartViewModel != null) {
                payableAmount = cartViewModel.getPayableAmount();
            } else {
                payableAmount = 0.0;
            }
            couponDiscount = (dirtyFlags & 0x2000808L) != 0L && cartViewModel != null
                    ? cartViewModel.getCouponDiscount() : 0.0;
            tax = (dirtyFlags & 0x2001008L) != 0L && cartViewModel != null ? cartViewModel.getTax() : 0.0;
        } else {
            deliveryChargeAmount = 0.0;
            discountAmount = 0.0;
            subTotal = 0.0;
            payableAmount = 0.0;
            couponDiscount = 0.0;
            tax = 0.0;
            promotionName = null;
            freeProductName = null;
            couponCode = null;
            hasCoupon = false;
            freeProductVisible = false;
            availablePromotionVisible = false;
            checkoutClickListener = null;
            mediaURL = null;
            shopMoreString = null;
            deliveryChargeVisible = false;
            promotionStatus = null;
            promotion = null;
            freeDelivery = false;
            hasPromotion = false;
            shopMoreVisible = false;
        }

        String changeOrSelectText;
        boolean hasAddress;
        boolean noAddress;
        String mobileText;
        String addressLabel;
        String fullAddress;
        String addressName;
        // Mask 0x2380010 is the union of the address bit, the full bit and the three single-text
        // bits. A name-only change therefore skips the other address lookups.
        if ((dirtyFlags & 0x2380010L) != 0L) {
            if ((dirtyFlags & 0x2000010L) != 0L) {
                noAddress = address == null;
                hasAddress = address != null;
                if (hasAddress) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
                fullAddress = address != null ? address.getFullAddress() : null;
                // The button says change when an address exists and select when none is set. The
                // two string resources are chosen by hasAddress.
                changeOrSelectText = btnChangeAddress.getResources().getString(hasAddress
                        ? com.fortuneonline.app.R.string.change : com.fortuneonline.app.R.string.select);
            } else {
                changeOrSelectText = null;
                hasAddress = false;
                noAddress = false;
                fullAddress = null;
            }

            if ((dirtyFlags & 0x2080010L) != 0L && address != null) {
                addressName = address.getName();
            } else {
                addressName = null;
            }
            if ((dirtyFlags & 0x2200010L) != 0L) {
                String mobile;
                if (address != null) {
                    mobile = address.getMobile();
                } else {
                    mobile = null;
                }
                // The mobile line is the mobile_no resource, then the fixed separator and country
                // prefix, then the number. For example, a number of 9876543210 ends with : +91
                // 9876543210.
                mobileText = addressMobileText.getResources().getString(com.fortuneonline.app.R.string.mobile_no)
                        + " : +91 " + mobile;
            } else {
                mobileText = null;
            }
            if ((dirtyFlags & 0x2100010L) != 0L && address != null) {
                addressLabel = address.getLabel();
            } else {
                addressLabel = null;
            }
        } else {
            fullAddress = null;
            addressName = null;
            hasAddress = false;
            noAddress = false;
            changeOrSelectText = null;
            mobileText = null;
            addressLabel = null;
        }

        String deliveryChargeString;
        // The mask is the union of the no-coupon bit 0x400000000 and the paid-delivery bit
        // 0x40000000. This block runs only when at least one of the two was set earlier in this
        // pass.
        if ((dirtyFlags & 0x440000000L) != 0L) {
            if ((dirtyFlags & 0x40000000L) != 0L) {
                // Uses getDeliveryCharge, which is separate from getExtraCharge above. A null view
                // model formats 0.0.
                double deliveryCharge = cartViewModel != null ? cartViewModel.getDeliveryCharge() : 0.0;
                deliveryChargeString = deliveryText.getResources()
                        .getString(com.fortuneonline.app.R.string.price_format, Double.valueOf(deliveryCharge));
            } else {
                deliveryChargeString = null;
            }
            // Without a coupon, the applied promotion is read and registered under local id 6
            // again, and hasPromotion and its branch bits are recomputed with the same rules as
            // the earlier block.
            if ((dirtyFlags & 0x400000000L) != 0L) {
                if (cartViewModel != null) {
                    promotion = cartViewModel.getPromotion();
                }
                updateRegistration(6, promotion);

                hasPromotion = promotion != null;
                if ((dirtyFlags & 0x2800048L) != 0L) {
                    if (hasPromotion) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x402800048L) != 0L) {
                    if (hasPromotion) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
        } else {
            deliveryChargeString = null;
        }

        // When the delivery group is dirty, free delivery overrides the formatted charge. For
        // example, a subtotal of 600 against a limit of 500 shows FREE, and a subtotal of 300
        // keeps the price_format text from above.
        long deliveryDirty = dirtyFlags & 0x2032008L;
        if (deliveryDirty != 0L) {
            if (freeDelivery) {
                deliveryChargeString = "FREE";
            }
        } else {
            deliveryChargeString = null;
        }

        boolean notForReferral;
        boolean isForReferral;
        // getIsForReferral is read only when the promotion is present (0x8000000) or the referral
        // branch bit 0x20000000 is set. Otherwise both flags stay false.
        if ((dirtyFlags & 0x28000000L) != 0L) {
            if (promotion != null) {
                isForReferral = promotion.getIsForReferral();
            } else {
                isForReferral = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                notForReferral = !isForReferral;
            } else {
                notForReferral = false;
            }
        } else {
            isForReferral = false;
            notForReferral = false;
        }

        long promotionDirty = dirtyFlags & 0x2800048L;
        boolean promotionRowVisible;
        if (promotionDirty != 0L) {
            // Shows referralDiscountLayout only for a promotion that is not for referral.
            promotionRowVisible = hasPromotion ? notForReferral : false;
        } else {
            promotionRowVisible = false;
        }
        boolean referralVisible;
        // Shows referralLayout only for a promotion that is for referral. The test includes the
        // no-coupon bit, so the value is available to the discount calculation below when no
        // coupon exists.
        if ((dirtyFlags & 0x402800048L) != 0L) {
            referralVisible = hasPromotion ? isForReferral : false;
        } else {
            referralVisible = false;
        }

        long couponDirty = dirtyFlags & 0x280004aL;
        boolean discountVisible;
        if (couponDirty != 0L) {
            // With a coupon the discount views are always shown. Without one they follow
            // referralVisible. For example, no coupon with a referral promotion shows them, and no
            // coupon with a non-referral promotion or no promotion hides them.
            discountVisible = hasCoupon ? true : referralVisible;
        } else {
            discountVisible = false;
        }

        if (couponDirty != 0L) {
            BindingAdapters.setViewVisible(this.btnApplyCoupon, discountVisible);
            BindingAdapters.setViewVisible(this.discountLayout, discountVisible);
        }

        // These values never change, so they are written only on a full rebind. minOrderText
        // always shows 80.0 with the rupee symbol.
        if ((0x2000000L & dirtyFlags) != 0L) {
            BindingAdapters.setUnderlined(this.btnChangeAddress, true);
            TextView deliveryText = this.deliveryText;
            // The deliveryText setText further down runs after this call in the same full pass,
            // because deliveryDirty also includes bit 0x2000000.
            BindingAdapters.setPriceText(deliveryText, null,
                    deliveryText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
            BindingAdapters.setPriceText(this.minOrderText, 80.0,
                    this.minOrderText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
            BindingAdapters.loadGifImage(this.loadingGif, "https://i.imgur.com/aKFrl60.gif", 0);
        }

        // changeAddressLayout and noAddressLayout take opposite visibilities from the same null
        // check on the address.
        if ((dirtyFlags & 0x2000010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnChangeAddress, changeOrSelectText);
            BindingAdapters.setViewVisible(this.changeAddressLayout, hasAddress);
            BindingAdapters.setTextForView(this.addressText, fullAddress);
            BindingAdapters.setViewVisible(this.noAddressLayout, noAddress);
        }

        if ((0x2000080L & dirtyFlags) != 0L) {
            BindingAdapters.setViewVisible(this.layoutPriceChanged, priceChangeVisible);
            // productList gets the price-change adapter held in callback. The presenter goes to
            // productsRecyclerView below.
            this.productList.setAdapter(callback);
        }

        if ((0x2000068L & dirtyFlags) != 0L) {
            BindingAdapters.setViewVisible(this.layoutMoreDetails, freeProductVisible);
        }

        if ((0x2000100L & dirtyFlags) != 0L) {
            BindingAdapters.setViewVisible(this.addressLayoutId, emptyCartVisible);
            BindingAdapters.setViewVisible(this.productListLayout, productListVisible);
            // Passing a null presenter sets a null adapter on the recycler, which matches the
            // product list being hidden.
            this.productsRecyclerView.setAdapter(adapter);
        }

        if ((0x2400068L & dirtyFlags) != 0L) {
            BindingAdapters.setTextForView(this.freeProductNameText, freeProductName);
        }

        if ((dirtyFlags & 0x2080010L) != 0L) {
            BindingAdapters.setTextForView(this.addressNameText, addressName);
        }

        if ((dirtyFlags & 0x2100010L) != 0L) {
            BindingAdapters.setTextForView(this.addressLabelText, addressLabel);
        }

        if ((dirtyFlags & 0x2200010L) != 0L) {
            BindingAdapters.setTextForView(this.addressMobileText, mobileText);
        }

        if ((dirtyFlags & 0x200000cL) != 0L) {
            BindingAdapters.setViewVisible(this.promotionTitleText, availablePromotionVisible);
        }

        if ((0x200000aL & dirtyFlags) != 0L) {
            BindingAdapters.setViewVisible(this.couponRowLayout, hasCoupon);
            BindingAdapters.setViewVisible(this.couponDividerLayout, hasCoupon);
        }

        if ((dirtyFlags & 0x200040aL) != 0L) {
            BindingAdapters.setTextForView(this.couponCodeText, couponCode);
        }

        if ((0x2000008L & dirtyFlags) != 0L) {
            // checkoutClickListener is null when the view model is null, so the image's click
            // listener is replaced with null rather than left pointing at an old view model.
            this.editAddressImage.setOnClickListener(checkoutClickListener);
        }

        // promotionDirty was computed before the branch bits were added to the mask, so it stays
        // fixed for both the calculation and this write.
        if (promotionDirty != 0L) {
            BindingAdapters.setViewVisible(this.referralLayout, referralVisible);
            BindingAdapters.setViewVisible(this.referralDiscountLayout, promotionRowVisible);
        }

        if ((0x3000048L & dirtyFlags) != 0L) {
            BindingAdapters.setTextForView(this.promotionNameText, promotionName);
            BindingAdapters.setTextForView(this.promotionStatusText, promotionStatus);
        }

        if ((0x2000808L & dirtyFlags) != 0L) {
            BindingAdapters.setPriceText(this.couponDiscountText, couponDiscount,
                    this.couponDiscountText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
        }

        if ((0x2001008L & dirtyFlags) != 0L) {
            BindingAdapters.setPriceText(this.taxText, tax,
                    this.taxText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
        }

        if ((0x2002008L & dirtyFlags) != 0L) {
            BindingAdapters.setPriceText(this.subTotalText, subTotal,
                    this.subTotalText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
        }

        if ((0x2004008L & dirtyFlags) != 0L) {
            BindingAdapters.setPriceText(this.discountAmountText, discountAmount,
                    this.discountAmountText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
        }

        if ((dirtyFlags & 0x2008008L) != 0L) {
            BindingAdapters.setViewVisible(this.deliveryChargeLayout, deliveryChargeVisible);
            BindingAdapters.setPriceText(this.deliveryChargeText, deliveryChargeAmount,
                    this.deliveryChargeText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
        }

        if (deliveryDirty != 0L) {
            // Written only when the delivery group is dirty. The value is FREE, the formatted
            // delivery charge, or null if neither branch produced a string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryText, deliveryChargeString);
        }

        // Both texts show the same payable amount. A null view model shows 0.0 in each.
        if ((0x2040008L & dirtyFlags) != 0L) {
            BindingAdapters.setPriceText(this.payableAmountText, payableAmount,
                    this.payableAmountText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
            BindingAdapters.setPriceText(this.totalAmountText, payableAmount,
                    this.totalAmountText.getResources().getString(com.fortuneonline.app.R.string.rupee_symbol));
        }

        if ((0x2012008L & dirtyFlags) != 0L) {
            BindingAdapters.setViewVisible(this.shopMoreLayout, shopMoreVisible);
            BindingAdapters.setTextForView(this.shopMoreText, shopMoreString);
        }

        // A null URL, whether from a missing promotion, free product or media, is passed on
        // together with the place_holder_square drawable.
        if ((dirtyFlags & 0x2000269L) != 0L) {
            ImageView view = this.freeProductImage;
            BindingAdapters.loadImage(view, mediaURL,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), com.fortuneonline.app.R.drawable.place_holder_square), 0L);
        }
    }

    /**
     * Returns itself from setValue only when it holds a non-null view model, so the result can be
     * passed straight to setOnClickListener. A null view model yields a null listener.
     */
    public static class CheckoutClickListener implements View.OnClickListener {
        /**
         * Replaced on each setValue, so one instance always forwards to the most recently bound
         * view model.
         */
        private CartViewModel summary;

        public CheckoutClickListener setValue(CartViewModel summary) {
            this.summary = summary;
            return (summary == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the stored view model's onRemoveCouponClick.
            this.summary.onRemoveCouponClick(view);
        }
    }
}
