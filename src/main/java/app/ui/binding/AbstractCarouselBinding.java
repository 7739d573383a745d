/*
 * Abstract data-binding base for a paging carousel: a ViewPager, a CircleIndicator and an overlay
 * view. It hands the binding component, root and observer count to ViewDataBinding and stores the
 * views in final fields for callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class AbstractCarouselBinding extends ViewDataBinding {
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ViewPager pager;

    protected AbstractCarouselBinding(Object bindingComponent, View root, int localFieldCount
            , CircleIndicator indicator
            , View overlayView
            , ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.overlayView = overlayView;
        this.pager = pager;
    }
}
