/*
 * Declares the views of an order list screen as public final fields, plus one list adapter
 * variable. The views are a swipe-to-refresh container, the list, an included error layout
 * binding, a total counter, and a placeholder area with icon, title, sub-message and retry button.
 * The constructor only stores what the subclass hands it. Setting the adapter is left abstract,
 * and the getter returns the last stored value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.ProductAdapter;

import com.google.android.material.button.MaterialButton;

public abstract class OrderListBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final LoaderBinding errorInclude;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView subMessageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalCounterText;

  protected ProductAdapter listAdapter;

  /**
   * Each argument is stored in the field at the same position, so a subclass must keep this order;
   * the three TextViews could be swapped without a compile error.
   */
  protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,MaterialButton retryButton,
      ImageView placeholderIcon, LoaderBinding errorInclude, RelativeLayout rootLayout,
      RecyclerView orderList, SwipeRefreshLayout swipeRefresh, TextView subMessageText,
      TextView titleText, TextView totalCounterText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.retryButton = retryButton;
    this.placeholderIcon = placeholderIcon;
    this.errorInclude = errorInclude;
    this.rootLayout = rootLayout;
    this.orderList = orderList;
    this.swipeRefresh = swipeRefresh;
    this.subMessageText = subMessageText;
    this.titleText = titleText;
    this.totalCounterText = totalCounterText;
  }

  public abstract void setListAdapter(@Nullable ProductAdapter listAdapter);

  @Nullable
  public ProductAdapter getListAdapter() {
    return listAdapter;
  }

}
