/*
 * Holds references to the views of a cart and checkout layout, along with four bindable variables.
 * The views include the coupon and address controls, the payable amount and place-order buttons,
 * the payment radio group, the product list, and the loading and price-changed panels. The
 * constructor takes every view from a concrete subclass and keeps it in a public final field. The
 * binding component, root view and local field count go up to the base binding. Variables are read
 * through the concrete getters here but written only through abstract setters, so the subclass
 * decides how a new value reaches the views.
 */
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
 * stay non-null. The four variables (presenter, callback, address and cartManager) each have an abstract
 * setter that a subclass implements to store the value and schedule a rebind. Each getter returns
 * the stored field.
 */
public abstract class AddressBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnApplyCoupon;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnChangeAddress;

  @NonNull
  public final MaterialButton btnContinueShopping;

  @NonNull
  public final LinearLayout btnPayableAmount;

  @NonNull
  public final MaterialButton btnPlaceOrder;

  @NonNull
  public final TextView btnShowMore;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMoreDetails;

  @NonNull
  public final LinearLayout layoutPromotion;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RelativeLayout layoutPriceChanged;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton rbCod;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RadioGroup rgPaymentMode;

  /**
   * Protected so a subclass setter can assign it; getPresenter returns whatever was last stored
   * here, or null before any setter runs.
   */
  protected CartProductAdapter presenter;

  /**
   * Written only by the subclass's setCallback; getCallback simply reflects it.
   */
  protected CartPriceChangeAdapter callback;

  /**
   * Stays null until the subclass assigns it, which getAddress then returns unchanged.
   */
  protected Address address;

  /**
   * Read back through getCartManager; only the subclass setter writes it.
   */
  protected CartViewModel cartManager;

  /**
   * Arguments are stored by position, so a subclass must pass its mapped views in exactly this
   * order. Swapping two views of the same type, such as the TextViews btnChange and
   * btnChangeAddress, would still compile but wire the wrong widget.
   */
  protected AddressBinding(Object _bindingComponent, View _root, int _localFieldCount,LinearLayout btnApplyCoupon,
      TextView btnChange, TextView btnChangeAddress, MaterialButton btnContinueShopping, LinearLayout btnPayableAmount,
      MaterialButton btnPlaceOrder, TextView btnShowMore, LinearLayout layoutLoading,
      RelativeLayout layoutMain, LinearLayout layoutMoreDetails, LinearLayout layoutPromotion,
      RecyclerView productList, RelativeLayout layoutPriceChanged, NestedScrollView scrollView,
      RadioButton rbCod, RadioButton rbOnline, RadioGroup rgPaymentMode) {
    // The local field count tells the base binding how many observable objects the subclass may
    // register for change callbacks.
    super(_bindingComponent, _root, _localFieldCount );
    this.btnApplyCoupon = btnApplyCoupon;
    this.btnChange = btnChange;
    this.btnChangeAddress = btnChangeAddress;
    this.btnContinueShopping = btnContinueShopping;
    this.btnPayableAmount = btnPayableAmount;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnShowMore = btnShowMore;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
    this.layoutMoreDetails = layoutMoreDetails;
    this.layoutPromotion = layoutPromotion;
    this.productList = productList;
    this.layoutPriceChanged = layoutPriceChanged;
    this.scrollView = scrollView;
    this.rbCod = rbCod;
    this.rbOnline = rbOnline;
    this.rgPaymentMode = rgPaymentMode;
  }

  /**
   * Abstract so the subclass decides how a new presenter is applied to the views; the getter below
   * only reads the field.
   */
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

  public abstract void setCartManager(@Nullable CartViewModel cartManager);

  @Nullable
  public CartViewModel getCartManager() {
    return cartManager;
  }

}
