/*
 * Base binding that keeps the title TextView a subclass has located, passing the root and local
 * field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  protected BaseTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }
}
