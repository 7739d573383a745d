/*
 * Declares a product detail binding with two bindable variables, a ProductInfo and an image URL
 * string. It also holds public references to stock and cart buttons and to favorite, minus and
 * plus icons that a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.ProductInfo;
import com.google.android.material.button.MaterialButton;

public abstract class ProductInfoBinding extends ViewDataBinding {

    @Bindable
    protected ProductInfo mProductInfo;
    @Bindable
    protected String mImageUrl;
    public final MaterialButton cartButton;
    public final MaterialButton stockButton;
    public final ImageView favoriteIcon;
    public final ImageView minusImage;
    public final ImageView plusImage;
    /**
     * The parameter order is stockButton then cartButton, the reverse of the field declarations,
     * so a subclass must pass the stock button first.
     */
    protected ProductInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final MaterialButton stockButton
        , final MaterialButton cartButton
        , final ImageView favoriteIcon
        , final ImageView minusImage
        , final ImageView plusImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartButton = cartButton;
        this.stockButton = stockButton;
        this.favoriteIcon = favoriteIcon;
        this.minusImage = minusImage;
        this.plusImage = plusImage;
    }
    /**
     * Only mProductInfo has a getter; the image URL can be set here but not read back through this
     * class.
     */
    public abstract void setImageUrl(@Nullable java.lang.String ImageUrl);
    public abstract void setProductInfo(@Nullable ProductInfo ProductInfo);
    @Nullable
    public ProductInfo getProductInfo() {
        return mProductInfo;
    }
}
