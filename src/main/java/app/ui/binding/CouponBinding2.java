/*
 * Declares the typed holder for a coupon screen layout. Its public final fields expose the apply
 * and remove buttons, the code input, two sections, the promotion list and an included loader
 * binding, and a concrete subclass constructor hands each of these in once. The three variables
 * sit in protected fields that only the subclass's abstract setters fill. The getters here just
 * read those fields back, so each returns null until its matching setter has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CouponAdapter;

import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.Promotion;
import com.google.android.material.button.MaterialButton;

public abstract class CouponBinding2 extends ViewDataBinding {

    public final MaterialButton applyButton;
    public final MaterialButton removeButton;
    public final EditText codeInput;
    public final LinearLayout layoutCoupons;
    public final LoaderBinding includedLayout;
    public final RecyclerView promotionList;
    public final LinearLayout layoutPromotions;
    protected CouponAdapter couponViewModel;
    protected Coupon coupon;
    protected Promotion promotion;

    /**
     * The view arguments are stored as given, with no null checks. localFieldCount goes to
     * ViewDataBinding, where it sizes the slots used to register observable objects.
     */
    protected CouponBinding2(Object bindingComponent, View view, int localFieldCount, MaterialButton applyButton, MaterialButton removeButton, EditText codeInput, LinearLayout layoutCoupons, LoaderBinding includedLayout, RecyclerView promotionList, LinearLayout layoutPromotions) {
        super(bindingComponent, view, localFieldCount);
        this.applyButton = applyButton;
        this.removeButton = removeButton;
        this.codeInput = codeInput;
        this.layoutCoupons = layoutCoupons;
        this.includedLayout = includedLayout;
        this.promotionList = promotionList;
        this.layoutPromotions = layoutPromotions;
    }

    public abstract void setCouponViewModel(CouponAdapter couponViewModel);

    public CouponAdapter getCouponViewModel() {
        return couponViewModel;
    }

    public abstract void setCoupon(Coupon coupon);

    public Coupon getCoupon() {
        return coupon;
    }

    public abstract void setPromotion(Promotion promotion);

    public Promotion getPromotion() {
        return promotion;
    }

}
