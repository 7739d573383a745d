/*
 * Base binding for a photo-choice dialog that holds final references to its root layout, title and
 * three card views, all supplied by a subclass constructor once it has located them. It adds no
 * binding logic, and passes localFieldCount straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BasePhotoDialogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoot;
  @NonNull
  public final CardView closeCard;
  @NonNull
  public final CardView pickPhotoCard;
  @NonNull
  public final CardView takePhotoCard;
  @NonNull
  public final TextView titleText;

  protected BasePhotoDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot, CardView closeCard, CardView pickPhotoCard, CardView takePhotoCard, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
    this.closeCard = closeCard;
    this.pickPhotoCard = pickPhotoCard;
    this.takePhotoCard = takePhotoCard;
    this.titleText = titleText;
  }
}
