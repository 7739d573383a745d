/*
 * Binds a category row from an observable Category and its observable Media image: the image, a
 * name and a product-count text. Setters and change callbacks only record work as bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * instance lock and touches only the views whose mask matches. Registration slot 1 watches the
 * category and slot 0 watches its current image, which executeBindings re-registers each time the
 * image part is rebuilt. Bit 64 marks a full rebind and is part of every view mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;

public class CategoryItemBinding4 extends BaseCategoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView nameText;
    private final TextView productCountText;

    // bit set of bound properties that still need to be rebound
    private long dirtyFlags = -1L;

    public CategoryItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two registration slots: 0 for the image and 1 for the category.
        // bindings[1] is passed to the base constructor as the image view.
        super(bindingComponent, root, 2

        ,(ImageView) bindings[1]
            );

        // Each mapped view's tag is cleared once mapBindings has used it to find the view.
        this.categoryImage.setTag(null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView)bindings[2];
        this.nameText.setTag(null);
        this.productCountText = (TextView)bindings[3];
        this.productCountText.setTag(null);

        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Maps a category property id to a dirty bit: 0 (the whole object) to 2, 129 to 1, 164 to 16
     * and 201 to 32. Any other id returns false, meaning nothing bound here depends on it.
     */
    private boolean onChangeCategory(Category category, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 2L;
                return true;
            }


        }
        else if(fieldId == 129)
            {
                synchronized(this)
                {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        else if(fieldId == 164)
            {
                synchronized(this)
                {
                    dirtyFlags |= 16L;
                }
                return true;
            }
        else if(fieldId == 201)
            {
                synchronized(this)
                {
                    dirtyFlags |= 32L;
                }
                return true;
            }
        return false;
    }

    /**
     * Image id 0 sets bit 1, 154 sets 4 and 283 sets 8; all three bits appear only in the image
     * mask 0x4f.
     */
    private boolean onChangeCategoryImage(Media media, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 1L;
                return true;
            }


        }
        else if(fieldId == 154)
        {
            synchronized(this)
            {
                dirtyFlags |= 4L;
            }
            return true;
        }
        else if(fieldId == 283)
            {
                synchronized(this)
                {
                    dirtyFlags |= 8L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void setCategory(Category category)
    {
        // Moves slot 1's listener to the new category before storing it, so later property changes
        // of this object reach onChangeCategory.
        updateRegistration(1, category);
        this.category = category;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.category == variableId) {
            setCategory((Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Category category = this.category;
        String categoryProductCountStringValueOfCategoryProductCount;
        String categoryImageMediaURL;
        String categoryName;
        long categoryImageUpdatedAt;

        // Masks pick the views a bit affects: 0x62 (bits 2, 32, 64) the count, 0x4f (1, 2, 4, 8,
        // 64) the image, and 0x52 (2, 16, 64) the name. For example, a change to category property
        // 201 sets only 32, so only the count text is rebuilt.
        if (((dirtyFlags & 0x7fL) != 0)) {
            if (((dirtyFlags & 0x62L) != 0)) {
                // A null category gives a count of 0, so the text is "0 " followed by the products
                // string resource.
                String countPrefix = ((category != null) ? category.getProductCount() : 0) + " ";
                categoryProductCountStringValueOfCategoryProductCount = countPrefix + this.productCountText.getResources().getString(R.string.products);
            } else {
                categoryProductCountStringValueOfCategoryProductCount = null;
            }
            if (((dirtyFlags & 0x4fL) != 0)) {
                Media categoryImage = ((category != null) ? category.getImage() : null);
                // Re-registers slot 0 on whatever image the category now holds, so a replaced
                // image moves the listener with it.
                updateRegistration(0, categoryImage);
                if (categoryImage != null) {
                    categoryImageMediaURL = categoryImage.getMediaURL();
                    categoryImageUpdatedAt = categoryImage.getUpdatedAt();
                } else {
                    // With no image, the URL is null and the timestamp 0; both still go to
                    // loadImage along with the app_logo placeholder.
                    categoryImageUpdatedAt = 0L;
                    categoryImageMediaURL = null;
                }
            } else {
                categoryImageUpdatedAt = 0L;
                categoryImageMediaURL = null;
            }
            if (((dirtyFlags & 0x52L) != 0) && category != null) {
                categoryName = category.getName();
            } else {
                categoryName = null;
            }
        } else {
            categoryImageUpdatedAt = 0L;
            categoryName = null;
            categoryProductCountStringValueOfCategoryProductCount = null;
            categoryImageMediaURL = null;
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            ImageView categoryImageView = this.categoryImage;
            BindingAdapters.loadImage(categoryImageView, categoryImageMediaURL, androidx.appcompat.content.res.AppCompatResources.getDrawable(categoryImageView.getContext(), R.drawable.app_logo), categoryImageUpdatedAt);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapters.setTextForView(this.nameText, categoryName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setTextForView(this.productCountText, categoryProductCountStringValueOfCategoryProductCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change during the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 to the image handler, 1 to the category handler, and
        // any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeCategory((Category) object, fieldId);
        }
        return onChangeCategoryImage((Media) object, fieldId);
    }
}
