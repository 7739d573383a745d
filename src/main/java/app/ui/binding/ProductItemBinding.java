/*
 * Base for a product row binding that holds a product variable for subclasses to set and read; it
 * declares no views and defines no setter or getter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Product;

public abstract class ProductItemBinding extends ViewDataBinding {

  protected Product product;

  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount );
  }

}
