/*
 * Base binding for a radio option row that keeps the root layout and the radio button, both
 * located by a subclass, plus a nullable label field. The field is set through setLabel, which is
 * left to the subclass. The root and field count go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoot;
  @NonNull
  public final AppCompatRadioButton radioButton;
  @Nullable
  protected String label;

  protected RadioOptionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot, AppCompatRadioButton radioButton) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
    this.radioButton = radioButton;
  }

  public abstract void setLabel(@Nullable String label);
}
