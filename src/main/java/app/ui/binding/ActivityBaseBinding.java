package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base activity layout: app bar, toolbar, search input, action and floating buttons, progress bar
 * and containers. It declares no variables and only exposes views.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final MaterialButton actionButton;
    public final FloatingActionButton floatingButton;
    public final TextInputEditText searchInput;
    public final ImageView logoImage;
    public final ImageView backImage;
    public final LinearLayout bottomLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout containerLayout;
    public final TextView headerText;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    /**
     * A subclass must pass the views in exactly this order. The two ImageViews and the two header
     * and title TextViews share types, so a swap compiles silently.
     */
    protected ActivityBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final AppBarLayout appBar
        , final MaterialButton actionButton
        , final FloatingActionButton floatingButton
        , final TextInputEditText searchInput
        , final ImageView logoImage
        , final ImageView backImage
        , final LinearLayout bottomLayout
        , final ProgressBar progressBar
        , final RelativeLayout containerLayout
        , final TextView headerText
        , final Toolbar toolbar
        , final TextView toolbarTitle
        ) {
        // _localFieldCount sets how many observable slots a subclass may register; this class
        // registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.floatingButton = floatingButton;
        this.searchInput = searchInput;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
