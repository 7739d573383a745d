/*
 * Abstract data-binding base for a screen with bottom navigation, a fragment container and an
 * update panel made of a title, a message, a download progress bar and two buttons. It has no
 * bound variables and no methods beyond the constructor. A subclass passes the inflated views in,
 * and callers reach them directly through the public final fields to show, hide or update them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public abstract class HomeBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final MaterialButton btnUpdate;
    public final MaterialButton secondaryButton;
    public final FrameLayout fragmentContainer;
    public final RelativeLayout llDownloadUpdate;
    public final LinearLayout llUpdateButtons;
    public final ProgressBar pbDownload;
    public final TextView tvUpdateTitle;
    public final TextView tvUpdateMessage;

    protected HomeBinding(Object component, View view, int viewId,
                          BottomNavigationView bottomNavigation,
                          MaterialButton btnUpdate,
                          MaterialButton secondaryButton,
                          FrameLayout fragmentContainer,
                          RelativeLayout llDownloadUpdate,
                          LinearLayout llUpdateButtons,
                          ProgressBar pbDownload,
                          TextView tvUpdateTitle,
                          TextView tvUpdateMessage) {

        // The base ViewDataBinding must be built from the root view first; the nine view fields
        // are then assigned once and never change.
        super(component, view, viewId);

        this.bottomNavigation = bottomNavigation;
        this.btnUpdate = btnUpdate;
        this.secondaryButton = secondaryButton;
        this.fragmentContainer = fragmentContainer;
        this.llDownloadUpdate = llDownloadUpdate;
        this.llUpdateButtons = llUpdateButtons;
        this.pbDownload = pbDownload;
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateMessage = tvUpdateMessage;
    }
}
