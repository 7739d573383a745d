/*
 * Fills a product card from one ProductInfo variable, also observing its nested Product and that
 * product's image Media under local fields 0, 1 and 2. onFieldChange turns each reported change
 * into a bit in mDirtyFlags, and setProductInfo sets bit 0x2 and requests a rebind.
 * executeBindings takes the gathered bits, re-reads only the values whose masks match,
 * re-registers the product and image it found and pushes results through the BindingAdapters
 * calls. Bit 0x8000, set by invalidateAll, is part of every mask, so a full rebind refreshes every
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.Product;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;
import androidx.appcompat.content.res.AppCompatResources;

public class ProductDetailBinding5 extends ProductCardBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views are found by resource ID and land in slots 20 and 21; slots up to 19
        // come from binding tags, giving the 22 slots requested.
        sViewsWithIds.put(R.id.mainLayout, 20);
        sViewsWithIds.put(R.id.btnAttribute, 21);
    }
    // one bit per observed object or property; 0x8000 requests a full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView productImage;
    @NonNull
    private final LinearLayout availableLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView mrpText;
    @NonNull
    private final TextView availableIcon;
    @NonNull
    private final LinearLayout stockLayout;
    @NonNull
    private final LinearLayout discountLayout;
    @NonNull
    private final TextView discountText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final LinearLayout spLayout;
    @NonNull
    private final TextView spCustomerText;
    @NonNull
    private final TextView mrpValueText;
    @NonNull
    private final LinearLayout percentLayout;
    @NonNull
    private final TextView percentText;

    public ProductDetailBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three observables dispatched in onFieldChange:
        // Product, ProductInfo and Media.
        super(bindingComponent, root, 3
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[20]
            , (TextView) bindings[16]
        );
        this.txtOldPrice.setTag(null);
        this.imgProduct.setTag(null);
        this.imgFavorite.setTag(null);
        this.imgBadge.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.availableLayout = (LinearLayout) bindings[10];
        this.availableLayout.setTag(null);
        this.priceText = (TextView) bindings[11];
        this.priceText.setTag(null);
        this.mrpText = (TextView) bindings[12];
        this.mrpText.setTag(null);
        this.availableIcon = (TextView) bindings[13];
        this.availableIcon.setTag(null);
        this.stockLayout = (LinearLayout) bindings[14];
        this.stockLayout.setTag(null);
        this.discountLayout = (LinearLayout) bindings[2];
        this.discountLayout.setTag(null);
        this.discountText = (TextView) bindings[3];
        this.discountText.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.spLayout = (LinearLayout) bindings[5];
        this.spLayout.setTag(null);
        this.spCustomerText = (TextView) bindings[6];
        this.spCustomerText.setTag(null);
        this.mrpValueText = (TextView) bindings[7];
        this.mrpValueText.setTag(null);
        this.percentLayout = (LinearLayout) bindings[8];
        this.percentLayout.setTag(null);
        this.percentText = (TextView) bindings[9];
        this.percentText.setTag(null);
        this.txtDiscount.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x8000 alone and schedules the first pass.
        invalidateAll();
    }

    /**
     * Product maps to 0x1 for the whole object, 0x4 for image, 0x8 for name and 0x10 for quantity.
     * Bit 0x1 is shared with ProductInfo's product property and 0x4 with Media's whole-object
     * change, since either event needs the same values re-read.
     */
    private boolean onChangeProduct(Product Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 129) { // image
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 164) { // name
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 219) { // quantity
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * ProductInfo as a whole takes 0x2, and its listed properties take 0x20 through 0x1000. A new
     * product reference reuses 0x1, so the product is read and registered again. Properties with
     * no bit here, such as percentageDiscount, refresh only on 0x2 or 0x8000.
     */
    private boolean onChangeProductInfo(ProductInfo ProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 199) { // product
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 200) { // productAvailable
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 254) { // spCustomer
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 209) { // productPercentageDiscount
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 207) { // productMRP
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 204) { // productFlatDiscount
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 51) { // cartProductPrice
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 50) { // cartProductMRP
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 260) { // stock
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The URL and timestamp bits 0x2000 and 0x4000 both fall in the image mask 0xe007, so either
     * one reloads the picture.
     */
    private boolean onChangeMedia(Media Media, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 154) { // mediaURL
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 283) { // updatedAt
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId matches the index given to updateRegistration: 0 for the product, 1 for the
     * ProductInfo and 2 for the image.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((Product) object, fieldId);
            case 1 :
                return onChangeProductInfo((ProductInfo) object, fieldId);
            case 2 :
                return onChangeMedia((Media) object, fieldId);
        }
        return false;
    }

    @Override
    public void setProductInfo(@Nullable ProductInfo ProductInfo) {
        // Registering before storing moves the listener from any previous ProductInfo to the new
        // one, so only the current object reports changes; passing null leaves local field 1
        // unobserved.
        updateRegistration(1, ProductInfo);
        this.mProductInfo = ProductInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 206 is the same id setVariable accepts, so observers of this binding learn the variable
        // changed; the rebind is then scheduled, not run immediately.
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 206 is accepted; the value is cast to ProductInfo, so any other type throws
        // ClassCastException, while null is passed on.
        if (206 == variableId) {
            setProductInfo((com.belbera.app.ui.model.ProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits that listeners set during this pass
        // wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String percentageStringJavaLangString = null;
        java.lang.String mediaURL = null;
        java.lang.String nameJavaLangString = null;
        com.belbera.app.ui.model.Product product = null;
        double cartProductPrice = 0.0;
        double cartProductMRP = 0.0;
        long updatedAt = 0;
        java.lang.String quantityJavaLangString = null;
        boolean productAvailable = false;
        double productFlatDiscount = 0.0;
        boolean stockBoolean = false;
        boolean productPercentageDiscountInt0 = false;
        double productMRP = 0.0;
        com.belbera.app.ui.model.Media productImage = null;
        boolean percentageDiscountInt0 = false;
        // Locals start at null, 0, 0.0 or false and keep that value when ProductInfo, the product
        // or the image is null; a block that runs then pushes the default to its view.
        com.belbera.app.ui.model.ProductInfo productInfo = this.mProductInfo;
        int percentageDiscount = 0;
        double spCustomer = 0.0;

        if ((dirtyFlags & 0xffffL) != 0) {
            // 0xe01f joins every bit whose update needs the product or its image: both
            // whole-object bits, image, name, quantity, the media URL and timestamp, and 0x8000.
            // Outside this mask product stays null, but no later step that uses it runs, because
            // 0x800b, 0xe007 and 0x8013 all lie inside 0xe01f.
            if ((dirtyFlags & 0xe01fL) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.product
                        product = productInfo.getProduct();
                    }
                // Points local field 0 at the product ProductInfo now holds, so a replaced product
                // stops reporting and the new one starts.
                updateRegistration(0, product);

                // Name mask 0x800b covers name, product, ProductInfo and full rebind; a stock
                // change alone (0x1000) skips it and leaves the name text as it was.
                if ((dirtyFlags & 0x800bL) != 0) {

                        if (product != null) {
                            // read Product.name
                            nameJavaLangString = product.getName();
                        }
                }
                // For example a URL change sets 0x2000: the product and image are read again here,
                // and loadImage runs below with the new URL.
                if ((dirtyFlags & 0xe007L) != 0) {

                        if (product != null) {
                            // read Product.image
                            productImage = product.getImage();
                        }
                    // Keeps local field 2 on the current image Media, so a replaced image's
                    // changes no longer arrive.
                    updateRegistration(2, productImage);

                        if (productImage != null) {
                            // read Media.mediaURL
                            mediaURL = productImage.getMediaURL();
                            // read Media.updatedAt
                            updatedAt = productImage.getUpdatedAt();
                        }
                }
                // A quantity of 3 gives "3"; the string is later written into txtDiscount.
                if ((dirtyFlags & 0x8013L) != 0) {

                        // read Product.quantity, 0 without a product
                        quantityJavaLangString = "" + ((product != null) ? product.getQuantity() : 0);
                }
            }
            // Each ProductInfo read below is gated by its own property bit plus 0x2 and 0x8000;
            // for example a productAvailable change sets 0x20, so only this read and its three
            // view updates run.
            if ((dirtyFlags & 0x8022L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.productAvailable
                        productAvailable = productInfo.isProductAvailable();
                    }
            }
            if ((dirtyFlags & 0x8202L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.productFlatDiscount
                        productFlatDiscount = productInfo.getProductFlatDiscount();
                    }
            }
            if ((dirtyFlags & 0x8802L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.cartProductMRP
                        cartProductMRP = productInfo.getCartProductMRP();
                    }
            }
            // Any nonzero stock counts as true; stock 0 or a null ProductInfo gives false.
            if ((dirtyFlags & 0x9002L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.stock
                        stockBoolean = productInfo.getStock() != 0;
                    }
            }
            if ((dirtyFlags & 0x8402L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.cartProductPrice
                        cartProductPrice = productInfo.getCartProductPrice();
                    }
            }
            // The comparison with 0.0 is exact, so a discount of 0.01 makes the flag false; the
            // flag is passed to setViewGone for the MRP value and the percent layout.
            if ((dirtyFlags & 0x8082L) != 0) {

                    // is ProductInfo.productPercentageDiscount == 0.0, also true without a ProductInfo
                    productPercentageDiscountInt0 = ((productInfo != null) ? productInfo.getProductPercentageDiscount() : 0.0) == 0.0;
            }
            if ((dirtyFlags & 0x8102L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.productMRP
                        productMRP = productInfo.getProductMRP();
                    }
            }
            // percentageDiscount has no property bit of its own, so this runs only for a new
            // ProductInfo or a full rebind. A discount of 15 gives the flag false and the text
            // "15% "; a null ProductInfo gives true and "0% ".
            if ((dirtyFlags & 0x8002L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.percentageDiscount
                        percentageDiscount = productInfo.getPercentageDiscount();
                    }
                // is ProductInfo.percentageDiscount == 0
                percentageDiscountInt0 = (percentageDiscount) == (0);
                percentageStringJavaLangString = (percentageDiscount) + ("% ");
            }
            if ((dirtyFlags & 0x8042L) != 0) {

                    if (productInfo != null) {
                        // read ProductInfo.spCustomer
                        spCustomer = productInfo.getSpCustomer();
                    }
            }
        }
        // These calls take constant arguments and depend on no observed value, so they run only on
        // a full rebind; both MRP texts are passed to setStrikeThrough here.
        if ((dirtyFlags & 0x8000L) != 0) {
            BindingAdapters.setViewPulse(this.txtOldPrice, true);
            BindingAdapters.setImageAnimated(this.imgProduct, true);
            BindingAdapters.setImageAnimated(this.imgFavorite, true);
            BindingAdapters.setViewAnimated(this.imgBadge, true);
            BindingAdapters.setStrikeThrough(this.mrpText, true);
            BindingAdapters.setStrikeThrough(this.mrpValueText, true);
        }
        // With no product or image, this still runs with a null URL and updatedAt 0, and the
        // placeholder drawable is supplied either way.
        if ((dirtyFlags & 0xe007L) != 0) {
            BindingAdapters.loadImage(this.productImage, mediaURL,
                    AppCompatResources.getDrawable(this.productImage.getContext(), R.drawable.place_holder_square), updatedAt);
        }
        // One productAvailable value drives three views: setViewGone for the available layout and
        // icon, setViewVisible for the sp layout.
        if ((dirtyFlags & 0x8022L) != 0) {
            BindingAdapters.setViewGone(this.availableLayout, productAvailable);
            BindingAdapters.setViewGone(this.availableIcon, productAvailable);
            BindingAdapters.setViewVisible(this.spLayout, productAvailable);
        }
        // Each price call fetches the rupee symbol from the view's resources and passes it with
        // the raw double to setPriceText.
        if ((dirtyFlags & 0x8402L) != 0) {
            BindingAdapters.setPriceText(this.priceText, cartProductPrice, this.priceText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            BindingAdapters.setPriceText(this.mrpText, cartProductMRP, this.mrpText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            BindingAdapters.setViewVisible(this.stockLayout, stockBoolean);
        }
        // Discount layout and text share the 0x8002 gate, so they change together, only for a new
        // ProductInfo or a full rebind.
        if ((dirtyFlags & 0x8002L) != 0) {
            BindingAdapters.setViewGone(this.discountLayout, percentageDiscountInt0);
            BindingAdapters.setTextForView(this.discountText, percentageStringJavaLangString);
        }
        if ((dirtyFlags & 0x800bL) != 0) {
            BindingAdapters.setTextForView(this.nameText, nameJavaLangString);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            BindingAdapters.setPriceText(this.spCustomerText, spCustomer, this.spCustomerText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            // mrpValueText is set by two blocks under separate masks: visibility from
            // productPercentageDiscount here, its price from productMRP below.
            BindingAdapters.setViewGone(this.mrpValueText, productPercentageDiscountInt0);
            BindingAdapters.setViewGone(this.percentLayout, productPercentageDiscountInt0);
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            BindingAdapters.setPriceText(this.mrpValueText, productMRP, this.mrpValueText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x8202L) != 0) {
            BindingAdapters.setPriceText(this.percentText, productFlatDiscount, this.percentText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x8013L) != 0) {
            BindingAdapters.setTextForView(this.txtDiscount, quantityJavaLangString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits, which loses nothing
                // because every mask includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }
}
