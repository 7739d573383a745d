/*
 * Binds a product detail screen made of two included child layouts and a reviews list. The static
 * table tells mapBindings two things: the view at index 1 includes content_rating_reviews as
 * binding 4, and the view at index 2 includes include_layout_error as binding 5. The only view set
 * from data here is the RecyclerView, which gets the ReviewAdapter and is told to be visible only
 * when that adapter is non-null. Every pass and every full invalidation is then forwarded to both
 * child bindings.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ReviewAdapter;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Product;
import com.fortuneonline.app.R;

public class ProductDetailBinding6 extends BaseProductBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots cover the four root views plus the two included bindings.
        sIncludes =new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"content_rating_reviews"},
            new int[] {4},
            new int[] {R.layout.content_rating_reviews});
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_error"},
            new int[] {5},
            new int[] {R.layout.include_layout_error});
        sViewsWithIds = null;
    }


    private final LinearLayout container;
    private final LinearLayout footerContainer;
    private final RelativeLayout contentLayout;
    private final LoaderBinding errorBinding;
    private final RecyclerView reviewsList;

    // bit set of bound properties that still need to be rebound
    private long dirtyFlags = -1L;

    public ProductDetailBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the binding mapped for the included content_rating_reviews layout, is
        // passed to the base constructor.
        super(bindingComponent, root, 2

        ,(ProductButtonBinding) bindings[4]
            );


        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.footerContainer = (LinearLayout)bindings[1];
        this.footerContainer.setTag(null);
        this.contentLayout = (RelativeLayout)bindings[2];
        this.contentLayout.setTag(null);
        this.errorBinding = (LoaderBinding)bindings[5];
        // Registering the child as contained ties its rebinding to this binding.
        setContainedBinding(this.errorBinding);
        this.reviewsList = (RecyclerView)bindings[3];
        this.reviewsList.setTag(null);
        setContainedBinding(this.includedBinding);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change (id 0) is recorded, as bit 2.
     */
    private boolean onChangeProduct(Product product, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 2L;
                return true;
            }

        }
        return false;
    }

    private boolean onChangeReviews(ProductButtonBinding reviews, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProductHandler(ReviewAdapter reviewAdapter)
    {
        // Setting the handler marks bit 4, which together with the full-rebind bit 8 forms the
        // mask 0xc read by executeBindings.
        this.productHandler = reviewAdapter;
        synchronized(this)
        {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product product)
    {
        // Only stores the reference; executeBindings here never reads product.
        this.product = product;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the handler and 199 the product; other ids return false.
        if (2 == variableId) {
            setProductHandler((ReviewAdapter) variable);
        } else if (199 == variableId) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewAdapter productHandler = this.productHandler;
        // Only bits 4 and 8 affect the list. For example, setting a null adapter gives
        // handlerDirty 4 and hasProductHandler false, so the list receives a null adapter and
        // false for visibility.
        long handlerDirty = dirtyFlags & 0xcL;
        boolean hasProductHandler = false;

        if (handlerDirty != 0 && productHandler != null) {
            hasProductHandler = true;
        }
        if (handlerDirty != 0) {
            this.reviewsList.setAdapter(productHandler);
            BindingAdapters.setViewVisible(this.reviewsList, hasProductHandler);
        }
        // The children run their own pending bindings after the list, on every pass.
        executeBindingsOn(includedBinding);
        executeBindingsOn(this.errorBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        // A full invalidation cascades into both child bindings before this one requests its own
        // rebind.
        includedBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to onChangeReviews and slot 1 to onChangeProduct; any other slot returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeProduct((Product) object, fieldId);
        }
        return onChangeReviews((ProductButtonBinding) object, fieldId);
    }
}
