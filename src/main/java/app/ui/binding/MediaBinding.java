/*
 * Base binding for a media view that adds no views of its own. Subclasses implement setMedia, and
 * the protected media field holds the model they store.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Media;

public abstract class MediaBinding extends ViewDataBinding {


    protected MediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    protected Media media;

    public abstract void setMedia(Media media);


}
