/*
 * Binds one notification row. The row has date, title and message text, a list slot, an order
 * panel shown only for order-type notifications, and two buttons wired to the notification's
 * order. Setting the notification registers it as observed field 0, and each rebind registers its
 * current order as observed field 1. Property changes on either object therefore arrive through
 * onFieldChange and set bits in mDirtyFlags. executeBindings snapshots and clears those bits under
 * the lock, then reads only the values and updates only the views whose masks intersect the
 * snapshot. Two small listener classes carry the order into click callbacks, and one instance of
 * each is reused across rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EmptyAdapter;
import app.ui.sheet.AppUtils;
import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Notification;
import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class NotificationItemBinding extends NotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image view is found by id; slots 0 to 7 are the bound views assigned below, and
        // slot 8 goes to the superclass.
        sViewsWithIds.put(R.id.imgNotification, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RecyclerView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final MaterialButton mboundView6;
    @NonNull
    private final MaterialButton mboundView7;
    // listeners
    private ViewOrderClickListener viewOrderListener;
    private CancelOrderClickListener cancelOrderListener;
    /**
     * Starts with all bits set. invalidateAll in the constructor then replaces this with 0x100.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, 0 for the notification and 1 for its order, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (RoundedImageView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (MaterialButton) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings. A full invalidate
                // therefore refreshes all views, including the adapter block that the notification
                // bits never reach.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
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

    /**
     * Maps a property change on the notification to dirty bits. For example, field 86 sets 0x8,
     * which only the 0x109 mask includes, so just the date text is recomputed. Field 0 sets 0x1
     * and redoes every notification-derived view. Unknown fields return false and leave the flags
     * untouched.
     */
    private boolean invalidateNotification(Notification notification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 281) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 171) {
            // Field 171 shares bit 0x2 with order changes. It therefore re-reads the order,
            // rewires both buttons and reapplies the status-based button.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 259 sets 0x80, which only mask 0x183 includes, so a change there reapplies the action
     * button without rebuilding the click listeners. Field 0 sets 0x2 and also rewires both
     * listeners.
     */
    private boolean invalidateOrder(Order order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable EmptyAdapter Handler) {
        // Bit 0x4 reaches only the 0x104 block, which attaches the handler to the list; no text is
        // recomputed.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setNotification(@Nullable Notification Notification) {
        // Points observed slot 0 at the new notification before storing it, so later property
        // changes on it route through invalidateNotification.
        updateRegistration(0, Notification);
        this.notification = Notification;
        synchronized(this) {
            // 0x1 is in every mask except 0x104, so a new notification refreshes all text,
            // visibility, listeners and the action button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return invalidateNotification((Notification) object, fieldId);
            case 1 :
                return invalidateOrder((Order) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than handler or notification yields false, telling the caller the variable
        // was not consumed.
        if (com.fortuneonline.app.BR.handler == variableId) {
            setHandler((EmptyAdapter) variable);
        } else if (com.fortuneonline.app.BR.notification == variableId) {
            setNotification((Notification) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Changes arriving during the pass then set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationType = null;
        java.lang.String notificationDatetime = null;
        long notificationDatetimeMillis = 0L;
        Order notificationOrder = null;
        java.lang.String orderStatus = null;
        EmptyAdapter handler = this.handler;
        java.lang.String notificationMessage = null;
        boolean isOrderType = false;
        java.lang.String notificationTitle = null;
        ViewOrderClickListener orderClickListenerViewOrderDetailsAndroidViewViewJavaLangObject = null;
        Notification notification = this.notification;
        CancelOrderClickListener orderClickListenerOnClickCancelTrackAndroidViewViewJavaLangObject = null;

        // 0x1fb is every bit except 0x4, so a handler change alone skips all value reads and only
        // the adapter block further down runs.
        if ((dirtyFlags & 0x1fbL) != 0) {


            if (((dirtyFlags & 0x141L) != 0)) {
                    if (notification != null) {
                        // read notification.type
                        notificationType = notification.getType();
                    }


                    // Stays false when there is no notification or no type, which hides the order
                    // panel.
                    if (notificationType != null) {
                        // read notification.type.equalsIgnoreCase("order")
                        isOrderType = notificationType.equalsIgnoreCase("order");
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (notification != null) {
                        // read notification.message
                        notificationMessage = notification.getMessage();
                    }
            }
            // Without a notification the millisecond value stays 0 and is still passed to
            // formatTime.
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (notification != null) {
                        // read notification.datetime
                        notificationDatetimeMillis = notification.getDatetime();
                    }

                    // read notification.datetime.formatTime("dd-MM-yyyy hh:mm aa")
                    notificationDatetime = AppUtils.formatTime(notificationDatetimeMillis, "dd-MM-yyyy hh:mm aa");
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (notification != null) {
                        // read notification.title
                        notificationTitle = notification.getTitle();
                    }
            }
            // The order is loaded only in this block. The 0x103 block below relies on it, and
            // every bit of 0x103 also lies in 0x183, so the order is always read before the
            // listeners are built.
            if (((dirtyFlags & 0x183L) != 0)) {
                    if (notification != null) {
                        // read notification.order
                        notificationOrder = notification.getOrder();
                    }
                    // Re-registers slot 1 on every pass through this block, so observation follows
                    // whichever order the notification holds now, even when that is null.
                    updateRegistration(1, notificationOrder);



                    if (notificationOrder != null) {
                        // read notification.order.status
                        orderStatus = notificationOrder.getStatus();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    // With no order, both listener variables stay null and the buttons are left
                    // without click listeners.
                    if (notificationOrder != null) {
                        // withOrder returns null when given null; otherwise it returns the same
                        // reused listener with its order replaced.
                        orderClickListenerViewOrderDetailsAndroidViewViewJavaLangObject = ((viewOrderListener == null) ? (viewOrderListener = new ViewOrderClickListener()) : viewOrderListener).withOrder(notificationOrder);
                        orderClickListenerOnClickCancelTrackAndroidViewViewJavaLangObject = ((cancelOrderListener == null) ? (cancelOrderListener = new CancelOrderClickListener()) : cancelOrderListener).withOrder(notificationOrder);
                    }
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {
            BindingAdapters.setTextForView(this.mboundView1, notificationDatetime);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            BindingAdapters.setTextForView(this.mboundView2, notificationTitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            BindingAdapters.setTextForView(this.mboundView3, notificationMessage);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView4.setAdapter(handler);
            BindingAdapters.setViewVisible(this.mboundView4, false);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            BindingAdapters.setViewVisible(this.mboundView5, isOrderType);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.mboundView6.setOnClickListener(orderClickListenerViewOrderDetailsAndroidViewViewJavaLangObject);
            this.mboundView7.setOnClickListener(orderClickListenerOnClickCancelTrackAndroidViewViewJavaLangObject);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            // Receives the status, or null when there is no order, and lets the helper configure
            // the second button from it.
            BindingAdapters.setOrderActionButton(this.mboundView7, orderStatus);
        }
    }

    /**
     * Forwards a click to the stored order's viewOrderDetails with the clicked view;
     * executeBindings attaches it only when an order is present.
     */
    public static class ViewOrderClickListener implements android.view.View.OnClickListener{
        private Order order;

        public ViewOrderClickListener withOrder(Order value) {
            this.order = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.order.viewOrderDetails(arg0);
        }

    }

    /**
     * Same pattern as ViewOrderClickListener, but forwards the click to onClickCancelTrack.
     */
    public static class CancelOrderClickListener implements android.view.View.OnClickListener{
        private Order order;

        public CancelOrderClickListener withOrder(Order value) {
            this.order = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.order.onClickCancelTrack(arg0);
        }

    }

}
