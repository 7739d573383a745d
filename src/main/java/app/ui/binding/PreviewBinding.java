/*
 * Base binding for a layout that shows a Preview. It holds the root layout and a nullable preview
 * field, and leaves setPreview to a subclass, which decides how the stored value reaches the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Preview;

public abstract class PreviewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoot;
  @Nullable
  protected Preview preview;

  protected PreviewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
  }

  public abstract void setPreview(@Nullable Preview preview);
}
