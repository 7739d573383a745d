/*
 * Abstract data-binding base for an order row. It keeps the cancel and action buttons, the date
 * text and the root layout that a subclass hands in, plus two variables, an OrderDetailAdapter and
 * an Order, which subclasses store through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.OrderDetailAdapter;
import com.belbera.app.ui.model.Order;
import com.google.android.material.button.MaterialButton;

public abstract class OrderBinding2 extends ViewDataBinding {
    public final MaterialButton cancelButton;
    public final TextView dateText;
    public final MaterialButton actionButton;
    public final LinearLayout rootLayout;
    protected OrderDetailAdapter itemAdapter;
    protected Order order;

    protected OrderBinding2(Object bindingComponent, View view, int localFieldCount, MaterialButton cancelButton, TextView dateText, MaterialButton actionButton, LinearLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.cancelButton = cancelButton;
        this.dateText = dateText;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the adapter last stored by setItemAdapter, or null before any call.
     */
    public OrderDetailAdapter getItemAdapter() {
        return this.itemAdapter;
    }

    public abstract void setItemAdapter(OrderDetailAdapter orderDetailAdapter);

    /**
     * Likewise returns null until setOrder stores an order.
     */
    public Order getOrder() {
        return this.order;
    }

    public abstract void setOrder(Order order2);
}
