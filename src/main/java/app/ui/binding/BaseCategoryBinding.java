/*
 * Abstract binding base holding a category image view and a bindable Category field, which
 * getCategory returns as stored; each subclass decides how setCategory stores and applies a new
 * value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Category;

public abstract class BaseCategoryBinding extends ViewDataBinding {
    @Bindable
    protected Category category;

    public final ImageView categoryImage;

    protected BaseCategoryBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView categoryImage) {
        super(bindingComponent, root, localFieldCount);
        this.categoryImage = categoryImage;
    }
    public abstract void setCategory(@Nullable Category Category);

    public Category getCategory() {
        return category;
    }
}
