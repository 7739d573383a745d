/*
 * Binds a promotion card and a coupon list: a Promotion's name, discount and minimum order amount
 * go into three text views, and a CouponAdapter is attached to the RecyclerView promotionList.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, rebuilds just the strings whose masks match, then
 * runs the included layout's binding in the same pass. hasPendingBindings and invalidateAll also
 * cover that included binding, so it is refreshed alongside this one.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CouponAdapter;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.Promotion;
import com.fortuneonline.app.BR;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class PromotionCouponBinding extends CouponBinding2 {

    /**
     * One include: the view in slot 1 hosts include_layout_error, whose binding lands in slot 6
     * and is passed up as a LoaderBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"include_layout_error"}, new int[]{6}, new int[]{R.layout.include_layout_error});

        // The five id-only views fill slots 7 to 11 of the 12-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCoupon, 7);
        sViewsWithIds.put(R.id.edtCouponCode, 8);
        sViewsWithIds.put(R.id.btnApplyCoupon, 9);
        sViewsWithIds.put(R.id.referralPromotion, 10);
        sViewsWithIds.put(R.id.btnApplyPromotion, 11);
    }

    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout promotionContainer;
    private final TextView discountText;
    private final TextView promotionNameText;
    private final TextView minOrderText;
    // one bit per changed property; 0x100 forces a full rebind
    private long mDirtyFlags = -1L;

    public PromotionCouponBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    private PromotionCouponBinding(DataBindingComponent component, View view, Object[] objects) {

        // The 3 matches the local ids 0 to 2 that onFieldChange handles.
        super(component, view, 3, (MaterialButton) objects[9], (MaterialButton) objects[11],
                (EditText) objects[8], (LinearLayout) objects[7], (LoaderBinding) objects[6],
                (RecyclerView) objects[5], (LinearLayout) objects[10]);


        // Makes the included binding a child of this one, so its pending work is run through this
        // binding's pass.
        setContainedBinding(includedLayout);

        promotionList.setTag(null);

        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);

        promotionContainer = (RelativeLayout) objects[1];
        promotionContainer.setTag(null);
        discountText = (TextView) objects[2];
        discountText.setTag(null);
        promotionNameText = (TextView) objects[3];
        promotionNameText.setTag(null);
        minOrderText = (TextView) objects[4];
        minOrderText.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void setCouponViewModel(CouponAdapter adapter) {
        // The adapter is not observed, so only this setter marks bit 0x08, which mask 0x108 tests
        // to reattach the list.
        this.couponViewModel = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCoupon(Coupon coupon) {
        // Only stores the value: executeBindings reads no coupon, so no bit is set and no rebind
        // is requested.
        this.coupon = coupon;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 and 214 are the ids this class announces through notifyPropertyChanged; unknown ids
        // return false.
        if (6 == variableId) {
            setCouponViewModel((CouponAdapter) variable);
        } else if (BR.coupon == variableId) {
            setCoupon((Coupon) variable);
        } else if (214 == variableId) {
            setPromotion((Promotion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flag = 0;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String promotionName = null;
        String discount = null, discountSymbol = null;
        double discountValue = 0.0, minOrderAmount = 0.0;
        String discountType = null, minOrderText = null, discountMessage = null;
        boolean isSuffix = false, isAdapterLoaded = false;

        CouponAdapter adapter = this.couponViewModel;

        Promotion promotion = this.promotion;

        // 0x1f2 is the union of every promotion-related bit plus 0x100, so the promotion getters
        // run only when one of them is dirty.
        if ((flag & 0x1f2L) != 0) {

            if ((flag & 0x142L) != 0) {
                if (promotion != null) {
                    promotionName = promotion.getName();
                }
            }

            if ((flag & 0x132L) != 0) {
                if (promotion != null) {
                    discountValue = promotion.getDiscountValue();
                    discountType = promotion.getDiscountType();
                }

                discount = "" + discountValue;

                isSuffix = discountType != null && discountType.equalsIgnoreCase("percent");

                if ((flag & 0x132L) != 0) {
                    flag |= isSuffix ? 0x0400L : 0x0200L;
                }

                discountSymbol = isSuffix ? "%" : "\u20b9";
                discount = discount + discountSymbol;
            }

            if ((flag & 0x182L) != 0) {
                if (promotion != null) {
                    minOrderAmount = promotion.getMinPurchaseAmount();
                }

                discountMessage = "promotional offer applicable on min order amount of ";
                minOrderText = discountMessage + minOrderAmount;

                minOrderText = minOrderText + "\u20b9";
            }
        }

        // promotionList
        if ((flag & 0x108L) != 0) {
            // A null adapter leaves isAdapterLoaded false, so the list is detached and false is
            // passed to setViewVisible.
            if (adapter != null) {
                isAdapterLoaded = true;
            }
        }

        if ((flag & 0x108L) != 0) {
            promotionList.setAdapter(adapter);
            BindingAdapters.setViewVisible(promotionList, isAdapterLoaded);
        }

        if ((flag & 0x132L) != 0) {
            BindingAdapters.setTextForView(discountText, discount);
        }
        if ((flag & 0x142L) != 0) {
            BindingAdapters.setTextForView(promotionNameText, promotionName);
        }

        if ((flag & 0x182L) != 0) {
            // this. is required because the local String minOrderText shadows the TextView field
            // of the same name.
            BindingAdapters.setTextForView(this.minOrderText, minOrderText);
        }

        // Runs last so the included layout binds in the same pass as this one.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings; the included binding is invalidated
            // too so both are rebound.
            mDirtyFlags = 0x0100L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setPromotion(Promotion promotion) {
        // Slot 1 observation lets the promotion's property changes reach onPromotionChanged; bit
        // 0x02 is in every promotion mask, so all three promotion texts are rebuilt.
        updateRegistration(1, promotion);
        this.promotion = promotion;
        synchronized (this) {
            mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCouponChanged((Coupon) object, fieldId);
            case 1:
                return onPromotionChanged((Promotion) object, fieldId);
            case 2:
                return onLoaderChanged((LoaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLoaderChanged(LoaderBinding binding, int fieldId) {
        // Only a whole-object change (field id 0) is handled; other ids return false and request
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onPromotionChanged(Promotion promotion, int fieldId) {
        // Field ids map to the bits of one text each: 96 and 95 set 0x10 and 0x20 (discount, mask
        // 0x132), 164 sets 0x40 (name, 0x142) and 157 sets 0x80 (minimum order, 0x182). Field id 0
        // sets 0x02, which rebuilds all three.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onCouponChanged(Coupon coupon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
}
