/*
 * Gives a user profile screen typed access to its header and build text, and holds the User plus
 * two SettingAdapter instances for the settings sections. Subclasses supply the two views through
 * the constructor and implement the three abstract setters. The getters only read the protected
 * fields, which stay null until a subclass sets them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.User;

import app.ui.adapter.SettingAdapter;

public abstract class UserProfileBinding extends ViewDataBinding {

    public final LinearLayout layoutHeader;
    public final TextView txtBuild;

    protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutHeader,
                                 TextView txtBuild) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.txtBuild = txtBuild;
    }


    protected SettingAdapter sectionTwoAdapter;

    protected SettingAdapter sectionOneAdapter;

    protected User user;

    public abstract void setSectionTwoAdapter(SettingAdapter sectionTwoAdapter);

    public abstract void setSectionOneAdapter(SettingAdapter sectionOneAdapter);

    public abstract void setUser(User user);

    public SettingAdapter getSectionTwoAdapter() {
        return sectionTwoAdapter;
    }

    public SettingAdapter getSectionOneAdapter() {
        return sectionOneAdapter;
    }

    public User getUser() {
        return user;
    }
}
