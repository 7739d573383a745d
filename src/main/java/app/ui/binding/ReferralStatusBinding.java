/*
 * Binds one referral entry from an observable User: a mobile text with a fixed prefix, a status
 * text, and a radio button showing whether the referral was used. The user is the only registered
 * observable, in slot 0. Its change callback and setUser set bits in dirtyFlags. executeBindings
 * takes and clears those bits and refreshes the views their masks select. Bit 8 is the full-rebind
 * bit and belongs to both masks.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.User;

public class ReferralStatusBinding extends BaseUserItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView mobileText;
    private final TextView statusText;
    private final RadioButton referralRadioButton;

    // bit set of bound properties that still need to be rebound
    private long dirtyFlags = -1L;

    public ReferralStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReferralStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, used for the user.
        super(bindingComponent, root, 1);

        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.mobileText = (TextView)bindings[1];
        this.mobileText.setTag(null);
        this.statusText = (TextView)bindings[2];
        this.statusText.setTag(null);
        this.referralRadioButton = (RadioButton)bindings[3];
        this.referralRadioButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * User id 0 sets bit 1, 160 sets 2 and 228 sets 4; other ids return false.
     */
    private boolean onChangeUser(User user, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 1L;
                return true;
            }

        }
        else
            if(fieldId == 160)
            {
                synchronized(this)
                {
                    dirtyFlags |= 2L;
                    return true;
                }
            }
            else
                if(fieldId == 228)
                {
                    synchronized(this)
                    {
                        dirtyFlags |= 4L;
                        return true;
                    }
                }
        return false;
    }

    @Override
    public void setUser(User user)
    {
        // Moves the slot 0 listener to the new user before storing it, so its property changes
        // reach onChangeUser.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (289 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any change that arrives during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.belbera.app.ui.model.User user = this.user;
        boolean userReferralUsed = false;
        java.lang.String userMobile = null;
        java.lang.String userMobileToTitleCaseAndUserReferralUsedTitlePendingTitleUsed = null;

        // Mask 0xb (bits 1, 2, 8) drives the mobile text, and 0xd (1, 4, 8) drives the status text
        // and radio button. For example, property 228 sets bit 4, so only the status and radio
        // button are refreshed.
        if (((dirtyFlags & 0xfL) != 0)) {


                if (((dirtyFlags & 0xbL) != 0)) {
                        // A null user or null mobile leaves the text null rather than showing the
                        // prefix alone.
                        userMobile = ((user != null && user.getMobile() != null) ? "+91 " + user.getMobile() : null);
                }
                if (((dirtyFlags & 0xdL) != 0)) {

                        userReferralUsed = ((user != null) ? user.isReferralUsed() : false);
                        if((dirtyFlags & 0xdL) != 0) {
                                if(userReferralUsed) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }

                        // The status text and the radio button come from the same flag, so a null
                        // user shows " : Pending" with the button unchecked.
                        userMobileToTitleCaseAndUserReferralUsedTitlePendingTitleUsed = (userReferralUsed) ? (" : Used") : (" : Pending");
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setTextForView(this.mobileText, userMobile);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setTextForView(this.statusText, userMobileToTitleCaseAndUserReferralUsedTitlePendingTitleUsed);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.referralRadioButton, userReferralUsed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets only bit 8, which both masks include.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUser((User) object, fieldId);
    }
}
