/*
 * Shows one media item's image. setMedia stores an observable Media in listener slot 0,
 * onChangeMedia marks it dirty, and executeBindings passes the media URL and a square placeholder
 * drawable to BindingAdapters.loadImage on the TouchImageView. The root layout and the image are
 * both found by tag, so no id map is needed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;

import app.ui.sheet.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

public class MediaItemBinding extends MediaBinding {

    public MediaItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

        );
        this.mediaLayout = (android.widget.LinearLayout) bindings[0];
        this.mediaLayout.setTag(null);
        this.mediaImage = (com.belbera.app.views.TouchImageView) bindings[1];
        this.mediaImage.setTag(null);
        setRootTag(root);
        // The full-rebind bit set here makes the first pass call loadImage even before any media
        // is set, with a null URL and the placeholder.
        invalidateAll();
    }



    /**
     * Bit 0x1 is the media object, 0x2 is property 154, and 0x4 is a full rebind. The single mask
     * 0x7 in executeBindings covers all three, so any change reloads the image.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mediaLayout;
    private final com.belbera.app.views.TouchImageView mediaImage;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @Override
    public void setMedia(Media media) {
        // Moves slot 0 to the new media so its later property changes are heard.
        updateRegistration(0, media);
        this.media = media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMedia((Media) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMedia(Media MediaItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the media variable is accepted; any other id returns false.
        if (com.fortuneonline.app.BR.media == variableId) {
            setMedia((Media) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change arriving mid-pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belbera.app.ui.model.Media mediaItem = this.media;
        java.lang.String mediaURL = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // mediaURL stays null when no media is set, and loadImage is still called with it.
                if (mediaItem != null) {
                    // read media.mediaURL
                    mediaURL = mediaItem.getMediaURL();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The placeholder drawable is fetched from the image's context on every pass.
            BindingAdapters.loadImage(this.mediaImage, mediaURL, AppCompatResources.getDrawable(mediaImage.getContext(), R.drawable.place_holder_square), 0L);
        }
    }
}
