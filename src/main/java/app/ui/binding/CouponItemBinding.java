/*
 * Binds one coupon row. setCoupon stores an observable Coupon in listener slot 0, onChangeCoupon
 * turns each reported property into a dirty bit, and executeBindings later clears the bits and
 * rebuilds only the text views whose masks they hit. The labels are assembled here from the
 * coupon's values and from string resources, with the discount ending in a percent or rupee sign
 * depending on the discount type.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Coupon;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

import app.ui.sheet.BindingAdapters;

public class CouponItemBinding extends CouponBinding {

    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one listener slot, for the coupon. The apply button is the only view located by id,
        // through sViewsWithIds index 5, while indices 0 to 4 are the tagged root and the four
        // text views.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[5]);
        this.couponLayout = (LinearLayout) bindings[0];
        this.couponLayout.setTag(null);
        this.discountText = (TextView) bindings[1];
        this.discountText.setTag(null);
        this.couponNameText = (TextView) bindings[2];
        this.couponNameText.setTag(null);
        this.couponCodeText = (TextView) bindings[3];
        this.couponCodeText.setTag(null);
        this.minimumOrderText = (TextView) bindings[4];
        this.minimumOrderText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x40, which every mask in executeBindings contains, so the
        // first pass fills all four texts.
        invalidateAll();
    }



    /**
     * Bit 0x1 is the coupon object, bits 0x2 to 0x20 each stand for one coupon property, and 0x40
     * is a full rebind. Starting at -1 keeps hasPendingBindings true until the first pass runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout couponLayout;
    private final TextView discountText;
    private final TextView couponNameText;
    private final TextView couponCodeText;
    private final TextView minimumOrderText;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnApply, 5);
    }

    @Override
    public void setCoupon(Coupon coupon) {
        // Points slot 0 at the new coupon so its property changes reach onFieldChange. The 0x1 bit
        // set below is in every view mask, so all four texts are refreshed.
        updateRegistration(0, coupon);
        this.coupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoupon((Coupon) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed coupon property as dirty.
    private boolean onChangeCoupon(Coupon CouponItem, int fieldId) {
        // Properties 96 and 95 (0x2, 0x4) drive the discount text, 77 (0x8) the name, 73 (0x10)
        // the code, and 159 (0x20) the minimum order text, according to the masks in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows the value was not applied.
        if (com.fortuneonline.app.BR.coupon == variableId) {
            setCoupon((Coupon) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so changes made during binding are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Coupon couponItem = this.coupon;
        String minimumOrderAmountLabel = null;
        String couponCodeLabel;
        String discountLabel;
        String couponName;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x51 matches a replaced coupon, property 73 or a full rebind. The label is the
            // R.string.code text followed by " : " and the code, for example " : SAVE10" after
            // that text.
            if ((dirtyFlags & 0x51L) != 0) {
                // read coupon.couponCode
                String couponCouponCode = couponItem != null ? couponItem.getCouponCode() : null;
                couponCodeLabel = couponCodeText.getResources().getString(R.string.code) + " : " + couponCouponCode;
            } else {
                couponCodeLabel = null;
            }
            if ((dirtyFlags & 0x47L) != 0) {
                double couponDiscountValue;
                String couponDiscountType;
                if (couponItem != null) {
                    // read coupon.discountValue
                    couponDiscountValue = couponItem.getDiscountValue();
                    // read coupon.discountType
                    couponDiscountType = couponItem.getDiscountType();
                } else {
                    couponDiscountType = null;
                    couponDiscountValue = 0.0;
                }
                // Uses Java's double-to-string form, so a value of 10 shows as "10.0".
                String stringValueOfCouponDiscountValue = "" + couponDiscountValue;
                boolean couponDiscountTypeEqualsPercent;
                if (couponDiscountType != null) {
                    couponDiscountTypeEqualsPercent = couponDiscountType.equalsIgnoreCase("percent");
                } else {
                    couponDiscountTypeEqualsPercent = false;
                }
                // The scratch bits 0x100 and 0x80 record which branch was taken; nothing later in
                // this method reads them.
                if(couponDiscountTypeEqualsPercent) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // For example, value 10 with type "Percent" gives "10.0%", and value 50 with type
                // "flat" gives "50.0" followed by the rupee sign. A null coupon gives "0.0" with
                // the rupee sign, because a null type counts as not percent.
                discountLabel = stringValueOfCouponDiscountValue + ((couponDiscountTypeEqualsPercent) ? "%" : "\u20b9");
            } else {
                discountLabel = null;
            }
            // read coupon.couponName
            couponName = (dirtyFlags & 0x49L) != 0 && couponItem != null ? couponItem.getCouponName() : null;
            if ((dirtyFlags & 0x61L) != 0) {
                // read coupon.minimumOrderAmount
                double couponMinimumOrderAmount = couponItem != null ? couponItem.getMinimumOrderAmount() : 0.0;
                // For an amount of 499 the text is the applicable_on string, then " min order
                // amount of 499.0", then the rupee_symbol string. The middle phrase is written in
                // the code rather than read from resources.
                String applicableOnText = minimumOrderText.getResources().getString(R.string.applicable_on) + " min order amount of " + couponMinimumOrderAmount;
                minimumOrderAmountLabel = applicableOnText + minimumOrderText.getResources().getString(R.string.rupee_symbol);
            }
        } else {
            couponCodeLabel = null;
            minimumOrderAmountLabel = null;
            discountLabel = null;
            couponName = null;
        }
        // Each text view is set only when its mask matches, so a single property change rewrites
        // one view.
        if ((dirtyFlags & 0x47L) != 0) {
            BindingAdapters.setTextForView(this.discountText, discountLabel);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            BindingAdapters.setTextForView(this.couponNameText, couponName);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BindingAdapters.setTextForView(this.couponCodeText, couponCodeLabel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setTextForView(this.minimumOrderText, minimumOrderAmountLabel);
        }
    }
}
