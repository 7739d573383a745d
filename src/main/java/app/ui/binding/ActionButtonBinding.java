/*
 * Declares the base binding for a layout with one MaterialButton, stored from the constructor. A
 * subclass implements setViewModel and assigns the protected viewModel field, which getViewModel
 * returns and which is null until then.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.AddressAdapter;
import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.button=button;


    }
         public final MaterialButton button;
         
    
        protected AddressAdapter viewModel;
                
        public abstract void setViewModel(AddressAdapter vm);
        public AddressAdapter getViewModel() { return viewModel; }
}
