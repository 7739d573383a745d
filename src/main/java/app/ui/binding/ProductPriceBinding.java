/*
 * Binds a price-change row. It shows a product name, a sentence saying whether the price went down
 * or up, the old price, and the current customer price, each price with the rupee symbol from
 * resources. A ProductInfo is the only variable and is observed in slot 0. setProductInfo and its
 * change callbacks raise bits in mDirtyFlags. executeBindings then reads only the properties tied
 * to the raised bits and writes the matching views. The direction text comes from comparing the
 * old price with the customer price.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;

public class ProductPriceBinding extends ProductInfoBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id map, all five views come from slots 0 to 4 of the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout priceContainer;
    private final android.widget.TextView productNameView;
    private final android.widget.TextView priceChangeLabel;
    private final android.widget.TextView oldPriceView;
    private final android.widget.TextView currentPriceView;

    public ProductPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed source, the ProductInfo in slot 0; no views are passed to
        // the superclass.
        super(bindingComponent, root, 1
            );
        this.priceContainer = (android.widget.LinearLayout) bindings[0];
        this.priceContainer.setTag(null);
        this.productNameView = (android.widget.TextView) bindings[1];
        this.productNameView.setTag(null);
        this.priceChangeLabel = (android.widget.TextView) bindings[2];
        this.priceChangeLabel.setTag(null);
        this.oldPriceView = (android.widget.TextView) bindings[3];
        this.oldPriceView.setTag(null);
        this.currentPriceView = (android.widget.TextView) bindings[4];
        this.currentPriceView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 and schedules the first full
        // pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductInfoChanged((com.belbera.app.ui.model.ProductInfo) object, fieldId);
        }
        return false;
    }
    private boolean onProductInfoChanged(com.belbera.app.ui.model.ProductInfo ProductInfo, int fieldId) {
        // Field ids map one-to-one to bits: the whole object to 0x1, 196 to 0x2, 169 to 0x4 and
        // 254 to 0x8. Bit 0x2 feeds only the product name. Bit 0x4 feeds the old price and bit 0x8
        // the current price, and both of these also feed the direction text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 254) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProductInfo(com.belbera.app.ui.model.ProductInfo ProductInfo) {
        // Observes the new ProductInfo in slot 0, so its field changes reach onProductInfoChanged.
        updateRegistration(0, ProductInfo);
        this.productInfo = ProductInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 206 is accepted; any other id returns false.
        if (206 == variableId) {
            setProductInfo((com.belbera.app.ui.model.ProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits raised during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belbera.app.ui.model.ProductInfo productInfo1 = productInfo;
        // Prices default to 0, so a null ProductInfo still yields numbers to compare and display.
        double oldPrice = 0;
        double spCustomer = 0;
        java.lang.String priceChangedProductName = null;
        java.lang.String priceChangeText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x13 is 0x10 | 0x2 | 0x1, so the name is read only for a full refresh, a new
            // ProductInfo, or field id 196.
            if ((dirtyFlags & 0x13L) != 0 && productInfo1 != null) {
                // read productInfo.priceChangedProductName
                priceChangedProductName = productInfo1.getPriceChangedProductName();
            }
            // Mask 0x1d is 0x10 | 0x8 | 0x4 | 0x1, so a change to either price re-reads both
            // prices, because the comparison needs the pair.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (productInfo1 != null) {
                    // read productInfo.oldPrice
                    oldPrice = productInfo1.getOldPrice();
                    // read productInfo.spCustomer
                    spCustomer = productInfo1.getSpCustomer();
                }
                // read productInfo.oldPrice > productInfo.spCustomer
                boolean productOldPriceSpCustomer = (oldPrice) > (spCustomer);
                if((dirtyFlags & 0x1dL) != 0) {
                    if(productOldPriceSpCustomer) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Strictly greater means decreased: old 120 and customer 100 give "price has
                // decreased from". Equal prices, or both 0 when ProductInfo is null, give "price
                // has increased from".
                priceChangeText = "price has" + ((productOldPriceSpCustomer) ? (" decreased from") : (" increased from"));
            }
        }
        // Each view has its own mask, so a lone field id 196 change (dirtyFlags 0x2) rewrites only
        // the name view.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setTextForView(this.productNameView, priceChangedProductName);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            BindingAdapters.setTextForView(this.priceChangeLabel, priceChangeText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Mask 0x15 covers the old-price bit 0x4 but not 0x8. With dirtyFlags 0x4 this block
            // runs and the next one does not, though the direction text above is rewritten.
            BindingAdapters.setPriceText(this.oldPriceView, oldPrice, this.oldPriceView.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Mask 0x19 covers the current-price bit 0x8 plus a new object or a full refresh.
            BindingAdapters.setPriceText(this.currentPriceView, spCustomer, this.currentPriceView.getResources().getString(R.string.rupee_symbol));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is a full refresh, because every mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
