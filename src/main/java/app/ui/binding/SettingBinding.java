/*
 * Abstract base binding that exposes one SwitchCompat and holds a bindable Setting. A concrete
 * subclass passes the switch to the constructor and implements setSetting.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Setting;

public abstract class SettingBinding extends ViewDataBinding {


    @NonNull
    public final SwitchCompat switchView;
    /**
     * Null until a subclass stores a Setting.
     */
    @Bindable
    protected Setting setting;

    protected SettingBinding(Object bindingComponent, View root, int localFieldCount, @NonNull SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.switchView = switchView;
    }

    public abstract void setSetting(@Nullable Setting setting);
}
