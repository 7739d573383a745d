/*
 * Binds a coupon-entry screen that holds one String variable, the coupon code, together with an
 * included loader layout. Setting the code or a loader change sets bits in a dirty-flag long and
 * requests a rebind. executeBindings then writes the code into the edit text, using an empty
 * string when the code is null. On a full rebind it also attaches error clearing to the edit text
 * and loads the loading animation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.gif.GifImageView;

public class RedeemCodeBinding extends CouponInputBinding {

    /**
     * 10-slot layout for mapBindings: slot 0, the root layout, includes include_layout_error bound
     * at slot 3, and the id-only views fill slots 4 to 9 for the parent constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final GifImageView loadingGif;
    /**
     * Bits: 0x1 loader layout, 0x2 coupon code, 0x4 full rebind; the value is -1 until the
     * constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"include_layout_error"}, new int[] {3}, new int[] {R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.txt_offer, 6);
        sViewsWithIds.put(R.id.inputLayoutMobile, 7);
        sViewsWithIds.put(R.id.btnRedeemCode, 8);
        sViewsWithIds.put(R.id.progressBarValidate, 9);
    }

    public RedeemCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RedeemCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable slot count, matching the single case in onFieldChange; the
        // edit text comes from slot 2 and the loading image from slot 1.
        super(bindingComponent,root,1
                , (ImageView) bindings[5] /* back image view*/
                , (MaterialButton) bindings[8] /* redeem code*/
                , (TextInputEditText) bindings[2] /* edit text*/
                , (TextInputLayout) bindings[7] /* input layout edit text*/
                , (LinearLayout) bindings[4] /* layout content*/
                , (LoaderBinding) bindings[3] /* error layout*/
                , (androidx.cardview.widget.CardView) bindings[9] /*progress bar*/
                , (TextView) bindings[6] /* text view offer*/
        );
        this.codeEditText.setTag(null);
        this.setContainedBinding(this.loaderLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingGif = (GifImageView) bindings[1];
        this.loadingGif.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 still passes the 0x6 checks in executeBindings, so a full rebind
            // writes the coupon text as well as the one-time setup.
            this.mDirtyFlags = 4l;
        }
        this.loaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding's flags or the loader binding's flags are non-zero.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0 :
                return onChangeErrorLayout((LoaderBinding) object, fieldID);
        }
        return false;
    }

    /**
     * A whole-object change of the loader sets 0x1; no model value depends on it, so the rebind
     * reaches only the loader's own execution.
     */
    private boolean onChangeErrorLayout(LoaderBinding errorLayout, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCouponCode(@Nullable String CouponCode) {
        // Stores the code, sets 0x2 and notifies variable id 225, the only id that setVariable
        // accepts.
        this.couponCode = CouponCode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (225 == variableId) {
            setCouponCode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        // Snapshot and clear under the lock so that a code set during binding schedules another
        // pass.
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponValue = this.couponCode;
        java.lang.String couponCode = null;
        boolean texCouponCode =  (couponValue) != null;

        if ((dirtyFlag & 0x6L) != 0) {
            if (texCouponCode) {
                dirtyFlag |= 0x10L; //16
            } else {
                dirtyFlag |= 0x8; //8
            }
        }

        if ((dirtyFlag & 0x6L) != 0) {
            // A null code becomes an empty string, so the edit text is cleared instead of being
            // given null; "SAVE10" is written unchanged.
            couponCode = texCouponCode ? couponValue : "";
        }

        // One-time setup that runs only on a full rebind: error clearing on the edit text, and a
        // GIF loaded into the loading view from a fixed address.
        if ((0x4L & dirtyFlag) != 0) {
            BindingAdapters.clearErrorOnTextChange(this.codeEditText, Boolean.TRUE);
            //loading gif image
            BindingAdapters.loadGifImage(this.loadingGif,"https://i.imgur.com/ZyAYNC9.gif",0);
        }

        if ((dirtyFlag & 0x6L) != 0) {
            BindingAdapters.setTextForView(this.codeEditText, couponCode);
        }
        // The loader binding runs its own pending bindings last.
        ViewDataBinding.executeBindingsOn(this.loaderLayout);
    }
}
