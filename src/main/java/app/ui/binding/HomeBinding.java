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

/**
 * Holds the home screen views: bottom navigation, two buttons, the fragment container, the toolbar
 * and bottom layouts, a progress bar, and title and subtitle texts. It declares no bound
 * variables.
 */
public abstract class HomeBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final FrameLayout fragmentContainer;
    public final RelativeLayout toolbarLayout;
    public final LinearLayout bottomLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;

    protected HomeBinding(Object component, View view, int viewId,
                          BottomNavigationView bottomNavigation,
                          MaterialButton primaryButton,
                          MaterialButton secondaryButton,
                          FrameLayout fragmentContainer,
                          RelativeLayout toolbarLayout,
                          LinearLayout bottomLayout,
                          ProgressBar progressBar,
                          TextView titleText,
                          TextView subtitleText) {

        // The third argument goes to ViewDataBinding as its observed-slot count.
        super(component, view, viewId);

        this.bottomNavigation = bottomNavigation;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
