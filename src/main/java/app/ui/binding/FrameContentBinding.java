/*
 * Exposes the single FrameLayout of a content layout as a public final field, set once by the
 * constructor from the view the concrete subclass hands in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  protected FrameContentBinding(Object _bindingComponent, View _root, int _localFieldCount,FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount );
    this.frameLayout = frameLayout;
  }

}
