/*
 * Holds final, typed references to the views of a screen layout that a concrete subclass finds and
 * passes up through the constructor. It has no binding logic. It forwards the binding component,
 * root view and local field count to ViewDataBinding, and keeps each view in a public field. That
 * lets callers reach the app bar, toolbar, location search field, clear and marker images, the
 * confirm and current-location buttons, the progress bar and the containers directly.
 */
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
 * Abstract, so only a subclass that has mapped the layout's views can build it; each public field
 * is assigned once in the constructor and never reassigned.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final MaterialButton btnConfirmAddress;
    public final FloatingActionButton btnCurrentLocation;
    public final TextInputEditText edtLocationSearch;
    public final ImageView imgClear;
    public final ImageView markerView;
    public final LinearLayout bottomLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout containerLayout;
    public final TextView screenTitle;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sizes the set of observable objects a
     * subclass may register, so it has to cover every registration slot the subclass uses.
     */
    protected ActivityBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final AppBarLayout appBar
        , final MaterialButton btnConfirmAddress
        , final FloatingActionButton btnCurrentLocation
        , final TextInputEditText edtLocationSearch
        , final ImageView imgClear
        , final ImageView markerView
        , final LinearLayout bottomLayout
        , final ProgressBar progressBar
        , final RelativeLayout containerLayout
        , final TextView screenTitle
        , final Toolbar toolbar
        , final TextView toolbarTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnConfirmAddress = btnConfirmAddress;
        this.btnCurrentLocation = btnCurrentLocation;
        this.edtLocationSearch = edtLocationSearch;
        this.imgClear = imgClear;
        this.markerView = markerView;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.screenTitle = screenTitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
