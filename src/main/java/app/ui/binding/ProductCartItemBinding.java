/*
 * Binds one cart or order line from an OrderProductInfo: image, free-product ribbon, quantity as x
 * plus the count, product name and rupee price. setInfo and observable changes on the info object
 * or its Media image set bits in mDirtyFlags and request a rebind. executeBindings then snapshots
 * and clears the flags, reads only the flagged properties and pushes them to five views through
 * BindingAdapters. The image is re-registered as a second observed object on each image refresh,
 * so a new image or a changed media URL also reloads the picture.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.OrderProductInfo;
import com.fortuneonline.app.R;
import com.skydoves.androidribbon.RibbonView;

import androidx.appcompat.content.res.AppCompatResources;

public class ProductCartItemBinding extends OrderProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RibbonView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    
    // bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        // Every view is found by its position in the layout rather than by id, and nothing is
        // included, so both tables are null.
        sViewsWithIds = null;
    }

    public ProductCartItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
       // Six slots: the root LinearLayout at 0, the image at 1, the ribbon at 2 and three text
       // views at 3 to 5.
       this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private ProductCartItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 2 reserves registration slot 0 for the Media image and slot 1 for the
        // info object, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RibbonView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every view mask in executeBindings, so a full invalidation
                // refreshes all five bound views.
                mDirtyFlags = 0x80L;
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
    public void setInfo(@Nullable final OrderProductInfo Info) {
        // Registering in slot 1 routes later property changes on this info object to onChangeInfo;
        // passing null drops the old registration.
        updateRegistration(1, Info);
        this.info = Info;
        synchronized(this) {
            // Only bit 0x2 is set, but every view mask includes it, so a new info object refreshes
            // every view.
            mDirtyFlags |= 0x2L;
        }
        // 199 is the same id setVariable routes to setInfo, so observers of this binding learn the
        // info property changed.
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers match the updateRegistration slots: 0 is the image, 1 is the info.
                return onChangeImage((Media) object, fieldId);
            case 1 :
                return onChangeInfo((OrderProductInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImage(Media Image, int fieldId) {
        // fieldId 0 means the whole image object reported a change rather than one property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            // mediaURL
            synchronized(this) {
                    // 0x4 appears only in the image mask 0x87, so a URL change reloads just the
                    // picture.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfo(OrderProductInfo Info, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 129) {
            // image
            synchronized(this) {
                    // A replaced image on the info sets the same bit, 0x1, as a change on the
                    // image object, so the next pass rereads info.image and re-registers it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 114) {
            // freeProduct
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 210) {
            // productQty
            synchronized(this) {
                    // Example: a quantity change from 2 to 3 sets 0x10, which only mask 0x92
                    // contains, so the pass rebuilds the quantity text as x3 and leaves the name,
                    // price, ribbon and image alone.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 208) {
            // productName
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 247) {
            // sellingPriceWhenAddedToCart
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the info id is accepted; every other id leaves the binding unchanged and returns
        // false.
        if (199 == variableId) {
            setInfo((OrderProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit legend: 0x1 image object, 0x2 info, 0x4 image media URL, 0x8 freeProduct, 0x10
     * productQty, 0x20 productName, 0x40 sellingPriceWhenAddedToCart, 0x80 full invalidation; each
     * view's mask joins its own bits with 0x2 and 0x80.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change reported while the views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belbera.app.ui.model.Media Image = null;
        java.lang.String imageMediaURL = null;
        int infoProductQty = 0;
        java.lang.String infoProductNameJavaLangStringInfoPr = null;
        double infoSellingPriceWhenAddedToCart = 0;
        com.belbera.app.ui.model.OrderProductInfo Info = this.info;
        java.lang.String infoProductQtyXJavaLangString = null;
        java.lang.String infoProductName = null;
        boolean infoFreeProduct = false;
        java.lang.String MediaURL = null;

        // 0xff covers every bit, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x87L) != 0) {

                    // With a null info every local keeps its default (null image and URL, quantity
                    // 0, null name, price 0, not free), so a cleared row shows x0.
                    if (Info != null) {
                        // read info.image
                        Image = Info.getImage();
                    }
                    // Runs on every image refresh, even with null, so the observed image in slot 0
                    // always follows the current info.image.
                    updateRegistration(0, Image);

                    if (Image != null) {
                        // read image.MediaURL
                        MediaURL = Image.getMediaURL();
                    }

                    imageMediaURL = MediaURL;
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (Info != null) {
                        // read info.productQty
                        infoProductQty = Info.getProductQty();
                    }

                    // Plain string concatenation, so a quantity of 3 becomes x3.
                    infoProductQtyXJavaLangString = ("x") + (infoProductQty);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (Info != null) {
                        // read info.productName
                        infoProductName = Info.getProductName();
                    }

                    infoProductNameJavaLangStringInfoPr = infoProductName;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (Info != null) {
                        // read info.sellingPriceWhenAddedToCart
                        infoSellingPriceWhenAddedToCart = Info.getSellingPriceWhenAddedToCart();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (Info != null) {
                        // read info.freeProduct
                        infoFreeProduct = Info.isFreeProduct();
                    }
            }
        }
        if ((dirtyFlags & 0x87L) != 0) {

            // The square placeholder drawable is resolved from this view's context on each call
            // and handed to loadImage together with the URL and 0L.
            BindingAdapters.loadImage(this.mboundView1, imageMediaURL, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.place_holder_square), 0L);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // Ribbon visibility follows freeProduct, which is false whenever info is null.
            BindingAdapters.setViewVisible(this.mboundView2, infoFreeProduct);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            BindingAdapters.setTextForView(this.mboundView3, infoProductQtyXJavaLangString);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            BindingAdapters.setTextForView(this.mboundView4, infoProductNameJavaLangStringInfoPr);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The raw double price and the rupee symbol string resource are passed separately, and
            // setPriceText does the formatting.
            BindingAdapters.setPriceText(this.mboundView5, infoSellingPriceWhenAddedToCart, mboundView5.getResources().getString(R.string.rupee_symbol));
        }
    }
}
