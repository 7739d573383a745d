/*
 * Abstract data-binding base for a product card. The constructor stores seven located views in
 * public final fields for direct access: price, old price and discount texts, the product,
 * favorite and badge images, and the root RelativeLayout. The bound ProductInfo lives in
 * mProductInfo; getProductInfo reads it, and a subclass must implement setProductInfo to write it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView txtPrice;

    @NonNull
    public final android.widget.TextView txtOldPrice;

    @NonNull
    public final android.widget.ImageView imgProduct;

    @NonNull
    public final android.widget.ImageView imgFavorite;

    @NonNull
    public final android.widget.ImageView imgBadge;

    @NonNull
    public final android.widget.RelativeLayout layoutRoot;

    @NonNull
    public final android.widget.TextView txtDiscount;

    // variables
    protected com.belbera.app.ui.model.ProductInfo mProductInfo;

    protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtPrice
        , android.widget.TextView txtOldPrice
        , android.widget.ImageView imgProduct
        , android.widget.ImageView imgFavorite
        , android.widget.ImageView imgBadge
        , android.widget.RelativeLayout layoutRoot
        , android.widget.TextView txtDiscount
    ) {

        // Arguments are stored in the order the subclass passes them; several share a type, so
        // swapping two of them would still compile but bind the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtPrice = txtPrice;
        this.txtOldPrice = txtOldPrice;
        this.imgProduct = imgProduct;
        this.imgFavorite = imgFavorite;
        this.imgBadge = imgBadge;
        this.layoutRoot = layoutRoot;
        this.txtDiscount = txtDiscount;
    }

    @Nullable
    public com.belbera.app.ui.model.ProductInfo getProductInfo() {
        return mProductInfo;
    }

    public abstract void setProductInfo(@Nullable com.belbera.app.ui.model.ProductInfo ProductInfo);

}
