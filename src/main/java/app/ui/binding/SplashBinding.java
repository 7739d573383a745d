/*
 * Base type for a splash screen binding. It exposes the root layout, the logo layout and the
 * loading layout as public final fields, set once by the subclass constructor. It declares no
 * bindable values, so callers use these layouts directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final LinearLayout layoutLogo;

    @NonNull
    public final RelativeLayout layoutRoot;
    protected SplashBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull LinearLayout layoutLoading
            , @NonNull LinearLayout layoutLogo
            , @NonNull RelativeLayout layoutRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutLoading = layoutLoading;
        this.layoutLogo = layoutLogo;
        this.layoutRoot = layoutRoot;
    }
}
