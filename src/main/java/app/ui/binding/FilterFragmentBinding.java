/*
 * Abstract data-binding base for the filter layout: it holds the views that its subclass maps
 * (buttons, section layouts, range bars and title) as public final fields, and the four bindable
 * variables as protected fields. Subclasses such as FilterDialogBinding write those fields in the
 * abstract setters and schedule a rebind, while the getters here return whatever the last setter
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.FilterCategoryAdapter;
import app.ui.adapter.GenericDataAdapter;
import app.ui.adapter.FilterTypeAdapter;
import com.belbera.app.ui.model.FilterData;
import com.google.android.material.button.MaterialButton;
import com.jaygoo.widget.RangeSeekBar;

public abstract class FilterFragmentBinding extends ViewDataBinding {
    public final MaterialButton applyButton;
    public final ImageView closeButton;
    public final MaterialButton clearButton;
    public final LinearLayout categoryLayout;
    public final LinearLayout brandLayout;
    public final LinearLayout sizeLayout;
    public final RelativeLayout topLayout;
    public final RangeSeekBar priceRangeBar;
    public final RangeSeekBar quantityRangeBar;
    public final TextView titleText;
    /**
     * These four variables are written only by subclass setters and stay null until then;
     * FilterDialogBinding's first pass hands any still-null adapter to its list.
     */
    protected FilterTypeAdapter categoryAdapter;
    protected GenericDataAdapter sizeAdapter;
    protected FilterCategoryAdapter brandAdapter;
    protected FilterData filterData;

    /**
     * Receives views already cast by the subclass from its mapped slot array; localFieldCount is
     * the number of observable objects the subclass can register.
     */
    protected FilterFragmentBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton applyButton, ImageView closeButton, MaterialButton clearButton, LinearLayout categoryLayout, LinearLayout brandLayout, LinearLayout sizeLayout, RelativeLayout topLayout, RangeSeekBar priceRangeBar, RangeSeekBar quantityRangeBar, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.clearButton = clearButton;
        this.categoryLayout = categoryLayout;
        this.brandLayout = brandLayout;
        this.sizeLayout = sizeLayout;
        this.topLayout = topLayout;
        this.priceRangeBar = priceRangeBar;
        this.quantityRangeBar = quantityRangeBar;
        this.titleText = titleText;
    }

    /**
     * Returns the value last passed to setCategoryAdapter, or null before any call.
     */
    public FilterTypeAdapter getCategoryAdapter() {
        return this.categoryAdapter;
    }

    public abstract void setCategoryAdapter(FilterTypeAdapter categoryAdapter2);

    public abstract void setSizeAdapter(GenericDataAdapter genericDataAdapter);

    public abstract void setBrandAdapter(FilterCategoryAdapter categoryAdapter2);

    public abstract void setFilterData(FilterData filterData);

    public GenericDataAdapter getSizeAdapter() {
        return this.sizeAdapter;
    }

    public FilterCategoryAdapter getBrandAdapter() {
        return this.brandAdapter;
    }

    public FilterData getFilterData() {
        return this.filterData;
    }
}
