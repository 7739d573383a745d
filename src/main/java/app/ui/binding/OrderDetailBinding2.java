/*
 * Binds an observable Order and a product-list adapter onto a fixed tree of order-detail views:
 * prices, status-driven visibility, shipping and seller details, promotion, refund state and click
 * listeners. setOrder and setItemAdapter store their value, set a bit in mDirtyFlags and request a
 * rebind. Property changes on the order and its nested pricing, address, seller, promotion and
 * transaction objects reach onFieldChange, which maps each one to its own bit. executeBindings
 * takes and clears the bits under the lock, recomputes only the values whose masks meet them,
 * pushes those into the views and then runs the included error layout's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.OrderPricingDetails;
import com.belbera.app.ui.model.OrderProductInfo;
import com.belbera.app.ui.model.PaymentTransactionDetails;
import com.belbera.app.ui.model.Promotion;
import com.belbera.app.ui.model.Seller;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.ui.adapter.OrderDetailAdapter;
import app.ui.sheet.AppUtils;
import app.ui.sheet.BindingAdapters;

/**
 * The views and the order and itemAdapter fields live in OrderBinding2; this class owns the
 * dirty-bit bookkeeping, the observer slots 0 to 5 and the rebind logic that keeps the views in
 * step with the order.
 */
public class OrderDetailBinding2 extends OrderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 44 mapped views; the child at index 1 holds the include_layout_error
        // layout, whose binding lands in slot 42 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(1, new String[] {"include_layout_error"}, new int[] {42}, new int[] {com.fortuneonline.app.R.layout.include_layout_error});
        // orderContainer has no binding expression but needs a field, so it is mapped by id to
        // slot 43 and handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fortuneonline.app.R.id.orderContainer, 43);
    }
    // views
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final LinearLayout cancelContainer;
    @NonNull
    private final MaterialButton reorderButton;
    @NonNull
    private final MaterialButton returnButton;
    @NonNull
    private final LinearLayout returnContainer;
    /**
     * Binding of the included error layout; it is registered as contained, invalidated with this
     * binding and executed at the end of every executeBindings pass.
     */
    @NonNull
    private final LoaderBinding includedErrorBinding;
    @NonNull
    private final ShimmerFrameLayout shimmerLayout;
    @NonNull
    private final TextView promotionName;
    @NonNull
    private final TextView promotionDescription;
    @NonNull
    private final TextView sellerName;
    @NonNull
    private final TextView invoiceNoText;
    @NonNull
    private final AppCompatRatingBar ratingBar;
    @NonNull
    private final TextView sellerAddress;
    @NonNull
    private final TextView shippingName;
    @NonNull
    private final TextView shippingAddressText;
    @NonNull
    private final TextView shippingMobileText;
    @NonNull
    private final LinearLayout trackContainer;
    @NonNull
    private final TextView paymentModeText;
    @NonNull
    private final TextView subTotalText;
    @NonNull
    private final TextView mrpDiscountText;
    @NonNull
    private final LinearLayout couponLayout;
    @NonNull
    private final TextView orderDateTime;
    @NonNull
    private final TextView couponDiscountText;
    @NonNull
    private final LinearLayout promotionLayout;
    @NonNull
    private final TextView promotionDiscountText;
    @NonNull
    private final TextView deliveryChargeText;
    @NonNull
    private final TextView gstText;
    @NonNull
    private final TextView orderTotalText;
    @NonNull
    private final MaterialButton cancelButton2;
    @NonNull
    private final LinearLayout refundContainer;
    @NonNull
    private final TextView refundStatusText;
    @NonNull
    private final TextView orderTotalFooterText;
    @NonNull
    private final TextView orderDateText;
    @NonNull
    private final LinearLayout refundInfoLayout;
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final LinearLayout cancelReasonLayout;
    @NonNull
    private final TextView cancelReasonText;
    @NonNull
    private final TextView orderedItemsText;
    @NonNull
    private final RecyclerView productList;
    // variables
    @Nullable
    private CancelOrderListener mCancelListener;
    /**
     * Listener instances are created lazily on the first bind that has an order and then reused;
     * each rebind only swaps the order they point at.
     */
    @Nullable
    private TrackOrderListener mTrackListener;
    @Nullable
    private ReorderListener mReorderListener;
    @Nullable
    private FeedbackOrderListener mFeedbackListener;
    @Nullable
    private ReturnOrderListener mReturnListener;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single full-refresh bit before any bind runs. Bits 0x1 to 0x20 mark the nested objects
     * and the order, 0x40 the adapter, 0x80 to 0x10000000 single properties, 0x20000000 a full
     * refresh, and higher bits are branch choices made inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once, collecting the 44 views into an array indexed as the
     * static tables describe, then hands that array to the private constructor.
     */
    public OrderDetailBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 44, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of observer slots that updateRegistration uses below, one per
     * observed object, numbered 0 to 5.
     */
    private OrderDetailBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 6
                , (MaterialButton) objArr[15]
                , (TextView) objArr[41]
        , (MaterialButton) objArr[14]
        , (LinearLayout) objArr[43]);
        // Clearing each tag removes the marker the mapping step left on the view, so later lookups
        // see a plain view.
        this.cancelButton.setTag(null);
        this.dateText.setTag(null);
        this.actionButton.setTag(null);
        this.topLayout = (LinearLayout) objArr[0];
        this.topLayout.setTag(null);
        this.headerLayout = (RelativeLayout) objArr[1];
        this.headerLayout.setTag(null);
        this.cancelContainer = (LinearLayout) objArr[10];
        this.cancelContainer.setTag(null);
        this.reorderButton = (MaterialButton) objArr[11];
        this.reorderButton.setTag(null);
        this.returnButton = (MaterialButton) objArr[12];
        this.returnButton.setTag(null);
        this.returnContainer = (LinearLayout) objArr[13];
        this.returnContainer.setTag(null);
        // setContainedBinding links the included binding's lifecycle to this one, so it is rebound
        // along with this binding.
        this.includedErrorBinding = (LoaderBinding) objArr[42];
        setContainedBinding(this.includedErrorBinding);
        this.shimmerLayout = (ShimmerFrameLayout) objArr[16];
        this.shimmerLayout.setTag(null);
        this.promotionName = (TextView) objArr[17];
        this.promotionName.setTag(null);
        this.promotionDescription = (TextView) objArr[18];
        this.promotionDescription.setTag(null);
        this.sellerName = (TextView) objArr[19];
        this.sellerName.setTag(null);
        this.invoiceNoText = (TextView) objArr[2];
        this.invoiceNoText.setTag(null);
        this.ratingBar = (AppCompatRatingBar) objArr[20];
        this.ratingBar.setTag(null);
        this.sellerAddress = (TextView) objArr[21];
        this.sellerAddress.setTag(null);
        this.shippingName = (TextView) objArr[22];
        this.shippingName.setTag(null);
        this.shippingAddressText = (TextView) objArr[23];
        this.shippingAddressText.setTag(null);
        this.shippingMobileText = (TextView) objArr[24];
        this.shippingMobileText.setTag(null);
        this.trackContainer = (LinearLayout) objArr[25];
        this.trackContainer.setTag(null);
        this.paymentModeText = (TextView) objArr[26];
        this.paymentModeText.setTag(null);
        this.subTotalText = (TextView) objArr[27];
        this.subTotalText.setTag(null);
        this.mrpDiscountText = (TextView) objArr[28];
        this.mrpDiscountText.setTag(null);
        this.couponLayout = (LinearLayout) objArr[29];
        this.couponLayout.setTag(null);
        this.orderDateTime = (TextView) objArr[3];
        this.orderDateTime.setTag(null);
        this.couponDiscountText = (TextView) objArr[30];
        this.couponDiscountText.setTag(null);
        this.promotionLayout = (LinearLayout) objArr[31];
        this.promotionLayout.setTag(null);
        this.promotionDiscountText = (TextView) objArr[32];
        this.promotionDiscountText.setTag(null);
        this.deliveryChargeText = (TextView) objArr[33];
        this.deliveryChargeText.setTag(null);
        this.gstText = (TextView) objArr[34];
        this.gstText.setTag(null);
        this.orderTotalText = (TextView) objArr[35];
        this.orderTotalText.setTag(null);
        this.cancelButton2 = (MaterialButton) objArr[36];
        this.cancelButton2.setTag(null);
        this.refundContainer = (LinearLayout) objArr[37];
        this.refundContainer.setTag(null);
        this.refundStatusText = (TextView) objArr[38];
        this.refundStatusText.setTag(null);
        this.orderTotalFooterText = (TextView) objArr[39];
        this.orderTotalFooterText.setTag(null);
        this.orderDateText = (TextView) objArr[4];
        this.orderDateText.setTag(null);
        this.refundInfoLayout = (LinearLayout) objArr[40];
        this.refundInfoLayout.setTag(null);
        this.statusContainer = (LinearLayout) objArr[5];
        this.statusContainer.setTag(null);
        this.cancelReasonLayout = (LinearLayout) objArr[6];
        this.cancelReasonLayout.setTag(null);
        this.cancelReasonText = (TextView) objArr[7];
        this.cancelReasonText.setTag(null);
        this.orderedItemsText = (TextView) objArr[8];
        this.orderedItemsText.setTag(null);
        this.productList = (RecyclerView) objArr[9];
        this.productList.setTag(null);
        // The root tag must be set before invalidateAll so the first scheduled rebind can find
        // this binding from its root view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Pending work exists if any of this binding's dirty bits are set or the included error
     * binding has its own pending bindings; the flags are read under the same lock the setters
     * use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setting only the full-refresh bit 0x20000000 is enough, because every mask in
     * executeBindings includes that bit, so each value is recomputed and each view updated.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 536870912L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately or its
        // views would keep stale values after a full refresh.
        this.includedErrorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Generic entry point for variables set by id; id 171 goes to setOrder and id 12 to
     * setItemAdapter, the same ids those setters notify with. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (171 == variableId) {
            setOrder((Order) variable);
        } else if (12 == variableId) {
            setItemAdapter((OrderDetailAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Runs on the rebind the setters and onFieldChange request. Each block tests a mask of the
     * bits that can change its value; for example 0x20040004 is the order (0x4), its date property
     * (0x40000) or a full refresh, so the date texts are rebuilt only then.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing the flags under the lock means a change arriving while this
        // method runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // field variables
        final Order order = this.order;
        final OrderDetailAdapter itemAdapter = this.itemAdapter;

        // local vars
        double deliveryCharge = 0.0;
        // All locals default to zero, false or null, so with a null order the views receive empty
        // text, zero prices and false visibility flags.
        boolean hasDeliveryCharge = false;
        double mrpTotal = 0.0;
        double discountOnMrp = 0.0;
        double couponDiscount = 0.0;
        boolean hasCouponDiscount = false;
        double promotionDiscount = 0.0;
        boolean hasPromotionDiscount = false;
        double totalGST = 0.0;
        double orderTotal = 0.0;
        boolean isOnlinePayment = false;
        boolean isPendingConfirmation = false;
        boolean isCancelled = false;
        boolean isDelivered = false;
        boolean isRefundPending = false;
        boolean hasPromotion = false;
        String status = null;
        String refundStatus = null;
        String orderedItemsTitle = null;
        String invoiceNoTitle = null;
        String mobileTitle = null;
        String cancelReasonMessage = null;
        String date = null;
        String formattedDate = null;
        String shippingNameValue = null;
        String fullAddressForOrder = null;
        String sellerNameValue = null;
        String sellerAddressValue = null;
        float rating = 0.0F;
        String promotionNameValue = null;
        String promotionDescriptionValue = null;
        CancelOrderListener cancelListener = null;
        TrackOrderListener trackListener = null;
        ReorderListener reorderListener = null;
        FeedbackOrderListener feedbackListener = null;
        ReturnOrderListener returnListener = null;

        // This mask is every low bit except 0x40, so a change to the item adapter alone skips all
        // order reads and only reaches the setAdapter call near the end.
        if ((dirtyFlags & 0x3fffffbfL) != 0) {

            // Pricing reads run when the payment details object, the order, the transaction
            // details, any single pricing property from 0x80 to 0x4000, the gateway property
            // 0x10000000 or a full refresh is dirty.
            if ((dirtyFlags & 0x30007fa5L) != 0) {
                OrderPricingDetails orderPaymentDetails = null;
                if (order != null) {
                    // read order.orderPaymentDetails
                    orderPaymentDetails = order.getOrderPaymentDetails();
                }
                // Re-registering slot 0 on each pass moves the observer to whatever payment
                // details object the order now holds; with a null value the slot is cleared, so a
                // replaced object stops driving updates.
                updateRegistration(0, orderPaymentDetails);

                // A zero promotion discount, including a missing details object, yields
                // hasPromotionDiscount false, which the promotion row's visibility uses later.
                if ((dirtyFlags & 0x20000805L) != 0) {
                    if (orderPaymentDetails != null) {
                        // read order.orderPaymentDetails.promotionDiscount
                        promotionDiscount = orderPaymentDetails.getPromotionDiscount();
                    }
                    // read order.orderPaymentDetails.promotionDiscount != 0
                    hasPromotionDiscount = promotionDiscount != 0.0;
                }
                if ((dirtyFlags & 0x20000405L) != 0) {
                    if (orderPaymentDetails != null) {
                        // read order.orderPaymentDetails.couponDiscount
                        couponDiscount = orderPaymentDetails.getCouponDiscount();
                    }
                    // read order.orderPaymentDetails.couponDiscount != 0
                    hasCouponDiscount = couponDiscount != 0.0;
                }
                // The displayed MRP total adds back the MRP discount: subTotal 900.0 with
                // discountOnMrp 100.0 gives mrpTotal 1000.0 for subTotalText, while
                // mrpDiscountText shows the 100.0.
                if ((dirtyFlags & 0x20000305L) != 0) {
                    double subTotal = 0.0;
                    if (orderPaymentDetails != null) {
                        // read order.orderPaymentDetails.subTotal
                        subTotal = orderPaymentDetails.getSubTotal();
                        // read order.orderPaymentDetails.discountOnMrp
                        discountOnMrp = orderPaymentDetails.getDiscountOnMrp();
                    }
                    // read order.orderPaymentDetails.subTotal + order.orderPaymentDetails.discountOnMrp
                    mrpTotal = subTotal + discountOnMrp;
                }
                // Only the exact lowercase text "online" counts as online payment; a null mode, a
                // missing details object or any other text leaves isOnlinePayment false.
                if ((dirtyFlags & 0x300000a5L) != 0) {
                    String paymentMode = null;
                    if (orderPaymentDetails != null) {
                        // read order.orderPaymentDetails.paymentMode
                        paymentMode = orderPaymentDetails.getPaymentMode();
                    }
                    if (paymentMode != null) {
                        // read order.orderPaymentDetails.paymentMode.equals("online")
                        isOnlinePayment = paymentMode.equals("online");
                    }
                    // The outcome is recorded as a branch bit: 0x800000000 makes the later block
                    // build the gateway label, 0x400000000 marks the cash path, so the dependent
                    // text is built only for the chosen branch.
                    if ((dirtyFlags & 0x300000a5L) != 0) {
                        if (isOnlinePayment) {
                            dirtyFlags |= 0x800000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                }
                // totalGST and orderTotal stay 0.0 when the details object is missing, so the GST
                // and both total texts then show a zero price.
                if ((dirtyFlags & 0x20002005L) != 0 && orderPaymentDetails != null) {
                    // read order.orderPaymentDetails.totalGST
                    totalGST = orderPaymentDetails.getTotalGST();
                }
                if ((dirtyFlags & 0x20004005L) != 0 && orderPaymentDetails != null) {
                    // read order.orderPaymentDetails.orderTotal
                    orderTotal = orderPaymentDetails.getOrderTotal();
                }
                // A delivery charge of 40.0 sets hasDeliveryCharge and branch bit 0x80000000,
                // which later formats the price string; a charge of 0.0 sets 0x40000000 and the
                // label becomes "FREE".
                if ((dirtyFlags & 0x20001005L) != 0) {
                    if (orderPaymentDetails != null) {
                        // read order.orderPaymentDetails.deliveryCharge
                        deliveryCharge = orderPaymentDetails.getDeliveryCharge();
                    }
                    // read order.orderPaymentDetails.deliveryCharge != 0
                    hasDeliveryCharge = deliveryCharge != 0.0;
                    if ((dirtyFlags & 0x20001005L) != 0) {
                        if (hasDeliveryCharge) {
                            dirtyFlags |= 0x80000000L;
                        }
                        else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                }
            }

            // Listeners are bound only while an order exists; with a null order these locals stay
            // null, so every button below gets a null click listener.
            if ((dirtyFlags & 0x20000004L) != 0 && order != null) {
                CancelOrderListener cancelOrderListener = this.mCancelListener;
                if (cancelOrderListener == null) {
                    cancelOrderListener = new CancelOrderListener();
                    this.mCancelListener = cancelOrderListener;
                }
                // setOrder on the cached listener returns the listener itself here because order
                // is non-null, so the same instance is reattached with the new order.
                cancelListener = cancelOrderListener.setOrder(order);

                TrackOrderListener trackOrderListener = this.mTrackListener;
                if (trackOrderListener == null) {
                    trackOrderListener = new TrackOrderListener();
                    this.mTrackListener = trackOrderListener;
                }
                trackListener = trackOrderListener.setOrder(order);

                ReorderListener reorderOrderListener = this.mReorderListener;
                if (reorderOrderListener == null) {
                    reorderOrderListener = new ReorderListener();
                    this.mReorderListener = reorderOrderListener;
                }
                reorderListener = reorderOrderListener.setOrder(order);

                FeedbackOrderListener feedbackOrderListener = this.mFeedbackListener;
                if (feedbackOrderListener == null) {
                    feedbackOrderListener = new FeedbackOrderListener();
                    this.mFeedbackListener = feedbackOrderListener;
                }
                feedbackListener = feedbackOrderListener.setOrder(order);

                ReturnOrderListener returnOrderListener = this.mReturnListener;
                if (returnOrderListener == null) {
                    returnOrderListener = new ReturnOrderListener();
                    this.mReturnListener = returnOrderListener;
                }
                returnListener = returnOrderListener.setOrder(order);
            }

            // Rebuilt when the order or its products property (0x200000) changes; three products
            // give the ordered_items string followed by " (3)", and a null list counts as zero.
            if ((dirtyFlags & 0x20200004L) != 0) {
                ArrayList<OrderProductInfo> products = null;
                if (order != null) {
                    // read order.products
                    products = order.getProducts();
                }
                int productsCount = 0;
                if (products != null) {
                    productsCount = products.size();
                }
                // read @string/ordered_items + " (" + size(order.products) + ")"
                orderedItemsTitle = this.orderedItemsText.getResources().getString(R.string.ordered_items) + " (" + productsCount + ")";
            }
            // isRefundPending ignores case, so "pending" and "PENDING" both match; a null refund
            // status leaves it false and passes null to the refund adapters.
            if ((dirtyFlags & 0x20400004L) != 0) {
                if (order != null) {
                    // read order.refundStatus
                    refundStatus = order.getRefundStatus();
                }
                if (refundStatus != null) {
                    // read order.refundStatus.equalsIgnoreCase("Pending")
                    isRefundPending = refundStatus.equalsIgnoreCase("Pending");
                }
            }
            // Status comparisons run only here; a null status leaves all three flags false.
            // isDelivered compares case-sensitively, unlike the other two.
            if ((dirtyFlags & 0x20080004L) != 0) {
                if (order != null) {
                    // read order.status
                    status = order.getStatus();
                }
                if (status != null) {
                    isPendingConfirmation = status.equalsIgnoreCase("Ordered, Pending Confirmation");
                    isCancelled = status.equalsIgnoreCase("Cancelled");
                    isDelivered = status.equals("Delivered");
                }
                // Branch bits feed the later checks: 0x2000000000 when pending, otherwise
                // 0x1000000000, which enables the "Accepted" test, so isAccepted is only evaluated
                // when the order is not pending.
                if ((dirtyFlags & 0x20080004L) != 0) {
                    if (isPendingConfirmation) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // Likewise 0x200000000 when delivered, else 0x100000000, which enables the
                // case-sensitive "Cancelled" check that feeds isDeliveredOrCancelled.
                if ((dirtyFlags & 0x20080004L) != 0) {
                    if (isDelivered) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            }
            // String concatenation turns a null invoice number into the text "null" after the
            // order_no label.
            if ((dirtyFlags & 0x20020004L) != 0) {
                String invoiceNo = null;
                if (order != null) {
                    // read order.invoiceNo
                    invoiceNo = order.getInvoiceNo();
                }
                // read @string/order_no + " : " + order.invoiceNo
                invoiceNoTitle = this.invoiceNoText.getResources().getString(R.string.order_no) + " : " + invoiceNo;
            }
            // Shipping reads run on the order, the address object (0x2), its name (0x8000) or
            // mobile (0x10000) property, or a full refresh.
            if ((dirtyFlags & 0x20018006L) != 0) {
                Address shippingAddress = null;
                if (order != null) {
                    // read order.shippingAddress
                    shippingAddress = order.getShippingAddress();
                }
                // Slot 1 observes the current shipping address so its own property changes reach
                // onChangeOrderShippingAddress.
                updateRegistration(1, shippingAddress);

                if ((dirtyFlags & 0x20008006L) != 0 && shippingAddress != null) {
                    // read order.shippingAddress.name
                    shippingNameValue = shippingAddress.getName();
                }
                // The full address is reread only on object-level changes (order, address or full
                // refresh), as no single address property bit maps to it.
                if ((dirtyFlags & 0x20000006L) != 0 && shippingAddress != null) {
                    // read order.shippingAddress.fullAddressForOrder
                    fullAddressForOrder = shippingAddress.getFullAddressForOrder();
                }
                // The mobile text is the mobile_no label, then " : +91 ", then the number; a null
                // number appears as "null".
                if ((dirtyFlags & 0x20010006L) != 0) {
                    String mobile = null;
                    if (shippingAddress != null) {
                        // read order.shippingAddress.mobile
                        mobile = shippingAddress.getMobile();
                    }
                    // read @string/mobile_no + " : +91 " + order.shippingAddress.mobile
                    mobileTitle = this.shippingMobileText.getResources().getString(R.string.mobile_no) + " : +91 " + mobile;
                }
            }
            // The message is built whether or not the order is cancelled; its visibility is
            // decided separately from isCancelled.
            if ((dirtyFlags & 0x20100004L) != 0) {
                String cancelReason = null;
                if (order != null) {
                    // read order.cancelReason
                    cancelReason = order.getCancelReason();
                }
                cancelReasonMessage = "Your order was cancelled for reason: " + cancelReason;
            }
            // The raw date goes to orderDateText unchanged, while orderDateTime gets it
            // reformatted by AppUtils with the pattern shown.
            if ((dirtyFlags & 0x20040004L) != 0) {
                if (order != null) {
                    // read order.date
                    date = order.getDate();
                }
                formattedDate = AppUtils.getOrderDateTime(date, "dd-MM-yyyy hh:mm:aa");
            }
            // Seller reads run on the order, the seller object (0x8), its name, rating or address
            // property bits, or a full refresh; slot 3 tracks the current seller object.
            if ((dirtyFlags & 0x2380000cL) != 0) {
                Seller sellerDetails = null;
                if (order != null) {
                    // read order.sellerDetails
                    sellerDetails = order.getSellerDetails();
                }
                updateRegistration(3, sellerDetails);

                if ((dirtyFlags & 0x2080000cL) != 0 && sellerDetails != null) {
                    // read order.sellerDetails.name
                    sellerNameValue = sellerDetails.getName();
                }
                if ((dirtyFlags & 0x2100000cL) != 0 && sellerDetails != null) {
                    // read order.sellerDetails.rating
                    rating = sellerDetails.getRating();
                }
                if ((dirtyFlags & 0x2200000cL) != 0 && sellerDetails != null) {
                    // read order.sellerDetails.address
                    sellerAddressValue = sellerDetails.getAddress();
                }
            }
            // Promotion reads run on the order, the promotion object (0x10), its name (0x4000000)
            // or description (0x8000000), or a full refresh.
            if ((dirtyFlags & 0x2c000014L) != 0) {
                Promotion promotion = null;
                if (order != null) {
                    // read order.promotion
                    promotion = order.getPromotion();
                }
                // Slot 4 observes the current promotion; hasPromotion is computed only under the
                // object-level mask 0x20000014, the same mask that gates the shimmerLayout update,
                // so a name-only change never applies its false default.
                updateRegistration(4, promotion);

                if ((dirtyFlags & 0x24000014L) != 0 && promotion != null) {
                    // read order.promotion.name
                    promotionNameValue = promotion.getName();
                }
                // read order.promotion != null
                hasPromotion = (dirtyFlags & 0x20000014L) != 0 && promotion != null;
                if ((dirtyFlags & 0x28000014L) != 0 && promotion != null) {
                    // read order.promotion.description
                    promotionDescriptionValue = promotion.getDescription();
                }
            }
        }

        // Runs only on the not-delivered branch, so a delivered order never reaches this test and
        // isCancelledStatus stays false.
        boolean isCancelledStatus = false;
        if ((dirtyFlags & 0x100000000L) != 0 && status != null) {
            // read status.equals("Cancelled")
            isCancelledStatus = status.equals("Cancelled");
        }
        // Runs only on the not-pending branch; a pending order is already cancellable without this
        // test.
        boolean isAccepted = false;
        if ((dirtyFlags & 0x1000000000L) != 0 && status != null) {
            // read status.equalsIgnoreCase("Accepted")
            isAccepted = status.equalsIgnoreCase("Accepted");
        }
        // The formatted charge is built only on the positive-charge branch bit; with 40.0 it is
        // price_format applied to 40.0.
        String deliveryChargeLabel = null;
        if ((dirtyFlags & 0x80000000L) != 0) {
            deliveryChargeLabel = this.deliveryChargeText.getResources().getString(R.string.price_format, Double.valueOf(deliveryCharge));
        }
        // The online branch reads the transaction details and registers slot 5 only here, so a
        // cash order never observes transaction details.
        String paymentModeLabel = null;
        if ((dirtyFlags & 0x800000000L) != 0) {
            PaymentTransactionDetails transactionDetails = null;
            if (order != null) {
                // read order.transactionDetails
                transactionDetails = order.getTransactionDetails();
            }
            updateRegistration(5, transactionDetails);

            // With gateway "X" the label is the online string followed by " (X)"; missing details
            // yield " (null)".
            String gatewayName = transactionDetails != null ? transactionDetails.getGatewayName() : null;
            // read @string/online + " (" + order.transactionDetails.gatewayName + ")"
            paymentModeLabel = this.paymentModeText.getResources().getString(R.string.online) + " (" + gatewayName + ")";
        }
        // Under the delivery mask a zero charge overrides the label with "FREE"; outside it the
        // label is cleared, and it is applied only under the same mask.
        if ((dirtyFlags & 0x20001005L) != 0) {
            if (!hasDeliveryCharge) {
                deliveryChargeLabel = "FREE";
            }
        }
        else {
            deliveryChargeLabel = null;
        }
        // An order is cancellable when pending confirmation or accepted. For status "Cancelled",
        // neither holds, the delivered test fails and the cancelled test passes, so
        // isDeliveredOrCancelled becomes true.
        boolean isCancellable = false;
        boolean isDeliveredOrCancelled = false;
        if ((dirtyFlags & 0x20080004L) != 0) {
            isCancellable = isPendingConfirmation || isAccepted;
            isDeliveredOrCancelled = isDelivered || isCancelledStatus;
        }
        // Any non-online mode, including a missing one, uses the cash_no_delivery string in place
        // of the gateway label.
        if ((dirtyFlags & 0x300000a5L) != 0) {
            if (!isOnlinePayment) {
                paymentModeLabel = this.paymentModeText.getResources().getString(R.string.cash_no_delivery);
            }
        }
        else {
            paymentModeLabel = null;
        }

        // All status-driven views update together, so buttons, containers, tracking steps and the
        // cancel reason text never mix values from two statuses.
        if ((dirtyFlags & 0x20080004L) != 0) {
            BindingAdapters.setViewVisible(this.cancelButton, isCancellable);
            BindingAdapters.setViewVisible(this.cancelContainer, isDeliveredOrCancelled);
            BindingAdapters.setViewGone(this.returnContainer, isDeliveredOrCancelled);
            BindingAdapters.setViewVisible(this.cancelButton2, isDelivered);
            BindingAdapters.setTrackingSteps(this.statusContainer, status);
            BindingAdapters.setViewVisible(this.cancelReasonText, isCancelled);
        }
        // Listeners and the track container follow the order reference only (bit 0x4 or full
        // refresh), not its individual properties.
        if ((dirtyFlags & 0x20000004L) != 0) {
            this.cancelButton.setOnClickListener(cancelListener);
            this.actionButton.setOnClickListener(trackListener);
            this.reorderButton.setOnClickListener(reorderListener);
            this.returnButton.setOnClickListener(returnListener);
            BindingAdapters.setPendingPaymentVisibility(this.trackContainer, order);
            this.cancelButton2.setOnClickListener(feedbackListener);
        }
        // The same pending flag drives both dateText and refundInfoLayout, while the refund
        // container and status text receive the raw status.
        if ((dirtyFlags & 0x20400004L) != 0) {
            BindingAdapters.setViewVisible(this.dateText, isRefundPending);
            BindingAdapters.setRefundVisibility(this.refundContainer, refundStatus);
            BindingAdapters.setRefundStatusText(this.refundStatusText, refundStatus);
            BindingAdapters.setViewVisible(this.refundInfoLayout, isRefundPending);
        }
        // Only a full refresh reaches this block, so these fixed settings are applied once after
        // construction or invalidateAll and not on every change.
        if ((dirtyFlags & 0x20000000L) != 0) {
            BindingAdapters.setViewPulse(this.dateText, true);
            BindingAdapters.setPriceText(this.deliveryChargeText, null, this.deliveryChargeText.getResources().getString(R.string.rupee_symbol));
            BindingAdapters.setViewSelected(this.cancelReasonLayout, true);
        }
        // Each view below is written under the same mask its value was computed under, so a view
        // is never set from a default that was skipped.
        if ((dirtyFlags & 0x20000014L) != 0) {
            BindingAdapters.setViewVisible(this.shimmerLayout, hasPromotion);
        }
        if ((dirtyFlags & 0x24000014L) != 0) {
            BindingAdapters.setTextForView(this.promotionName, promotionNameValue);
        }
        if ((dirtyFlags & 0x28000014L) != 0) {
            BindingAdapters.setTextForView(this.promotionDescription, promotionDescriptionValue);
        }
        if ((dirtyFlags & 0x2080000cL) != 0) {
            BindingAdapters.setTextForView(this.sellerName, sellerNameValue);
        }
        if ((dirtyFlags & 0x20020004L) != 0) {
            BindingAdapters.setTextForView(this.invoiceNoText, invoiceNoTitle);
        }
        if ((dirtyFlags & 0x2100000cL) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
        }
        if ((dirtyFlags & 0x2200000cL) != 0) {
            BindingAdapters.setTextForView(this.sellerAddress, sellerAddressValue);
        }
        if ((dirtyFlags & 0x20008006L) != 0) {
            BindingAdapters.setTextForView(this.shippingName, shippingNameValue);
        }
        if ((dirtyFlags & 0x20000006L) != 0) {
            BindingAdapters.setTextForView(this.shippingAddressText, fullAddressForOrder);
        }
        if ((dirtyFlags & 0x20010006L) != 0) {
            BindingAdapters.setTextForView(this.shippingMobileText, mobileTitle);
        }
        if ((dirtyFlags & 0x300000a5L) != 0) {
            BindingAdapters.setTextForView(this.paymentModeText, paymentModeLabel);
        }
        // subTotalText shows the reconstructed MRP total rather than the raw subtotal; both inputs
        // are dirty under this mask.
        if ((dirtyFlags & 0x20000305L) != 0) {
            BindingAdapters.setPriceText(this.subTotalText, mrpTotal, this.subTotalText.getResources().getString(R.string.rupee_symbol));
        }
        // This mask omits the subtotal bit 0x100, so a subtotal-only change updates subTotalText
        // but leaves this discount text alone.
        if ((dirtyFlags & 0x20000205L) != 0) {
            BindingAdapters.setPriceText(this.mrpDiscountText, discountOnMrp, this.mrpDiscountText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x20000405L) != 0) {
            BindingAdapters.setViewVisible(this.couponLayout, hasCouponDiscount);
            BindingAdapters.setPriceText(this.couponDiscountText, couponDiscount, this.couponDiscountText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x20040004L) != 0) {
            BindingAdapters.setTextForView(this.orderDateTime, formattedDate);
            BindingAdapters.setTextForView(this.orderDateText, date);
        }
        if ((dirtyFlags & 0x20000805L) != 0) {
            BindingAdapters.setViewVisible(this.promotionLayout, hasPromotionDiscount);
            BindingAdapters.setPriceText(this.promotionDiscountText, promotionDiscount, this.promotionDiscountText.getResources().getString(R.string.rupee_symbol));
        }
        // Receives either the formatted charge or "FREE", chosen by the branch bits set during the
        // pricing reads.
        if ((dirtyFlags & 0x20001005L) != 0) {
            BindingAdapters.setTextForView(this.deliveryChargeText, deliveryChargeLabel);
        }
        if ((dirtyFlags & 0x20002005L) != 0) {
            BindingAdapters.setPriceText(this.gstText, totalGST, this.gstText.getResources().getString(R.string.rupee_symbol));
        }
        // The header and footer totals always get the same value in the same pass.
        if ((dirtyFlags & 0x20004005L) != 0) {
            BindingAdapters.setPriceText(this.orderTotalText, orderTotal, this.orderTotalText.getResources().getString(R.string.rupee_symbol));
            BindingAdapters.setPriceText(this.orderTotalFooterText, orderTotal, this.orderTotalFooterText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x20100004L) != 0) {
            TextViewBindingAdapter.setText(this.cancelReasonText, cancelReasonMessage);
        }
        if ((dirtyFlags & 0x20200004L) != 0) {
            BindingAdapters.setTextForView(this.orderedItemsText, orderedItemsTitle);
        }
        // The adapter is only swapped on its own bit or a full refresh, so order changes keep the
        // list's adapter in place.
        if ((dirtyFlags & 0x20000040L) != 0) {
            this.productList.setAdapter(itemAdapter);
        }
        // Runs the included error binding's pending work after this binding's views are updated.
        ViewDataBinding.executeBindingsOn(this.includedErrorBinding);
    }
    /**
     * Registering slot 2 observes the new order and drops the previous one, so only the current
     * order's property changes reach onChangeOrder.
     */
    @Override
    public void setOrder(@Nullable Order Order) {
        updateRegistration(2, Order);
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * The adapter is not observed; only this setter marks bit 0x40, so changes inside the adapter
     * never trigger a rebind here.
     */
    @Override
    public void setItemAdapter(@Nullable OrderDetailAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Routes a change by observer slot: 0 pricing, 1 shipping address, 2 order, 3 seller, 4
     * promotion, 5 transaction details, matching the updateRegistration calls in executeBindings.
     * Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderOrderPaymentDetails((OrderPricingDetails) object, fieldId);
            case 1 :
                return onChangeOrderShippingAddress((Address) object, fieldId);
            case 2 :
                return onChangeOrder((Order) object, fieldId);
            case 3 :
                return onChangeOrderSellerDetails((Seller) object, fieldId);
            case 4 :
                return onChangeOrderPromotion((Promotion) object, fieldId);
            case 5 :
                return onChangeOrderTransactionDetails((PaymentTransactionDetails) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed pricing property id to its own dirty bit; id 0, the library's
     * whole-object notice, marks 0x1, which enables every pricing block. Returning true asks for a
     * rebind, and unknown ids return false.
     */
    private boolean onChangeOrderOrderPaymentDetails(OrderPricingDetails OrderOrderPaymentDetails, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (localFieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (localFieldId == 264) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (localFieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (localFieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (localFieldId == 217) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (localFieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (localFieldId == 275) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (localFieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change marks 0x2; the two property ids mark the name and mobile bits, whose
     * masks rebuild only those texts.
     */
    private boolean onChangeOrderShippingAddress(Address OrderShippingAddress, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (localFieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (localFieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides the order's own properties, some ids mark a nested object's bit (0x10, 0x8, 0x2,
     * 0x1, 0x20), so replacing that reference rereads the new object and moves its observer
     * registration.
     */
    private boolean onChangeOrder(Order Order, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (localFieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (localFieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (localFieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (localFieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (localFieldId == 213) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (localFieldId == 214) {
            // Id 214 sets the promotion object bit 0x10, the same bit a whole-promotion change
            // sets in onChangeOrderPromotion.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (localFieldId == 244) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (localFieldId == 250) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (localFieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (localFieldId == 279) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (localFieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 marks the seller object bit 0x8; the other ids mark the name, rating and address bits
     * read under the seller block.
     */
    private boolean onChangeOrderSellerDetails(Seller OrderSellerDetails, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (localFieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (localFieldId == 223) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (localFieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 marks the promotion object bit; the two property ids mark only the name and description
     * bits.
     */
    private boolean onChangeOrderPromotion(Promotion OrderPromotion, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (localFieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (localFieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 marks 0x20 and id 118 marks 0x10000000, both inside the payment mask, so a gateway
     * change rebuilds the payment label.
     */
    private boolean onChangeOrderTransactionDetails(PaymentTransactionDetails OrderTransactionDetails, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (localFieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

        /**
         * Holds the order bound last and forwards clicks to it; attached to cancelButton.
         */
        public static class CancelOrderListener implements android.view.View.OnClickListener{
            private Order order;

            /**
             * Returns null for a null order so the caller can attach no listener, and itself
             * otherwise, letting one instance be reused across rebinds.
             */
            public CancelOrderListener setOrder(Order order) {
                this.order = order;
                return order == null ? null : this;
            }
            /**
             * Relies on setOrder having been called with a non-null order, which executeBindings
             * guarantees before attaching it.
             */
            @Override
            public void onClick(android.view.View view) {
                this.order.openCancelOrderDialog(view);
            }
        }
        /**
         * Attached to actionButton; clicks go to the order's trackYourOrder with the clicked view.
         */
        public static class TrackOrderListener implements android.view.View.OnClickListener{
            private Order order;

            public TrackOrderListener setOrder(Order order) {
                this.order = order;
                return order == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                this.order.trackYourOrder(view);
            }
        }
        /**
         * Attached to reorderButton; clicks go to the order's placeReOrder.
         */
        public static class ReorderListener implements android.view.View.OnClickListener{
            private Order order;

            public ReorderListener setOrder(Order order) {
                this.order = order;
                return order == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                this.order.placeReOrder(view);
            }
        }
        /**
         * Attached to cancelButton2; clicks open the order's feedback dialog.
         */
        public static class FeedbackOrderListener implements android.view.View.OnClickListener{
            private Order order;

            public FeedbackOrderListener setOrder(Order order) {
                this.order = order;
                return order == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                this.order.openOrderFeedbackDialog(view);
            }
        }
        /**
         * Attached to returnButton; clicks open the order's return dialog with the clicked view.
         */
        public static class ReturnOrderListener implements android.view.View.OnClickListener{
            private Order order;

            public ReturnOrderListener setOrder(Order order) {
                this.order = order;
                return order == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                this.order.openReturnOrderDialog(view);
            }
        }
}
