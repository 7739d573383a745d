/*
 * Binds an Order to a layout that shows a GIF, the invoice number and a payment-method label.
 * setOrder, or a property change on the order or its nested payment details, sets bits in
 * pendingFlags under the lock. executeBindings snapshots and clears those bits, then recomputes
 * and writes only the views whose masks overlap the snapshot. Slot 0 observes the order and slot 1
 * its payment details; slot 1 is re-registered on each recompute so later changes to the current
 * details reach onFieldChange.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.PaymentInitializationDetails;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

public class OrderPaymentBinding extends OrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewIds;

    static {
        // These ids map to slots 4 to 7. Slots 0 to 3 (root, GIF, invoice text and payment text)
        // are located by tag, which is why the constructor clears their tags.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.btnContinue, 4);
        sViewIds.put(R.id.btnMyOrder, 5);
        sViewIds.put(R.id.layoutBottom, 6);
        sViewIds.put(R.id.btnKnowMore, 7);
    }

    /**
     * Bit meanings: 0x1 is an order replaced or changed as a whole, and 0x2 is payment details
     * changed as a whole or order property 182. 0x4 is order property 133, 0x8 is payment property
     * 280, and 0x10 is a full refresh.
     */
    private long pendingFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView invoiceView;
    private final TextView paymentView;

    public OrderPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewIds));
    }

    private OrderPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (MaterialButton) bindings[4], (MaterialButton) bindings[7], (MaterialButton) bindings[5], (GifImageView) bindings[1], (LinearLayout) bindings[6]);
        gifImage.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        invoiceView = (TextView) bindings[2];
        invoiceView.setTag(null);
        paymentView = (TextView) bindings[3];
        paymentView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps the order's change notifications to flag bits and returns true so a rebind is
     * scheduled. Unmapped ids return false and cause no work.
     */
    private boolean onChangeOrder(Order order, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 133) {
            synchronized (this) {
                pendingFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 182) {
            synchronized (this) {
                pendingFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePaymentDetails(PaymentInitializationDetails details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 280) {
            synchronized (this) {
                pendingFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 171, the id that setOrder notifies, is accepted; any other id returns
        // false.
        if (171 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long pending;
        synchronized (this) {
            pending = pendingFlags;
            pendingFlags = 0L;
        }
        Order order = this.order;
        String text = null;
        String paymentText;
        // 0x1f is the union of every input bit, so model values are read only when some flag is
        // set.
        if ((0x1fL & pending) != 0L) {
            // The invoice mask 0x15 combines order, order property 133 and full refresh. A null
            // order yields null invoice text.
            String invoiceNo = (pending & 0x15L) != 0L && order != null ? order.getInvoiceNo() : null;
            // The payment mask 0x1b combines order, payment details, payment property 280 and full
            // refresh.
            long paymentMask = pending & 0x1bL;
            if (paymentMask != 0L) {
                PaymentInitializationDetails paymentInfo;
                if (order != null) {
                    paymentInfo = order.getPaymentInfo();
                } else {
                    paymentInfo = null;
                }
                // Registering slot 1 again moves the listener from the previous payment details to
                // the current one, or drops it when the current one is null.
                updateRegistration(1, paymentInfo);
                if (paymentInfo != null) {
                    text = paymentInfo.getTransactionToken();
                }
                int tokenFlag;
                if (text != null) {
                    tokenFlag = 1;
                } else {
                    tokenFlag = 0;
                }
                if (paymentMask != 0L) {
                    pending |= tokenFlag != 0 ? 64L : 32L;
                }
                // The payment label depends on whether a transaction token exists.
                Resources resources;
                int resId;
                // Example: an order whose payment details carry a non-null transaction token shows
                // the first string resource. A null order, null details or a null token all fall
                // through to the second.
                if (tokenFlag != 0) {
                    resources = paymentView.getResources();
                    resId = R.string.paytm;
                } else {
                    resources = paymentView.getResources();
                    resId = R.string.cash_no_delivery;
                }
                text = resources.getString(resId);
            }
            // text is reused here: the label moves into paymentText, and text then takes the
            // invoice number for the invoice view.
            paymentText = text;
            text = invoiceNo;
        } else {
            paymentText = null;
        }
        // The GIF is loaded from a fixed address only on a full refresh, such as the first bind
        // after construction, and not when the order changes.
        if ((0x10L & pending) != 0L) {
            BindingAdapters.loadGifImage(gifImage, "https://i.imgur.com/MNEqpDY.gif", 1);
        }
        if ((pending & 0x15L) != 0L) {
            BindingAdapters.setTextForView(invoiceView, text);
        }
        if ((pending & 0x1bL) != 0L) {
            TextViewBindingAdapter.setText(paymentView, paymentText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x10 alone. That bit lies in the GIF, invoice and payment
            // masks, so the next pass updates all three views.
            pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setOrder(Order order) {
        // Slot 0 now listens to the new order and stops listening to the previous one.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        if (index != 0) {
            if (index != 1) {
                return false;
            }
            return onChangePaymentDetails((PaymentInitializationDetails) obj, fieldId);
        }
        return onChangeOrder((Order) obj, fieldId);
    }

}
