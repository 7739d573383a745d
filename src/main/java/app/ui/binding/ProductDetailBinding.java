/*
 * Declares the typed holder for a product detail layout. Its image, button, text input, three
 * layouts and two text views are public final fields set once by the subclass constructor. The
 * Product variable is a protected field; no setter or getter for it is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Product;
import com.google.android.material.button.MaterialButton;

public abstract class ProductDetailBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final MaterialButton buttonView;
    public final EditText editText;
    public final LinearLayout layoutMain;
    public final RelativeLayout layoutFirst;
    public final RelativeLayout layoutSecond;
    public final TextView subtitleView;
    public final TextView titleView;
    protected Product product;

    /**
     * The parameter order differs from the field declaration order, with titleView first, so
     * subclasses must pass arguments in this constructor's order.
     */
    protected ProductDetailBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, ImageView imageView, MaterialButton buttonView, EditText editText, LinearLayout layoutMain, RelativeLayout layoutFirst, RelativeLayout layoutSecond, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.buttonView = buttonView;
        this.editText = editText;
        this.layoutMain = layoutMain;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.subtitleView = subtitleView;
    }

}
