/*
 * Abstract data-binding base for a referral code screen that exposes three located views as public
 * final fields: the back image and the share and redeem cards. It declares no bound variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReferralCodeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnBack;

    @NonNull
    public final androidx.cardview.widget.CardView btnRedeemCode;

    @NonNull
    public final androidx.cardview.widget.CardView btnShareCode;

    protected ReferralCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , androidx.cardview.widget.CardView btnRedeemCode
        , androidx.cardview.widget.CardView btnShareCode
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnRedeemCode = btnRedeemCode;
        this.btnShareCode = btnShareCode;
    }

}
