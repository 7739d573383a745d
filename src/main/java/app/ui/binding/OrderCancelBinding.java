/*
 * Declares the views of an order cancellation sheet as public final fields filled once by the
 * constructor, plus one adapter variable. The views include a close icon, a reason text field, an
 * order spinner and list, a title and a submit button. The getter returns the stored adapter,
 * while the abstract setter leaves it to the subclass how a new adapter is applied to the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ReasonAdapter;

import com.google.android.material.button.MaterialButton;

public abstract class OrderCancelBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final AppCompatSpinner orderSpinner;

  @NonNull
  public final TextView titleText;

  protected ReasonAdapter orderAdapter;

  /**
   * Arguments are assigned by position, so a subclass must pass its views in this exact order. The
   * two RelativeLayouts share a type, and the compiler would not catch a swap between them.
   */
  protected OrderCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView closeIcon,
      MaterialButton submitButton, EditText reasonEdit, RelativeLayout layoutParent,
      RelativeLayout layoutTop, RecyclerView orderList, AppCompatSpinner orderSpinner,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.closeIcon = closeIcon;
    this.submitButton = submitButton;
    this.reasonEdit = reasonEdit;
    this.layoutParent = layoutParent;
    this.layoutTop = layoutTop;
    this.orderList = orderList;
    this.orderSpinner = orderSpinner;
    this.titleText = titleText;
  }

  public abstract void setOrderAdapter(@Nullable ReasonAdapter orderAdapter);

  @Nullable
  public ReasonAdapter getOrderAdapter() {
    return orderAdapter;
  }

}
