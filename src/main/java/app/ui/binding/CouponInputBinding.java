package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of a coupon code entry layout, including the included loader binding. Binding
 * the code is left to subclasses through setCouponCode and the couponCode field.
 */
public abstract class CouponInputBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final MaterialButton actionButton;
    public final TextInputEditText codeEditText;
    public final TextInputLayout codeLayout;
    public final LinearLayout container;
    public final LoaderBinding loaderLayout;
    public final CardView cardView;
    public final TextView titleText;
    protected String couponCode;

    protected CouponInputBinding(Object component, View view, int viewId,
                                 ImageView imageView,
                                 MaterialButton actionButton,
                                 TextInputEditText codeEditText,
                                 TextInputLayout codeLayout,
                                 LinearLayout container,
                                 LoaderBinding loaderLayout,
                                 CardView cardView,
                                 TextView titleText) {
        // The third argument goes to ViewDataBinding as its count of observed slots.
        super(component, view, viewId);

        this.imageView = imageView;
        this.actionButton = actionButton;
        this.codeEditText = codeEditText;
        this.codeLayout = codeLayout;
        this.container = container;
        this.loaderLayout = loaderLayout;
        this.cardView = cardView;
        this.titleText = titleText;
    }

    public abstract void setCouponCode(String code);

}
