/*
 * Declares the base binding for an order detail layout, with cancel and reorder buttons passed to
 * the constructor. It also holds two variables, an OrderProductAdapter view model and an Order, in
 * protected fields that subclasses fill by implementing setViewModel and setOrder; neither field
 * has a getter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.OrderProductAdapter;
import com.belbera.app.ui.model.Order;
import com.google.android.material.button.MaterialButton;

public abstract class OrderDetailBinding extends ViewDataBinding {
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,MaterialButton cancelButton,MaterialButton reorderButton) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.cancelButton=cancelButton;
        this.reorderButton=reorderButton;


    }
         public final MaterialButton cancelButton;
           public final MaterialButton reorderButton;
         
    
        protected OrderProductAdapter viewModel;
                
        public abstract void setViewModel(OrderProductAdapter vm);
            protected Order order;
                
        public abstract void setOrder(Order order);
}
