/*
 * Binds an AttributeValue and a checked flag to seven views: a selectable container, a title, a
 * price, a struck-through original price and a discount block. Setters and observed field changes
 * only OR bits into dirtyFlags and request a rebind. executeBindings later takes those bits and
 * writes only the values whose bits are set, through BindingAdapters. Bit 128 is the full refresh
 * from invalidateAll, bit 1 means the whole AttributeValue changed, bit 2 is checked, and bits 4
 * to 64 each follow one observed field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.AttributeValue;
import com.fortuneonline.app.R;

public class AttributeValueBinding2 extends AttributeValueBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because every view is found through its binding tag; there are no id-only views to add
     * to the array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout discountLayout;
    @NonNull
    private final TextView discountText;
    @NonNull
    private final TextView originalPriceText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout checkedLayout;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bitmask of pending view updates, read and written only inside synchronized(this) blocks so
     * setters on other threads and executeBindings do not lose bits.
     */
    private long dirtyFlags;

    public AttributeValueBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns seven views indexed by their binding
        // tags, with the root at index 0; the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private AttributeValueBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, which setAttributeValue registers the
        // AttributeValue in.
        super(bindingComponent, root, 1);
        // Replaced at the end of the constructor, because invalidateAll assigns 128 instead of
        // OR-ing.
        this.dirtyFlags = -1;

        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been captured in a field.
        this.rootLayout.setTag(null);
        this.checkedLayout = (LinearLayout) bindings[1];
        this.checkedLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.originalPriceText = (TextView) bindings[4];
        this.originalPriceText.setTag(null);
        this.discountLayout = (LinearLayout) bindings[5];
        this.discountLayout.setTag(null);
        this.discountText = (TextView) bindings[6];
        this.discountText.setTag(null);
        // Links the root view to this binding object.
        this.setRootTag(root);
        // Sets bit 128, which every mask in executeBindings contains, so the first pass writes
        // every view.
        this.invalidateAll();
    }

    /**
     * Turns a field id reported by the observed AttributeValue into its dirty bit and returns true
     * so a rebind follows. Unknown ids return false and cause no rebind. fieldId 0 means all
     * properties changed and sets bit 1, which every AttributeValue mask includes. For example,
     * fieldId 92 sets 32, and 32 appears only in the discount mask 161, so only the discount views
     * refresh.
     */
    private boolean onAttributeValueChanged(AttributeValue attributeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 281) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 194) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 178) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAttributeValue(@Nullable AttributeValue attributeValue) {
        // Moves the change listener from the previous AttributeValue to the new one, or drops it
        // on null, so later field changes come in through onFieldChange with slot 0.
        this.updateRegistration(0, attributeValue);
        this.attributeValue = attributeValue;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies listeners of this binding; requestRebind then schedules executeBindings.
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        // The Boolean is not observed, so nothing is registered; only bit 2 is set, and its mask
        // 130 refreshes just the checked container.
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.attributeValue == variableId) {
            setAttributeValue((AttributeValue) variable);
        } else if (com.fortuneonline.app.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean checkedBool = false;
        boolean discountAmountIsZeroInt = false;
        double discountAmountRaw = 0.0;
        String typeText = null;
        double attributePriceRaw = 0.0;
        double originalPriceRaw = 0.0;
        AttributeValue attributeValue;
        String nameText = null;
        String attributeValueText = null;
        // The bits are copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        attributeValue = this.attributeValue;
        Boolean checked = this.checked;

        // 253 is every bit except 2, so a change to checked alone skips all AttributeValue reads.
        if ((dirtyFlags & 253L) != 0L) {

            // 161 is 128, 32 and 1. If attributeValue is null, discountAmountRaw stays 0.0 and
            // counts as a zero discount.
            if ((dirtyFlags & 161L) != 0L) {
                if (attributeValue != null) {
                    // read attributeValue.discountAmount
                    discountAmountRaw = attributeValue.getDiscountAmount();
                }
                // read attributeValue.discountAmount == 0.0
                discountAmountIsZeroInt = (discountAmountRaw == 0.0);
            }
            // 145 is 128, 16 and 1. A null attributeValue leaves the price at 0.0.
            if ((dirtyFlags & 145L) != 0L) {
                if (attributeValue != null) {
                    // read attributeValue.price
                    attributePriceRaw = attributeValue.getPrice();
                }
            }
            // 193 is 128, 64 and 1, the bits that refresh the original price.
            if ((dirtyFlags & 193L) != 0L) {
                if (attributeValue != null) {
                    // read attributeValue.originalPrice
                    originalPriceRaw = attributeValue.getOriginalPrice();
                }
            }
            // 141 is 128, 8, 4 and 1. Name and type share this block because both feed one title
            // string.
            if ((dirtyFlags & 141L) != 0L) {
                if (attributeValue != null) {
                    // read attributeValue.name
                    nameText = attributeValue.getName();
                    // read attributeValue.type
                    typeText = attributeValue.getType();
                }

                // For example, name "Red" and type "L" give "Red L - ". A null attributeValue
                // gives "null null - " through string concatenation.
                attributeValueText = nameText + " ";
                attributeValueText = attributeValueText + typeText;
                attributeValueText = attributeValueText + " - ";
            }
        }
        // 130 is 128 and 2. safeUnbox turns a null checked value into false.
        if ((dirtyFlags & 130L) != 0L) {

            // read safeUnbox(checked)
            checkedBool = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 130L) != 0L) {
            BindingAdapters.setViewSelected(this.checkedLayout, checkedBool);
        }
        if ((dirtyFlags & 141L) != 0L) {
            BindingAdapters.setTextForView(this.titleText, attributeValueText);
        }
        if ((dirtyFlags & 145L) != 0L) {
            // The price goes out with the rupee_symbol string resource read from the view's
            // resources.
            BindingAdapters.setPriceText(this.priceText, attributePriceRaw, this.priceText.getResources().getString(R.string.rupee_symbol));
        }
        if ((dirtyFlags & 161L) != 0L) {
            // The same zero-discount flag controls the original price and the discount block,
            // while the discount amount is still written to discountText.
            BindingAdapters.setViewGone(this.originalPriceText, discountAmountIsZeroInt);
            BindingAdapters.setViewGone(this.discountLayout, discountAmountIsZeroInt);
            BindingAdapters.setPriceText(this.discountText, discountAmountRaw, this.discountText.getResources().getString(R.string.rupee_symbol));
        }
        // Bit 128 comes only from invalidateAll, so the strike-through is applied on a full
        // refresh and not on each data change.
        if ((dirtyFlags & 128L) != 0L) {
            BindingAdapters.setStrikeThrough(this.originalPriceText, true);
        }
        if ((dirtyFlags & 193L) != 0L) {
            BindingAdapters.setPriceText(this.originalPriceText, originalPriceRaw, this.originalPriceText.getResources().getString(R.string.rupee_symbol));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, including bit 128 right after construction.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 128 instead of OR-ing; this replaces any pending bits with the one bit that
            // every mask contains.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the AttributeValue, is registered, so events from any other slot are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onAttributeValueChanged((AttributeValue) object, fieldId);
    }

}
