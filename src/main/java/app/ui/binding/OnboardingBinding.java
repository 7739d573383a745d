/*
 * Base type for an onboarding screen binding. It exposes its button, circle indicator and
 * ViewPager as public final fields, all supplied by the subclass constructor. It declares no
 * bindable values, so callers work with these views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final ViewPager pager;
    protected OnboardingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull MaterialButton button
            , @NonNull CircleIndicator indicator
            , @NonNull ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.indicator = indicator;
        this.pager = pager;
    }
}
