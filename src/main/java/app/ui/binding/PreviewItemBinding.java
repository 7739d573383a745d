/*
 * Binds a preview item layout to one observable Preview, setting its image from the Preview's id
 * and filling its title and description texts. setPreview and property changes on the registered
 * Preview set bits of a dirty mask under a lock. executeBindings takes and clears the mask, then
 * reads and applies only the values whose bits, or the full-invalidate bit 16, are set.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Preview;
import com.fortuneonline.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PreviewItemBinding extends PreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only layoutBottom is mapped by id, to slot 4, which becomes the base class's LinearLayout;
     * slots 0 to 3 are the root, the image and the two texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutBottom, 4);
    }

    private final RelativeLayout rootLayout;
    private final RoundedImageView previewImage;
    private final TextView titleText;
    private final TextView descriptionText;
    /**
     * Bits: 1 the Preview object, 2 its image id, 4 its title, 8 its description, 16 full
     * invalidate; the constructor's invalidateAll replaces -1 with 16.
     */
    private long dirtyFlags = -1L;

    public PreviewItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private PreviewItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, 0, is reserved for the Preview.
        super(bindingComponent, view, 1
                , (LinearLayout) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage = (RoundedImageView) bindings[1];
        this.previewImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps a Preview property id to its bit: 0, the whole object, sets 1; 128 sets the image bit,
     * 271 the title bit and 91 the description bit; any other id returns false.
     */
    private boolean onPreviewChanged(Preview localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 128) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 271) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPreview(Preview preview) {
        // Registration comes first so that changes on the new Preview reach onPreviewChanged; bit
        // 1 then refreshes the image, title and description together.
        updateRegistration(0, preview);
        this.preview = preview;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(193);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 193 is the same id that setPreview announces through notifyPropertyChanged; any other id
        // returns false.
        if (193 == variableId) {
            setPreview((Preview) variable);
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
            this.dirtyFlags = 0;
        }
        String descriptionText = null;
        int previewImageId = 0;
        String titleText = null;
        Preview preview = this.preview;

        // 31 is every bit; 19 (1, 2, 16) drives the image, 21 (1, 4, 16) the title and 25 (1, 8,
        // 16) the description, so a title change, bit 4, leaves the image and description
        // untouched.
        if ((dirtyFlags & 31L) != 0) {
            if ((dirtyFlags & 19L) != 0) {
                // A null Preview leaves image id 0 and null texts, and these are still applied
                // below.
                if (preview != null) {
                    previewImageId = preview.getId();
                }
            }
            if ((dirtyFlags & 21L) != 0) {
                if (preview != null) {
                    titleText = preview.getTitle();
                }
            }
            if ((dirtyFlags & 25L) != 0) {
                if (preview != null) {
                    descriptionText = preview.getDescription();
                }
            }
        }
        if ((dirtyFlags & 19L) != 0) {
            // The Preview id goes straight to setImageResource, so it must be a drawable resource
            // id.
            this.previewImage.setImageResource(previewImageId);
        }
        if ((dirtyFlags & 21L) != 0) {
            BindingAdapters.setTextForView(this.titleText, titleText);
        }
        if ((dirtyFlags & 25L) != 0) {
            BindingAdapters.setTextForView(this.descriptionText, descriptionText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 16, which all three apply masks include.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPreviewChanged((Preview) object, fieldId);
        }
        return false;
    }


}
