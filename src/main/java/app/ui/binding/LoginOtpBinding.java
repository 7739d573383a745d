/*
 * Binds a login form with phone and OTP views that takes no data variables. The only dirty bit,
 * 0x1, is set by invalidateAll, and executeBindings uses it to apply two fixed view behaviours.
 * The other views are only passed to the superclass and get no bindings here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.aabhasjindal.otptextview.OtpTextView;
import app.ui.sheet.BindingAdapters;

public class LoginOtpBinding extends OtpFormBinding {

    /**
     * There are no includes; nine views carrying ids map to binding indices 3 to 11.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fortuneonline.app.R.id.inputLayoutMobile, 3);
        sViewsWithIds.put(com.fortuneonline.app.R.id.checkboxBusiness, 4);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnSignIn, 5);
        sViewsWithIds.put(com.fortuneonline.app.R.id.layout_otp, 6);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnReSend, 7);
        sViewsWithIds.put(com.fortuneonline.app.R.id.layoutTimer, 8);
        sViewsWithIds.put(com.fortuneonline.app.R.id.txtTimer, 9);
        sViewsWithIds.put(com.fortuneonline.app.R.id.otpView, 10);
        sViewsWithIds.put(com.fortuneonline.app.R.id.btnVerifyOtp, 11);
    }

    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public LoginOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable slots nothing is registered for change notifications, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (MaterialButton) bindings[5]
                , (TextView) bindings[2]
                , (MaterialButton) bindings[11]
                , (AppCompatCheckBox) bindings[4]
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (OtpTextView) bindings[10]
                , (TextView) bindings[9]);
        // Only subtitleText, phoneInput and the root carry binding tags, so only these are
        // cleared.
        subtitleText.setTag(null);
        phoneInput.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses, because there are no variables to mark dirty
            // separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Runs after each invalidateAll, including the one in the constructor. Pulsing the
        // subtitle and clearing phone-input errors on text change use constant arguments, so they
        // have no other trigger.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setViewPulse(this.subtitleText, true);
            BindingAdapters.clearErrorOnTextChange(this.phoneInput, Boolean.TRUE);
        }
    }
}
