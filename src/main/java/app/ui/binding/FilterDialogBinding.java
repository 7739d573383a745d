/*
 * Binds a filter dialog layout to a FilterData object and three list adapters, turning each change
 * into bits of a dirty mask and updating only the affected views. Setters set bits under a lock,
 * and so do property changes on FilterData (slot 0) and its selected Type (slot 1), which
 * onFieldChange routes. executeBindings takes and clears the mask and rebuilds the price and
 * quantity texts and the section visibility from FilterData. It reassigns an adapter only when
 * that adapter's own bit or the full-invalidate bit 512 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FilterCategoryAdapter;
import app.ui.adapter.GenericDataAdapter;
import app.ui.adapter.FilterTypeAdapter;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.FilterData;
import com.belbera.app.ui.model.Type;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.jaygoo.widget.RangeSeekBar;

public class FilterDialogBinding extends FilterFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id-only views to slots 8 to 14 of the array that mapBindings fills. These match the
     * constructor's casts for the top layout, close button, title, the two range bars, and the
     * clear and apply buttons.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RecyclerView brandList;
    private final RecyclerView categoryList;
    private final TextView priceText;
    private final RecyclerView sizeList;
    private final TextView quantityText;
    /**
     * Bits: 1 filterData, 2 selected type, 4 category adapter, 8 size adapter, 16 brand adapter,
     * 32 and 64 the FilterData fields behind the price text, 128 the field behind quantity, 256
     * the Type field behind visibility, 512 full invalidate. The constructor's invalidateAll
     * replaces the initial -1 with 512.
     */
    private long dirtyFlags = -1;

    public FilterDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private FilterDialogBinding(DataBindingComponent component, View view, Object[] objs) {
        // Two observable slots are reserved, 0 for filterData and 1 for the selected Type; slot 0
        // of the view array is the root, used here as categoryLayout.
        super(component, view, 2, (MaterialButton) objs[14], (ImageView) objs[9], (MaterialButton) objs[13], (LinearLayout) objs[0], (LinearLayout) objs[4], (LinearLayout) objs[6], (RelativeLayout) objs[8], (RangeSeekBar) objs[11], (RangeSeekBar) objs[12], (TextView) objs[10]);
        this.categoryLayout.setTag(null);
        this.brandLayout.setTag(null);
        this.sizeLayout.setTag(null);
        this.categoryList = (RecyclerView) objs[1];
        this.categoryList.setTag(null);
        this.brandList = (RecyclerView) objs[2];
        this.brandList.setTag(null);
        this.sizeList = (RecyclerView) objs[3];
        this.sizeList.setTag(null);
        this.priceText = (TextView) objs[5];
        this.priceText.setTag(null);
        this.quantityText = (TextView) objs[7];
        this.quantityText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps a FilterData property id to its bit and returns true when that id matters to this
     * layout; id 0, a whole-object change, sets bit 1 just as setFilterData does.
     */
    private boolean onFilterDataChanged(FilterData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 156) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 219) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
    }

    /**
     * A whole Type change sets bit 2 and id 128 sets bit 256; neither bit is in masks 609 or 641,
     * so only the visibility is recomputed.
     */
    private boolean onTypeChanged(Type type, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 128) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    /**
     * Adapters are not registered as observables, so only these setters trigger a list update; bit
     * 16 reaches brandList through mask 528.
     */
    @Override
    public void setBrandAdapter(FilterCategoryAdapter BrandAdapter) {
        this.brandAdapter = BrandAdapter;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSizeAdapter(GenericDataAdapter sizeAdapter) {
        this.sizeAdapter = sizeAdapter;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCategoryAdapter(FilterTypeAdapter CategoryAdapter) {
        this.categoryAdapter = CategoryAdapter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Registers the new object in slot 0 before storing it, so its later property changes arrive
     * through onFieldChange; bit 1 refreshes the texts and the visibility but no adapter.
     */
    @Override
    public void setFilterData(FilterData filterData) {
        updateRegistration(0, filterData);
        this.filterData = filterData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * Ids that this layout does not declare return false; a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.brandAdapter == variableId) {
            setBrandAdapter((FilterCategoryAdapter) variable);
        } else if (com.fortuneonline.app.BR.sizeAdapter == variableId) {
            setSizeAdapter((GenericDataAdapter) variable);
        } else if (com.fortuneonline.app.BR.categoryAdapter == variableId) {
            setCategoryAdapter((FilterTypeAdapter) variable);
        } else if (com.fortuneonline.app.BR.filterData == variableId) {
            setFilterData((FilterData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        String quantity;
        String price;
        Type type = null;
        long dirtyFlags3;
        // The mask is copied and cleared under the lock so the work below can run unlocked; any
        // bits set in the meantime wait for the next pass.
        synchronized (this) {
            dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterTypeAdapter categoryAdapter = this.categoryAdapter;
        GenericDataAdapter sizeAdapter = this.sizeAdapter;
        FilterCategoryAdapter brandAdapter = this.brandAdapter;
        FilterData filterData = this.filterData;
        int typeId = 0;
        boolean isSizeLayoutVisible = false;
        boolean isBrandListVisible = false;
        boolean isBrandLayoutVisible = false;
        boolean isSizeListVisible = false;
        // 995 is every bit except the three adapter bits, so a change that touches only an adapter
        // skips every FilterData read.
        if ((995 & dirtyFlags3) != 0) {
            // 609 is bits 1, 32, 64 and 512. With min 100 and max 500 the text is the rupee_symbol
            // string, a space, 100, a dash, the symbol again, a space and 500; a null filterData
            // gives 0 for both numbers.
            if ((609 & dirtyFlags3) != 0) {
                int minPrice = filterData != null ? filterData.getMinPrice() : 0;
                int maxPrice = filterData != null ? filterData.getMaxPrice() : 0;
                price = this.priceText.getResources().getString(R.string.rupee_symbol) + " " + minPrice + " - "
                        + this.priceText.getResources().getString(R.string.rupee_symbol) + " " + maxPrice;
            } else {
                price = null;
            }
            // 641 is bits 1, 128 and 512; a null filterData shows quantity 0.
            if ((641 & dirtyFlags3) != 0) {
                quantity = this.quantityText.getResources().getString(R.string.quantity) + " " + (filterData != null ? filterData.getQuantity() : 0);
            } else {
                quantity = null;
            }
            // 771 is bits 1, 2, 256 and 512.
            if ((771 & dirtyFlags3) != 0) {
                if (filterData != null) {
                    type = filterData.getSelectedType();
                }
                // Moves slot 1 to the currently selected type, possibly null, so onTypeChanged
                // follows the current selection; a null type leaves typeId 0 and hides all four
                // sections.
                updateRegistration(1, type);
                if (type != null) {
                    typeId = type.getId();
                }
                // Each section is shown only for its selected type id
                isSizeLayoutVisible = typeId == 4;
                isBrandListVisible = typeId == 1;
                isBrandLayoutVisible = typeId == 2;
                isSizeListVisible = typeId == 3;
            }
        } else {
            // These nulls are never applied, because masks 609 and 641 also fail below.
            price = null;
            quantity = null;
        }
        if ((dirtyFlags3 & 771) != 0) {
            BindingAdapters.setViewVisible(this.brandLayout, isBrandLayoutVisible);
            BindingAdapters.setViewVisible(this.sizeLayout, isSizeLayoutVisible);
            BindingAdapters.setViewVisible(this.brandList, isBrandListVisible);
            BindingAdapters.setViewVisible(this.sizeList, isSizeListVisible);
        }
        // Adapters are reassigned only on their own bit or on full invalidation, never on a
        // FilterData change.
        if ((dirtyFlags3 & 516) != 0) {
            this.categoryList.setAdapter(categoryAdapter);
        }
        if ((dirtyFlags3 & 528) != 0) {
            this.brandList.setAdapter(brandAdapter);
        }
        if ((dirtyFlags3 & 520) != 0) {
            this.sizeList.setAdapter(sizeAdapter);
        }
        if ((dirtyFlags3 & 609) != 0) {
            BindingAdapters.setTextForView(this.priceText, price);
        }
        if ((dirtyFlags3 & 641) != 0) {
            BindingAdapters.setTextForView(this.quantityText, quantity);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites the mask with 512 rather than ORing it in; every apply mask includes 512, so the
     * next pass rebuilds all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onFilterDataChanged((FilterData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onTypeChanged((Type) object, fieldId);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_top, 8);
        sViewsWithIds.put(R.id.btnCancel, 9);
        sViewsWithIds.put(R.id.txtTitle, 10);
        sViewsWithIds.put(R.id.sb_range_price, 11);
        sViewsWithIds.put(R.id.sb_range_quantity, 12);
        sViewsWithIds.put(R.id.btnClear, 13);
        sViewsWithIds.put(R.id.btnApply, 14);
    }
}
