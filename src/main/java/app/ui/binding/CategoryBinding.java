/*
 * Keeps public references to a category layout's root, its two images and its three containers,
 * which a subclass supplies after mapping the layout; it declares no variables and runs no binding
 * logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final RelativeLayout mRoot;
    public final LinearLayout containerOne;
    public final LinearLayout containerTwo;
    public final LinearLayout containerThree;
    /**
     * Each view argument is stored in the field of the same name, and the first three arguments go
     * straight to ViewDataBinding.
     */
    protected CategoryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ImageView imageOne
        , final ImageView imageTwo
        , final RelativeLayout mRoot
        , final LinearLayout containerOne
        , final LinearLayout containerTwo
        , final LinearLayout containerThree
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.mRoot = mRoot;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
    }
}
