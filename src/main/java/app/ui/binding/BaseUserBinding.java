/*
 * Abstract binding base with no view fields that keeps a bindable User and a SettingAdapter
 * handler, both returned as stored by the getters. Subclasses implement setUser and
 * setUserHandler, and the constructor only forwards its arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.SettingAdapter;
import com.belbera.app.ui.model.User;

public abstract class BaseUserBinding extends ViewDataBinding {
    @Bindable
    protected User user;
    @Bindable
    protected SettingAdapter userHandler;

    protected BaseUserBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setUserHandler(@Nullable SettingAdapter SettingAdapter);

    public abstract void setUser(@Nullable User User);

    public User getUser() {
        return user;
    }

    public SettingAdapter getUserHandler() {
        return userHandler;
    }
}
