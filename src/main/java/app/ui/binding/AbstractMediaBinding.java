/*
 * Abstract data-binding base with a single Media variable and no views of its own: subclasses
 * implement setMedia, and getMedia returns the protected field they assign, null until then.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Media;

public abstract class AbstractMediaBinding extends ViewDataBinding {
    protected Media media;

    protected AbstractMediaBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setMedia(@Nullable Media media);

    @Nullable
    public Media getMedia() {
        return this.media;
    }
}
