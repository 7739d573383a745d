/*
 * Binds one order line by pushing an OrderProductInfo and its Media image into text views, a
 * product image, a discount row and a ribbon. setProductInfo and the observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * calls only the getters whose bits are set and updates only the views whose masks match.
 * Observation slot 0 tracks the info and slot 1 its current image, and each handler maps a field
 * id to one dirty bit.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.OrderProductInfo;
import com.fortuneonline.app.R;
import com.skydoves.androidribbon.RibbonView;

public class OrderProductItemBinding extends OrderProductInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three view ids that carry no binding tag to slots 13 to 15 of the array mapBindings
     * returns; slots 0 to 12 hold tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 13);
        sViewsWithIds.put(R.id.layoutHeader, 14);
        sViewsWithIds.put(R.id.border, 15);
    }

    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView quantityText;
    private final TextView priceText;
    private final TextView totalText;
    private final TextView productNameText;
    private final TextView sellingPriceText;
    private final TextView mrpText;
    private final LinearLayout discountLayout;
    private final TextView discountText;
    private final TextView quantityLabel;
    private final RibbonView ribbon;
    private final ImageView productImage;
    // one bit per changed property; 0x400 forces a full rebind
    private long mDirtyFlags = -1L;

    public OrderProductItemBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree into a 16-slot array, which the private constructor
        // then casts view by view.
        this(component, view, mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    private OrderProductItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 2 matches the two local ids, 0 and 1, that updateRegistration uses; slots 15, 14 and
        // 13 are handed to the base class.
        super(component, view, 2, (View) objects[15], (LinearLayout) objects[14], (RelativeLayout) objects[13]);

        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);

        nameText = (TextView) objects[1];
        nameText.setTag(null);
        quantityText = (TextView) objects[10];
        quantityText.setTag(null);
        priceText = (TextView) objects[11];
        priceText.setTag(null);
        totalText = (TextView) objects[12];
        totalText.setTag(null);
        productNameText = (TextView) objects[4];
        productNameText.setTag(null);
        sellingPriceText = (TextView) objects[5];
        sellingPriceText.setTag(null);
        mrpText = (TextView) objects[6];
        mrpText.setTag(null);
        discountLayout = (LinearLayout) objects[7];
        discountLayout.setTag(null);
        discountText = (TextView) objects[8];
        discountText.setTag(null);
        quantityLabel = (TextView) objects[9];
        quantityLabel.setTag(null);

        ribbon = (RibbonView) objects[3];
        ribbon.setTag(null);
        productImage = (ImageView) objects[2];
        productImage.setTag(null);

        setRootTag(view);

        // Replaces the initial all-ones flags with only the full-rebind bit 0x400 and schedules
        // the first bind. Every mask in executeBindings includes 0x400, so that first pass updates
        // every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 206 is the id that setProductInfo announces through notifyPropertyChanged; any other id
        // returns false, telling the caller this binding does not hold that variable.
        if (206 == variableId) {
            setProductInfo((OrderProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flag;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
        // requests another pass instead of being wiped out.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final OrderProductInfo info = productInfo;

        String productName = null;
        String qty = null;
        String invoiceId = null;
        boolean isFreeProduct = false;
        double sellingPrice = 0.0, mrp = 0.0, price = 0.0, diff = 0.0, total = 0.0;
        int productQty = 0;
        boolean isPriceDiffGone = false;
        boolean isContentDiff = false;
        String imageUrl = null;

        // 0x7ff is the OR of every bit this class sets, so the read phase is skipped when nothing
        // is dirty.
        if ((flag & 0x7ffL) != 0) {

            if ((flag & 0x405L) != 0) {
                if (info != null) {
                    invoiceId = info.getInvoiceID();
                }
                invoiceId = "#" + invoiceId;
            }

            if ((flag & 0x603L) != 0) {

                Media media = null;
                if (info != null) {
                    media = info.getImage();
                }

                // Moves slot 1 observation to the current image, so replacing info's Media routes
                // the new object's changes to onImageChanged; a null media drops the old listener.
                updateRegistration(1, media);

                if (media != null) {
                    imageUrl = media.getMediaURL();
                }
            }

            if ((flag & 0x4a1L) != 0) {
                if (info != null) {
                    mrp = info.getMrpWhenAddedToCart();
                }
            }

            if ((flag & 0x411L) != 0) {
                if (info != null) {
                    productName = info.getProductName();
                }
            }

            if ((flag & 0x409L) != 0) {
                if (info != null) {
                    isFreeProduct = info.isFreeProduct();
                }
            }

            if ((flag & 0x521L) != 0) {
                if (info != null) {
                    productQty = info.getProductQty();
                }
            }

            // 0x5e1 covers masks 0x521, 0x4a1 and 0x461, so sellingPrice is loaded whenever any
            // value derived from it is needed.
            if ((flag & 0x5e1L) != 0) {
                if (info != null) {
                    sellingPrice = info.getSellingPriceWhenAddedToCart();
                }

                if ((flag & 0x521L) != 0) {
                    // For example, 3 items at 49.5 give a total of 148.5.
                    total = productQty * sellingPrice;
                }

                if ((flag & 0x4a1L) != 0) {
                    // With mrp 60 and selling price 49.5, diff is 10.5; equal prices give 0 and
                    // set isPriceDiffGone.
                    diff = mrp - sellingPrice;
                    isPriceDiffGone = diff == 0.0;
                }
            }

            if ((flag & 0x461L) != 0) {
                if (info != null) {
                    price = info.getProductMRP();
                }
                // Compares getProductMRP, not the cart-time mrp that mrpText displays, with the
                // selling price.
                isContentDiff = price - sellingPrice == 0.0;
            }

            if ((flag & 0x501L) != 0) {
                qty = "" + productQty;
            }
        }

        if ((flag & 0x405L) != 0) {
            BindingAdapters.setTextForView(nameText, invoiceId);
        }

        if ((flag & 0x603L) != 0) {
            BindingAdapters.loadImage(productImage, imageUrl,
                    AppCompatResources.getDrawable(productImage.getContext(), R.drawable.place_holder_square), 0L);
        }

        if ((flag & 0x409L) != 0) {
            // One isFreeProduct value drives all three views in the same pass: priceText through
            // setViewGone, and totalText and ribbon through setViewVisible.
            BindingAdapters.setViewGone(priceText, isFreeProduct);
            BindingAdapters.setViewVisible(totalText, isFreeProduct);
            BindingAdapters.setViewVisible(ribbon, isFreeProduct);
        }

        if ((flag & 0x521L) != 0) {
            // priceText shows the line total (quantity times selling price) with the currency
            // string from resources.
            BindingAdapters.setPriceText(priceText, total, priceText.getResources().getString(R.string.rupee_symbol));
        }

        if ((flag & 0x411L) != 0) {
            BindingAdapters.setTextForView(productNameText, productName);
        }

        if ((flag & 0x421L) != 0) {
            BindingAdapters.setPriceText(sellingPriceText, sellingPrice, sellingPriceText.getResources().getString(R.string.rupee_symbol));
        }
        if ((flag & 0x461L) != 0) {
            BindingAdapters.setViewGone(mrpText, isContentDiff);
        }

        if ((flag & 0x400L) != 0) {
            // Neither of these depends on info, so they run only on the full-rebind bit.
            BindingAdapters.setStrikeThrough(mrpText, true);

            BindingAdapters.setTextForView(quantityLabel, quantityLabel.getResources().getString(R.string.quantity)
                    + ":");
        }

        if ((flag & 0x481L) != 0) {
            BindingAdapters.setPriceText(mrpText, mrp, mrpText.getResources().getString(R.string.rupee_symbol));
        }

        if ((flag & 0x4a1L) != 0) {
            BindingAdapters.setViewGone(discountLayout, isPriceDiffGone);
            BindingAdapters.setPriceText(discountText, diff, discountText.getResources().getString(R.string.rupee_symbol));
        }

        if ((flag & 0x501L) != 0) {
            BindingAdapters.setTextForView(quantityText, qty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x0400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateRegistration: 0 for the info from setProductInfo and 1 for its
        // image from executeBindings.
        switch (localFieldId) {
            case 0:
                return onInfoChanged((OrderProductInfo) object, fieldId);
            case 1:
                return onImageChanged((Media) object, fieldId);
        }
        return false;
    }

    private boolean onImageChanged(Media image, int fieldId) {
        // Field id 0 means the whole image object changed, and 154 is one of its properties. Both
        // bits 0x2 and 0x200 are in mask 0x603, so either one reloads the image.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x0200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each recognised field id sets one bit. For example, 247 sets 0x20, which masks 0x421, 0x461,
     * 0x4a1 and 0x521 test, so it refreshes the selling price, mrp visibility, discount and total.
     * Returning true lets ViewDataBinding request a rebind; unknown ids return false.
     */
    private boolean onInfoChanged(OrderProductInfo info, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        } else if (fieldId == 208) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 247) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 163) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x0100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProductInfo(OrderProductInfo info) {
        // Registering slot 0 lets later property changes of this info reach onInfoChanged. Bit
        // 0x01 is in every mask except the bare 0x400, so the next pass rereads every info-derived
        // view.
        updateRegistration(0, info);
        productInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
}
