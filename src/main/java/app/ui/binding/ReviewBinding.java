/*
 * Abstract data-binding base with one Review variable, kept in a protected field that subclasses
 * set through setReview.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Review;

public abstract class ReviewBinding extends ViewDataBinding {
    protected Review review;

    protected ReviewBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setReview(Review review2);
}
