/*
 * Base for a row binding with one type variable. Storing a new value is left to subclasses through
 * the abstract setter, and no getter is declared.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Type;

public abstract class TypeItemBinding extends ViewDataBinding {

  protected Type type;

  protected TypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount );
  }

  public abstract void setType(@Nullable Type type);

}
