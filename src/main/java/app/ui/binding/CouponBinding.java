/*
 * Exposes the apply button of a coupon view and holds the Coupon it shows. Subclasses supply the
 * button through the constructor and implement setCoupon, while getCoupon returns the protected
 * field, which is null until a subclass sets it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Coupon;
import com.google.android.material.button.MaterialButton;

public abstract class CouponBinding extends ViewDataBinding {

    public final MaterialButton btnApply;

    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnApply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
    }


    protected Coupon coupon;

    public abstract void setCoupon(Coupon coupon);

    public Coupon getCoupon() {
        return coupon;
    }


}
