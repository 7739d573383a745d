/*
 * Binds a product list item, showing an image, a name and a price with a rupee symbol, drawn from
 * a Product, its Media image and its AttributeValue. Change callbacks from the three observed
 * objects set bits in pendingFlags. executeBindings snapshots and clears those bits, reads only
 * the values whose masks overlap, then pushes each value to its view. Observable slots are 0 for
 * the image, 1 for the product and 2 for the attribute value; slots 0 and 2 are registered again
 * on each recompute to follow the product's current nested objects.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

import com.belbera.app.ui.model.AttributeValue;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.Product;
import com.fortuneonline.app.R;

public class ProductItemBinding2 extends ProductItemBinding {

    /**
     * Both tables are null because the item has no included layouts and no views found by id; all
     * four views come from tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bits: 0x1 is the image as a whole or product property 129, and 0x2 is the product as a
     * whole. 0x4 is the attribute value as a whole or product property 35, and 0x8 and 0x10 are
     * image properties 154 and 283. 0x20 is product property 164, 0x40 is attribute property 194,
     * and 0x80 is a full refresh.
     */
    private long pendingFlags = -1L;
    private final LinearLayout layoutContainer;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView priceView;

    public ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3);
        layoutContainer = (LinearLayout) bindings[0];
        layoutContainer.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        nameView = (TextView) bindings[2];
        nameView.setTag(null);
        priceView = (TextView) bindings[3];
        priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeProduct(Product product, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 129) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 164) {
            synchronized (this) {
                pendingFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 35) {
            synchronized (this) {
                pendingFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAttributeValue(AttributeValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 194) {
            synchronized (this) {
                pendingFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImage(Media media, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 154) {
            synchronized (this) {
                pendingFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 283) {
            synchronized (this) {
                pendingFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as unknown, so no product can be stored through setVariable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long pending;
        synchronized (this) {
            pending = pendingFlags;
            pendingFlags = 0L;
        }
        Product product = this.product;
        String name = null;
        String mediaURL;
        double price;
        String productName;
        long updatedAt;
        // 0xff covers all eight input bits, so nothing is read when no flag is set.
        if ((0xffL & pending) != 0L) {
            // The image mask 0x9b is 0x80, 0x10, 0x8, 0x2 and 0x1. Without a product or image, the
            // URL is null and the timestamp is 0.
            if ((pending & 0x9bL) != 0L) {
                Media image;
                if (product != null) {
                    image = product.getImage();
                } else {
                    image = null;
                }
                updateRegistration(0, image);
                if (image != null) {
                    updatedAt = image.getUpdatedAt();
                    mediaURL = image.getMediaURL();
                } else {
                    updatedAt = 0L;
                    mediaURL = null;
                }
            } else {
                updatedAt = 0L;
                mediaURL = null;
            }
            // The price mask 0xc6 is 0x80, 0x40, 0x4 and 0x2. A missing product or attribute value
            // gives a price of 0.0.
            if ((pending & 0xc6L) != 0L) {
                AttributeValue attributeValue;
                if (product != null) {
                    attributeValue = product.getAttributeValue();
                } else {
                    attributeValue = null;
                }
                updateRegistration(2, attributeValue);
                if (attributeValue != null) {
                    price = attributeValue.getPrice();
                } else {
                    price = 0.0;
                }
            } else {
                price = 0.0;
            }
            // The name mask 0xa2 is 0x80, 0x20 and 0x2. Because 0x2 appears in all three masks, a
            // whole-product change refreshes every view.
            productName = (pending & 0xa2L) != 0L && product != null ? product.getName() : name;
        } else {
            updatedAt = 0L;
            productName = null;
            mediaURL = null;
            price = 0.0;
        }
        if ((0x9bL & pending) != 0L) {
            ImageView view = imageView;
            // updatedAt is passed along with the URL and the placeholder drawable, and is 0 when
            // there is no image.
            BindingAdapters.loadImage(view, mediaURL, AppCompatResources.getDrawable(view.getContext(), R.drawable.place_holder_square), updatedAt);
        }
        if ((pending & 0xa2L) != 0L) {
            BindingAdapters.setTextForView(nameView, productName);
        }
        if ((pending & 0xc6L) != 0L) {
            // The rupee symbol is read from resources on every price update and passed alongside
            // the raw double price.
            BindingAdapters.setPriceText(priceView, price, priceView.getResources().getString(R.string.rupee_symbol));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x80, which lies in every mask, so the next pass refreshes the image, name
            // and price.
            pendingFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return false;
                }
                return onChangeAttributeValue((AttributeValue) obj, fieldId);
            }
            return onChangeProduct((Product) obj, fieldId);
        }
        return onChangeImage((Media) obj, fieldId);
    }

}
