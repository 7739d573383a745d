/*
 * Abstract data-binding base for a layout with two Material buttons, an icon, a content container,
 * a footer container and two text views. It has no variables or binding logic of its own. It
 * passes the binding component, root and observer count to ViewDataBinding and keeps the view
 * references for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected AbstractButtonBarBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton primaryButton
            , MaterialButton secondaryButton
            , ImageView iconView
            , LinearLayout contentLayout
            , RelativeLayout footerLayout
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
