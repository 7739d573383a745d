/*
 * Binds one Media item to a rounded image view, loading its URL with a square placeholder and its
 * update time. The Media object is observed in slot 0, and each of its change ids maps to its own
 * dirty bit. All four bits fall within the single mask 15, so any change reloads the image and
 * reads both values fresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MediaImageBinding extends AbstractMediaBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final RoundedImageView imageView;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // No id map, so the root and the image view are located by binding tags, at slots 0 and 1.
    sViewsWithIds = null;
  }

  public MediaImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MediaImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot for the observed Media; the superclass receives no views.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag((Object) null);
    this.imageView = (RoundedImageView) bindings[1];
    this.imageView.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 is the full-refresh bit, and like the others it falls within mask 15.
      this.dirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeMedia((Media) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public void setMedia(@Nullable Media media) {
    // Replaces the object observed in slot 0, so events from a previous Media stop reaching this
    // binding.
    this.updateRegistration(0, media);
    this.media = media;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(150);
    super.requestRebind();
  }

  private boolean onChangeMedia(Media media, int fieldId) {
    // Id 0 sets bit 1, like a new object, and ids 154 and 283 set bits 2 and 4. Since all of them
    // are read through mask 15, the separate bits do not change which views refresh.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    } else if (fieldId == 154) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
        return true;
      }
    } else if (fieldId == 283) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
        return true;
      }
    } else {
      return false;
    }
  }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.media == variableId) {
            setMedia((Media) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Media media = this.media;
    String mediaMediaURL = null;
    // Stays 0 when media is null, so the loader then gets a null URL and a zero time along with
    // the placeholder.
    long mediaUpdatedAt = 0L;


    if ((dirtyFlags & 15) != 0L && media != null) {
      mediaMediaURL = media.getMediaURL();
      mediaUpdatedAt = media.getUpdatedAt();
    }

    if ((dirtyFlags & 15) != 0L) {
      // The placeholder drawable is fetched from the image view's context on every pass and handed
      // to the loader together with the URL and the update time.
      BindingAdapters.loadImage(this.imageView, mediaMediaURL, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.place_holder_square), mediaUpdatedAt);
    }
  }
}
