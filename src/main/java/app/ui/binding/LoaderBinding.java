/*
 * Abstract data-binding base for a loading indicator with two progress bars and a message text in
 * public final fields. CouponInputBinding, ProductDetailBinding2 and PromotionCouponBinding hold
 * it as an included layout's binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final ProgressBar secondaryProgressBar;
    public final TextView messageText;

    protected LoaderBinding(Object component, View view, int viewId, ProgressBar progressBar,
                            ProgressBar secondaryProgressBar,
                            TextView messageText) {
        super(component, view, viewId);

        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.messageText = messageText;
    }
}
