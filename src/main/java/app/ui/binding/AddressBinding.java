package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CartPriceChangeAdapter;
import app.ui.adapter.CartProductAdapter;
import app.ui.sheet.CartViewModel;

import com.belbera.app.ui.model.Address;
import com.google.android.material.button.MaterialButton;

/**
 * Base class for the cart and address screen. The views are assigned once in the constructor and
 * stay non-null. The four variables (presenter, callback, address and state) each have an abstract
 * setter that a subclass implements to store the value and schedule a rebind. Each getter returns
 * the stored field.
 */
public abstract class AddressBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton codRadio;

  @NonNull
  public final RadioButton onlineRadio;

  @NonNull
  public final RadioGroup paymentGroup;

  /**
   * Like the other three variables, this stays null until its setter runs.
   */
  protected CartProductAdapter presenter;

  protected CartPriceChangeAdapter callback;

  protected Address address;

  protected CartViewModel state;

  /**
   * Views are assigned in parameter order, so the caller must pass them in the same order.
   * Swapping two views of the same type, such as the radio buttons or two LinearLayouts, still
   * compiles but binds the wrong view.
   */
  protected AddressBinding(Object _bindingComponent, View _root, int _localFieldCount,LinearLayout addressLayout,
      TextView nameText, TextView phoneText, MaterialButton saveButton, LinearLayout pinLayout,
      MaterialButton applyButton, TextView totalText, LinearLayout couponLayout,
      RelativeLayout summaryLayout, LinearLayout footerLayout, LinearLayout actionLayout,
      RecyclerView productList, RelativeLayout emptyLayout, NestedScrollView scrollView,
      RadioButton codRadio, RadioButton onlineRadio, RadioGroup paymentGroup) {
    super(_bindingComponent, _root, _localFieldCount );
    this.addressLayout = addressLayout;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.saveButton = saveButton;
    this.pinLayout = pinLayout;
    this.applyButton = applyButton;
    this.totalText = totalText;
    this.couponLayout = couponLayout;
    this.summaryLayout = summaryLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.productList = productList;
    this.emptyLayout = emptyLayout;
    this.scrollView = scrollView;
    this.codRadio = codRadio;
    this.onlineRadio = onlineRadio;
    this.paymentGroup = paymentGroup;
  }

  public abstract void setPresenter(@Nullable CartProductAdapter presenter);

  @Nullable
  public CartProductAdapter getPresenter() {
    return presenter;
  }

  public abstract void setCallback(@Nullable CartPriceChangeAdapter callback);

  @Nullable
  public CartPriceChangeAdapter getCallback() {
    return callback;
  }

  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    return address;
  }

  public abstract void setState(@Nullable CartViewModel state);

  @Nullable
  public CartViewModel getState() {
    return state;
  }

}
