/*
 * Abstract data-binding base for a layout whose only located view is a RoundedImageView, exposed
 * as the public final field imgRounded; it declares no bound variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RoundedImageBinding extends ViewDataBinding {

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imgRounded;

    protected RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView imgRounded
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.imgRounded = imgRounded;
    }

}
