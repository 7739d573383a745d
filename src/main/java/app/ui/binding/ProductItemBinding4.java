/*
 * Declares a product item binding with one bindable Product. It holds public references to an
 * image, a button, an edit text, a rating bar, a text view and three layouts. A subclass maps
 * these views and implements setProduct. There is no getter, so the current product is reachable
 * only through mProduct from subclasses and this package.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Product;
import com.google.android.material.button.MaterialButton;

public abstract class ProductItemBinding4 extends ViewDataBinding {

    @Bindable
    protected Product mProduct;
    public final ImageView imageView;
    public final MaterialButton button;
    public final EditText editText;
    public final LinearLayout layout;
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutTwo;
    public final AppCompatRatingBar ratingBar;
    public final TextView textView;
    /**
     * Each argument is stored into the field of the same name, so a subclass must pass views in
     * exactly this parameter order.
     */
    protected ProductItemBinding4(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ImageView imageView
        , final MaterialButton button
        , final EditText editText
        , final LinearLayout layout
        , final RelativeLayout layoutOne
        , final RelativeLayout layoutTwo
        , final AppCompatRatingBar ratingBar
        , final TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.editText = editText;
        this.layout = layout;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.ratingBar = ratingBar;
        this.textView = textView;
    }
    /**
     * Null is accepted; what is refreshed after the call is up to the subclass.
     */
    public abstract void setProduct(@Nullable Product product);
}
