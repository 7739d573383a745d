/*
 * Binds one settings row from a Setting: icon, title, an optional label, a trailing arrow, and a
 * switch whose checked state and visibility come from the model. The Setting is observed in slot
 * 0, and each field id it reports raises its own bit. executeBindings reads only the properties
 * whose bits are set and touches only their views. Bit 0x1 (a new Setting) and bit 0x80 (a full
 * invalidate) appear in every mask and refresh everything.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Setting;

public class SettingItemBinding extends SettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes or id map, the six views come from slots 0 to 5, and the switch in slot
        // 3 is passed to the superclass.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView labelView;
    private final ImageView arrowView;

    public SettingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed source, the Setting in slot 0.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.labelView = (TextView) bindings[4];
        this.labelView.setTag(null);
        this.arrowView = (ImageView) bindings[5];
        this.arrowView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSettingChanged((com.belbera.app.ui.model.Setting) object, fieldId);
        }
        return false;
    }
    private boolean onSettingChanged(com.belbera.app.ui.model.Setting Setting, int fieldId) {
        // Field ids map to single bits, as traced through executeBindings: 127 to 0x2 for the
        // icon, 164 to 0x4 for the name, 272 to 0x8 for the switch's checked state, 124 to 0x10
        // for switch visibility, 136 to 0x20 for the label and 125 to 0x40 for the arrow.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested.
        return false;
    }

    @Override
    public void setSetting(com.belbera.app.ui.model.Setting Setting) {
        // Observes the new Setting in slot 0 and drops the previous one, so its field changes
        // reach onSettingChanged.
        updateRegistration(0, Setting);
        this.setting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 248 is accepted; any other id returns false.
        if (248 == variableId) {
            setSetting((com.belbera.app.ui.model.Setting) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits raised during the pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        boolean haveNextArrow = false;

        boolean toggleEnable = false;

        java.lang.String name = null;

        int icon = 0;

        com.belbera.app.ui.model.Setting setting1 = setting;
        boolean hasSwitch = false;

        boolean labelJavaLangStringEmpty1 = false;
        java.lang.String label = null;
        // 0xff covers all eight bits; with a null Setting every value keeps its default of false,
        // 0 or null.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0x85 is 0x80 | 0x4 | 0x1. For example, a lone field id 164 change gives 0x4 and
            // re-reads only the name.
            if ((dirtyFlags & 0x85L) != 0) {
                if (setting1 != null) {
                    // read setting.name
                    name = setting1.getName();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (setting1 != null) {
                    // read setting.haveNextArrow
                    haveNextArrow = setting1.getHaveNextArrow();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (setting1 != null) {
                    // read setting.icon
                    icon = setting1.getIcon();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (setting1 != null) {
                    // read setting.toggleEnable
                    toggleEnable = setting1.isToggleEnable();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (setting1 != null) {
                    // read setting.hasSwitch
                    hasSwitch = setting1.getHasSwitch();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (setting1 != null) {
                    // read setting.label
                    label = setting1.getLabel();
                }
                // A null label leaves the flag false; only an empty string, which
                // equalsIgnoreCase("") matches, sets it to true.
                if(label != null) {
                    labelJavaLangStringEmpty1 = label.equalsIgnoreCase("");
                }
            }
        }

        if ((dirtyFlags & 0x83L) != 0) {
            // The resource id is passed straight to the ImageView; with no Setting it is 0.
            this.iconView.setImageResource(icon);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            BindingAdapters.setTextForView(this.titleView, name);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // An empty label is passed to setViewGone as true. A null label leaves the flag false
            // and still goes to setTextForView.
            BindingAdapters.setViewGone(this.labelView, labelJavaLangStringEmpty1);
            BindingAdapters.setTextForView(this.labelView, label);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // the arrow is hidden when there is no next arrow
            BindingAdapters.setViewInvisible(this.arrowView, !haveNextArrow);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The stock CompoundButton adapter writes the checked state only when it differs from
            // the switch's current one.
            CompoundButtonBindingAdapter.setChecked(this.switchView, toggleEnable);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Visibility comes from hasSwitch on its own bit, 0x10, so the checked state and
            // visibility refresh independently.
            BindingAdapters.setViewVisible(this.switchView, hasSwitch);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is a full refresh, because every mask in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
