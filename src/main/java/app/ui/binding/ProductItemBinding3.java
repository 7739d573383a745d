/*
 * Binds a product row: an image, the product name, a price, an original price with strike-through,
 * a discount amount, and a title line built from the product's attribute value that opens an
 * attribute dialog when tapped. Three observables feed it under local ids 0 (the Media image), 1
 * (the Product) and 2 (its AttributeValue). Each change handler maps a field id to a dirty bit.
 * executeBindings reads and clears the bits, re-registers the image and attribute value it finds
 * on the product, and updates only the views whose masks overlap the dirty bits.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.AttributeValue;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.Product;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProductItemBinding3 extends ProductDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no expression are mapped to indices 8 to 14 so they can be
        // passed to the base class; indices 0 to 7 are the tagged bound views.
        sViewsWithIds.put(R.id.layout_parent, 8);
        sViewsWithIds.put(R.id.layout_top, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
        sViewsWithIds.put(R.id.txtTitle, 11);
        sViewsWithIds.put(R.id.layoutContent, 12);
        sViewsWithIds.put(R.id.edtReason, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
    }

    // views
    private final RelativeLayout mboundView0;
    private final RoundedImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    /**
     * Click listener cached across binds: it is created on first need and then handed the current
     * product on each later bind.
     */
    private MoreAttributeClickListener mBindingLayoutMainAttributeClicksAndroidViewViewOnClickListener;
    /**
     * Dirty bits are 0x1 for the image object or product field 129, 0x2 for the product as a
     * whole, 0x4 for the attribute value object or product field 35, 0x8 for image field 154, 0x10
     * for product field 164, 0x20/0x40/0x80/0x100/0x200 for attribute value fields
     * 194/92/178/164/281, and 0x400 for full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[7]
                , (ImageView) bindings[10]
                , (MaterialButton) bindings[14]
                , (EditText) bindings[13]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[11]
        );
        this.titleView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 marks the whole product dirty; ids other than the four listed are ignored and
     * return false.
     */
    private boolean onChangeProduct(Product object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAttributeValue(AttributeValue object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 194) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 178) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 281) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(Media object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = this.product;
        java.lang.String stringFormatLabelViewAndroidJavaLangStringTypeAttributeValue = null;
        java.lang.String image1mediaURL = null;
        double attributeValueOriginalPrice = 0.0;
        java.lang.String name = null;
        boolean attributeValueDiscountAmountEqualZero = false;
        double attributeValuePrice = 0.0;
        MoreAttributeClickListener layoutMainAttributeClicksAndroidViewViewOnClickListener = null;
        double attributeValueDiscountAmount = 0.0;

        // Mask 0x7ff covers every bit, and the nested masks then choose what to read. For example,
        // a change that sets only 0x20 reads the attribute value and its price but neither the
        // image nor the name.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if (((dirtyFlags & 0x40bL) != 0)) {
                Media image = null;
                if (product != null) {
                    // read product.image
                    image = product.getImage();
                }
                // Re-registers local id 0 on whatever image the product now holds, so later
                // changes to that Media reach onChangeImage.
                updateRegistration(0, image);
                if (image != null) {
                    // read image.mediaURL
                    image1mediaURL = image.getMediaURL();
                }
            }
            if (((dirtyFlags & 0x412L) != 0)) {
                if (product != null) {
                    // read product.name
                    name = product.getName();
                }
            }
            // The cached listener takes the product and is returned for installation. When product
            // is null, the local stays null and titleView's click listener is cleared below.
            if (((dirtyFlags & 0x402L) != 0)) {
                if (product != null) {
                    // read product::openMoreAttributeDialog
                    layoutMainAttributeClicksAndroidViewViewOnClickListener = (((mBindingLayoutMainAttributeClicksAndroidViewViewOnClickListener == null) ? (mBindingLayoutMainAttributeClicksAndroidViewViewOnClickListener = new MoreAttributeClickListener()) : mBindingLayoutMainAttributeClicksAndroidViewViewOnClickListener).setProduct(product));
                }
            }
            if (((dirtyFlags & 0x7e6L) != 0)) {
                AttributeValue attributeValue = null;
                if (product != null) {
                    // read product.attributeValue
                    attributeValue = product.getAttributeValue();
                }
                // Re-registers local id 2 on the product's current attribute value. Each nested
                // mask below adds the bits of the fields it reads to the base bits 0x2, 0x4 and
                // 0x400.
                updateRegistration(2, attributeValue);
                if (((dirtyFlags & 0x706L) != 0)) {
                    java.lang.String attributeValueName = null;
                    java.lang.String attributeValueType = null;
                    if (attributeValue != null) {
                        // read attributeValue.name
                        attributeValueName = attributeValue.getName();
                        // read attributeValue.type
                        attributeValueType = attributeValue.getType();
                    }
                    // Plain concatenation with one space, so name 500 and type ml give the text
                    // 500 ml.
                    stringFormatLabelViewAndroidJavaLangStringTypeAttributeValue = (attributeValueName + " ") + attributeValueType;
                }
                if (((dirtyFlags & 0x486L) != 0)) {
                    if (attributeValue != null) {
                        // read attributeValue.originalPrice
                        attributeValueOriginalPrice = attributeValue.getOriginalPrice();
                    }
                }
                if (((dirtyFlags & 0x426L) != 0)) {
                    if (attributeValue != null) {
                        // read attributeValue.price
                        attributeValuePrice = attributeValue.getPrice();
                    }
                }
                // The zero test is an exact double comparison: a discount of 0.0, including the
                // default left when the attribute value is null, gives true, while 0.01 gives
                // false.
                if (((dirtyFlags & 0x446L) != 0)) {
                    if (attributeValue != null) {
                        // read attributeValue.discountAmount
                        attributeValueDiscountAmount = attributeValue.getDiscountAmount();
                    }
                    // read attributeValue.discountAmount == 0
                    attributeValueDiscountAmountEqualZero = attributeValueDiscountAmount == 0.0;
                }
            }
        }
        // Click listener and title text use different masks, so a change to only the attribute
        // name (0x100) rewrites the text without resetting the listener.
        if ((dirtyFlags & 0x402L) != 0) {
            this.titleView.setOnClickListener(layoutMainAttributeClicksAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x706L) != 0) {
            BindingAdapters.setTextForView(this.titleView, stringFormatLabelViewAndroidJavaLangStringTypeAttributeValue);
        }
        if ((dirtyFlags & 0x40bL) != 0) {
            // Loads the image URL with the square placeholder drawable, which is resolved from
            // this view's context on each pass.
            BindingAdapters.loadImage(this.mboundView1, image1mediaURL, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.place_holder_square), 0L);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            BindingAdapters.setTextForView(this.mboundView2, name);
        }
        if ((dirtyFlags & 0x426L) != 0) {
            // Prices are formatted by setPriceText with the rupee symbol string resource; with a
            // null attribute value, the price passed is 0.0.
            BindingAdapters.setPriceText(this.mboundView3, attributeValuePrice, this.mboundView3.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x446L) != 0) {
            // When the discount is exactly zero, the original-price text and the layout at index 5
            // get true for setViewGone, while the discount text at index 6 is still formatted.
            BindingAdapters.setViewGone(this.mboundView4, attributeValueDiscountAmountEqualZero);
            BindingAdapters.setViewGone(this.mboundView5, attributeValueDiscountAmountEqualZero);
            BindingAdapters.setPriceText(this.mboundView6, attributeValueDiscountAmount, this.mboundView6.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Strike-through is set only on full invalidation, because no observable feeds it.
            BindingAdapters.setStrikeThrough(this.mboundView4, true);
        }
        if ((dirtyFlags & 0x486L) != 0) {
            BindingAdapters.setPriceText(this.mboundView4, attributeValueOriginalPrice, this.mboundView4.getResources().getString(R.string.rupee_symbol));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id under which each observable was registered; an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeImage((Media) object, fieldId);
            case 1:
                return onChangeProduct((Product) object, fieldId);
            case 2:
                return onChangeAttributeValue((AttributeValue) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards a click to the held product's openMoreAttributeDialog. setProduct returns null for
     * a null product, so no listener is handed out in that case.
     */
    public static class MoreAttributeClickListener implements View.OnClickListener {
        private Product value;

        public MoreAttributeClickListener setProduct(Product value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.openMoreAttributeDialog(view);
        }
    }
}
