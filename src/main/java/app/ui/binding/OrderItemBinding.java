/*
 * Binds one order row: an Order supplies the status, date, invoice number and cancel-reason text,
 * and an OrderProductAdapter fills the nested item list. Each observed Order property has its own
 * dirty bit, and every guard in executeBindings includes the invalidate bit 0x40, so each view is
 * rewritten only when its guard matches. Two small click-listener classes are created once, cached
 * in fields and rebound to the current order. They forward clicks from the cancel and reorder
 * buttons to that order.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import app.ui.adapter.OrderProductAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.sheet.AppUtils;
import app.ui.sheet.BindingAdapters;

public class OrderItemBinding extends OrderDetailBinding {
    /**
     * Cached listener instances, reused across rebinds and created the first time a non-null order
     * is bound.
     */
    private OrderItemBinding.DetailsClickListener detailsListener;
    private CancelClickListener cancelListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for Order replaced or all properties changed, 0x2 for viewModel set, 0x4 for
     * property 259, 0x8 for property 85, 0x10 for property 133, 0x20 for property 45 and 0x40 for
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;
    private final MaterialButton statusButton;
    private final TextView dateView;
    private final TextView invoiceView;
    private final TextView cancelReasonView;
    private final RecyclerView itemsList;

    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views, none located by id, so both the include table and the id table are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 1 reserves slot 0 for the Order; the two superclass buttons come from
        // indices 7 and 6.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[6]);

        cancelButton.setTag(null);
        reorderButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        statusButton = (MaterialButton) bindings[1];
        statusButton.setTag(null);
        dateView = (TextView) bindings[2];
        dateView.setTag(null);

        invoiceView = (TextView) bindings[3];
        invoiceView.setTag(null);
        cancelReasonView = (TextView) bindings[4];
        cancelReasonView.setTag(null);
        itemsList = (RecyclerView) bindings[5];
        itemsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone satisfies every guard in executeBindings, so a full invalidate rebinds
            // each view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrder((Order) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrder(Order order, int fieldId) {
        // Each recognised property maps to the bit whose guard rereads that value: 259 the status
        // (0x45), 85 the date (0x49), 133 the invoice number (0x51) and 45 the cancel reason
        // (0x61). Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 259) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OrderProductAdapter viewModel) {
        // The adapter is not observed; only bit 0x2 schedules reassigning it to the item list.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setOrder(Order order) {
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 171 and 13 are the same ids passed to notifyPropertyChanged in setOrder and
        // setViewModel.
        if (171 == variableId) {
            setOrder((Order) variable);
        } else if (13 == variableId) {
            setViewModel((OrderProductAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderProductAdapter viewModel = this.viewModel;
        Order order = this.order;
        String cancelReason = null;
        String status = null;
        boolean cancelled = false;
        String orderDate = null;
        String orderNo = null;

        boolean hasViewModel = false;
        OrderItemBinding.DetailsClickListener detailsClickedViewClickReviewAndroidViewView = null;
        OrderItemBinding.CancelClickListener cancelClickedViewClickCancelTrackAndroidViewView = null;

        // The list is shown only when an adapter is present. The flag is computed here and applied
        // at the end under the same 0x42 guard.
        if ((dirtyFlags & 0x42L) != 0) {
            hasViewModel = viewModel != null;
        }

        if ((dirtyFlags & 0x45L) != 0) {
            if (order != null) {
                // read order.status
                status = order.getStatus();
            }
            // The comparison ignores case, so CANCELLED and cancelled both count. A null order or
            // null status leaves cancelled false and hides the reason view.
            if (status != null) {
                cancelled = status.equalsIgnoreCase("Cancelled");
            }
        }
        // A null order leaves both listener locals null, which later clears the buttons' click
        // listeners instead of keeping handlers for a previous order.
        if ((dirtyFlags & 0x41L) != 0) {
            if (order != null) {
                detailsClickedViewClickReviewAndroidViewView = detailsListener;
                if (detailsClickedViewClickReviewAndroidViewView == null) {
                    detailsClickedViewClickReviewAndroidViewView = new DetailsClickListener();
                    detailsListener = detailsClickedViewClickReviewAndroidViewView;
                }
                // bind stores the order in the cached instance and returns that instance, so the
                // same object serves every order this row displays.
                detailsClickedViewClickReviewAndroidViewView = detailsClickedViewClickReviewAndroidViewView.bind(order);

                cancelClickedViewClickCancelTrackAndroidViewView = cancelListener;
                if (cancelClickedViewClickCancelTrackAndroidViewView == null) {
                    cancelClickedViewClickCancelTrackAndroidViewView = new CancelClickListener();
                    cancelListener = cancelClickedViewClickCancelTrackAndroidViewView;
                }
                cancelClickedViewClickCancelTrackAndroidViewView = cancelClickedViewClickCancelTrackAndroidViewView.bind(order);


            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            if (order != null) {
                // read order.invoiceNo
                orderNo = order.getInvoiceNo();
            }
            // read (@string/order_no) + (' : ')
            orderNo = invoiceView.getResources().getString(R.string.order_no) + " : " + orderNo;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            if (order != null) {
                // read order.cancelReason
                cancelReason = order.getCancelReason();
            }
            // read ("Your order was cancelled for reason: ") + (cancelReason)
            cancelReason = "Your order was cancelled for reason: " + cancelReason;
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (order != null) {
                // read order.date
                orderDate = order.getDate();
            }
            // format order.date as "dd-MM-yyyy hh:mm:aa"
            orderDate = AppUtils.formatTimeString(orderDate, ("dd-MM-yyyy hh:mm:aa"));
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The cancel button forwards to the order's onClickCancelTrack and the reorder button
            // to viewOrderDetails.
            this.cancelButton.setOnClickListener(cancelClickedViewClickCancelTrackAndroidViewView);
            this.reorderButton.setOnClickListener(detailsClickedViewClickReviewAndroidViewView);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Status drives three views at once: the action button, the status button, and whether
            // the cancel-reason view is shown.
            BindingAdapters.setOrderActionButton(this.cancelButton, status);
            BindingAdapters.setOrderStatusButton(this.statusButton, status);
            BindingAdapters.setViewVisible(this.cancelReasonView, cancelled);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            BindingAdapters.setTextForView(this.dateView, orderDate);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            BindingAdapters.setTextForView(this.invoiceView, orderNo);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.cancelReasonView, cancelReason);
        }

        // Guarded by 0x42, so a new adapter or a full invalidate reassigns it; order changes alone
        // leave the list untouched.
        if ((dirtyFlags & 0x42L) != 0) {
            itemsList.setAdapter(viewModel);
            BindingAdapters.setViewVisible(itemsList, hasViewModel);
        }
    }

    /**
     * Holds the order last passed to bind. bind is only called with a non-null order, and the
     * listener is attached only when bind returns it, so onClick always has an order to call.
     */
    public static class DetailsClickListener implements android.view.View.OnClickListener {
        private com.belbera.app.ui.model.Order order;

        public OrderItemBinding.DetailsClickListener bind(com.belbera.app.ui.model.Order order) {
            this.order = order;
            return (order == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.order.viewOrderDetails(view);
        }
    }

    /**
     * Follows the same pattern as DetailsClickListener, but clicks go to the order's
     * onClickCancelTrack.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener {
        private com.belbera.app.ui.model.Order order;

        public OrderItemBinding.CancelClickListener bind(com.belbera.app.ui.model.Order order) {
            this.order = order;
            return (order == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.order.onClickCancelTrack(view);
        }
    }

}
