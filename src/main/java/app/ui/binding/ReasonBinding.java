/*
 * Base binding that holds a nullable Reason, which subclasses receive through setReason; it
 * locates no views itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Reason;

public abstract class ReasonBinding extends ViewDataBinding {

  @Nullable
  protected Reason reason;

  protected ReasonBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setReason(@Nullable Reason reason);
}
