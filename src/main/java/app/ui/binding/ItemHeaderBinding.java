/*
 * Abstract data-binding base for a header row with an icon, a divider view and a title; a subclass
 * passes the three views to the constructor, which stores them in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View divider;
    public final TextView titleText;

    protected ItemHeaderBinding(Object component, View view, int viewId, ImageView icon, View divider, TextView titleText) {
        super(component, view, viewId);

        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
    }
}
