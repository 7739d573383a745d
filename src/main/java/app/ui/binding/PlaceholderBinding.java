/*
 * Declares the views of an empty-state placeholder: a go-shopping button, an included error layout
 * binding, an actions container, and title and sub-message text. The constructor stores each view
 * it is handed in a public final field, and the class declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PlaceholderBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton goShoppingButton;

  @NonNull
  public final LoaderBinding errorInclude;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subMessageText;

  /**
   * Views are assigned by argument position, so the two TextViews must be passed as title, then
   * sub-message.
   */
  protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,MaterialButton goShoppingButton,
      LoaderBinding errorInclude, LinearLayout actionsLayout, TextView titleText,
      TextView subMessageText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.goShoppingButton = goShoppingButton;
    this.errorInclude = errorInclude;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.subMessageText = subMessageText;
  }

}
