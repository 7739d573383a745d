/*
 * Abstract binding base with no view fields and one bindable User; subclasses implement setUser,
 * and the constructor forwards its arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.User;

public abstract class BaseUserItemBinding extends ViewDataBinding {
    @Bindable
    protected User user;

    protected BaseUserItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setUser(@Nullable User User);
}
