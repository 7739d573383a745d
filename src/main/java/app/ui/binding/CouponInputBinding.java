/*
 * Base data-binding class for a screen with a text input and its layout, a button, a back image, a
 * title, a card and an included loader, each exposed as a public final field. A generated subclass
 * passes in the views found in the inflated layout and implements setCouponCode. getCouponCode
 * only reads the protected couponCode field, so it returns whatever that subclass stored, or null
 * before any value is set.
 */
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

public abstract class CouponInputBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final MaterialButton btnRedeemCode;
    public final TextInputEditText codeEditText;
    public final TextInputLayout codeLayout;
    public final LinearLayout layoutContent;
    public final LoaderBinding loaderLayout;
    public final CardView progressBarRedeem;
    public final TextView titleText;
    /**
     * Bound variable. This class has no setter body, so only subclasses write it.
     */
    protected String couponCode;

    protected CouponInputBinding(Object component, View view, int viewId,
                                 ImageView btnBack,
                                 MaterialButton btnRedeemCode,
                                 TextInputEditText codeEditText,
                                 TextInputLayout codeLayout,
                                 LinearLayout layoutContent,
                                 LoaderBinding loaderLayout,
                                 CardView progressBarRedeem,
                                 TextView titleText) {
        // The view fields below are final and assigned once here, so a binding never switches to
        // other views.
        super(component, view, viewId);

        this.btnBack = btnBack;
        this.btnRedeemCode = btnRedeemCode;
        this.codeEditText = codeEditText;
        this.codeLayout = codeLayout;
        this.layoutContent = layoutContent;
        this.loaderLayout = loaderLayout;
        this.progressBarRedeem = progressBarRedeem;
        this.titleText = titleText;
    }

    public abstract void setCouponCode(String code);

    public String getCouponCode() {
        return couponCode;
    }

}
