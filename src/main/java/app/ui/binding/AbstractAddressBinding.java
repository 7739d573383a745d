/*
 * Abstract data-binding base for a view with two icon images and an Address variable. Subclasses
 * implement setAddress, and getAddress returns the protected field they write.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Address;

public abstract class AbstractAddressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    protected Address address;

    protected AbstractAddressBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView leftIcon
            , ImageView rightIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * getAddress returns whatever a subclass leaves in the address field; nothing here assigns it.
     */
    public abstract void setAddress(@Nullable Address address);

    @Nullable
    public Address getAddress() {
        return address;
    }
}
