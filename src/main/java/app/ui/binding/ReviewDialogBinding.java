/*
 * Binds a product's image and name into a review dialog layout. The other dialog views (cancel and
 * submit buttons, rating bar, comment field, title text) are only located by id and passed to the
 * superclass. Slot 1 observes the product, and slot 0 observes the product's current image. Slot 0
 * is re-registered on each pass that reads the image, so its listener follows whichever Media the
 * product holds. Notifications from either object set bits that decide whether the image load, the
 * title text, or both run again.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Product;
import com.fortuneonline.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReviewDialogBinding extends ProductItemBinding4  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Id-mapped views fill indexes 3 to 10 of the bindings array; indexes 0 to 2 (root, image and
     * title) have no entry here.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.layout_parent, 3);
        VIEW_IDS.put(R.id.layout_top, 4);
        VIEW_IDS.put(R.id.btnCancel, 5);
        VIEW_IDS.put(R.id.txtTitle, 6);
        VIEW_IDS.put(R.id.layoutContent, 7);
        VIEW_IDS.put(R.id.ratingBar, 8);
        VIEW_IDS.put(R.id.edtComment, 9);
        VIEW_IDS.put(R.id.btnSubmit, 10);
    }
    private final RelativeLayout mRoot;
    private final RoundedImageView imageView;
    private final TextView titleView;
    /* dirty flags:
        0x1L: product.image
        0x2L: product
        0x4L: product.image.mediaURL
        0x8L: product.image.updatedAt
        0x10L: product.name
        0x20L: full rebind
    */
    private long mDirtyFlags = -1L;
    public ReviewDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size: three bound views plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private ReviewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for product.image and slot 1 for the
        // product.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 32L is the full-rebind bit 0x20, which is part of both masks applied in
            // executeBindings (0x2f and 0x32).
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((com.belbera.app.ui.model.Media) object, fieldId);
            case 1 :
                return onChangeProduct((com.belbera.app.ui.model.Product) object, fieldId);
        }
        return false;
    }

    /**
     * Handles the image slot: id 0 marks the image bit (0x1), and ids 154 and 283 mark the
     * mediaURL (0x4) and updatedAt (0x8) bits.
     */
    private boolean onChangeImage(com.belbera.app.ui.model.Media Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 283) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the product slot: id 0 marks the product bit (0x2), 129 marks the product.image bit
     * (0x1), and 164 marks the name bit (0x10).
     */
    private boolean onChangeProduct(Product Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProduct(Product Product) {
        // Registers the product in slot 1; the image slot is refreshed later, inside
        // executeBindings.
        updateRegistration(1, Product);
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (199 == variableId) {
            setProduct((Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageProductImageURL = null;
        java.lang.String productName = null;
        long imageProductImageUpdatedAt = 0L;
        com.belbera.app.ui.model.Media imageImage = null;
        com.belbera.app.ui.model.Product productProduct = mProduct;

        if ((dirtyFlags & 0x3fL) != 0) {

                // Mask 0x2f means the image, product, mediaURL, updatedAt or a full rebind; a
                // change to the name (0x10) alone skips reloading the image.
                if ((dirtyFlags & 0x2fL) != 0) {

                        if (productProduct != null) {
                            // read product.image
                            imageImage = productProduct.getImage();
                        }
                        // Re-registering slot 0 whenever the image is read moves the listener off
                        // a replaced Media and onto the current one. A null image just leaves the
                        // slot unregistered.
                        updateRegistration(0, imageImage);

                        // With no image the URL stays null and updatedAt stays 0; both are still
                        // passed to loadImage together with the placeholder.
                        if (imageImage != null) {
                            // read product.image.updatedAt
                            imageProductImageUpdatedAt = imageImage.getUpdatedAt();
                            // read product.image.mediaURL
                            imageProductImageURL = imageImage.getMediaURL();
                        }
                }
                // Mask 0x32 means the product, name or a full rebind, so changes that touch only
                // the image do not rewrite the title.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (productProduct != null) {
                            // read product.name
                            productName = productProduct.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // The square placeholder drawable is resolved from the image view's context on every
            // load.
            BindingAdapters.loadImage(this.imageView, imageProductImageURL, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.place_holder_square), imageProductImageUpdatedAt);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setTextForView(this.titleView, productName);
        }
    }
}
