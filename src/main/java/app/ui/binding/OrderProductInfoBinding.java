/*
 * Declares an abstract binding for one product row of an order. A divider, a container and an info
 * section are exposed as public final views, and the OrderProductInfo variable is held in a
 * protected field written by the subclass's setProductInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.OrderProductInfo;

public abstract class OrderProductInfoBinding extends ViewDataBinding {

    public final View divider;
    public final LinearLayout container;
    public final RelativeLayout infoLayout;

    protected OrderProductInfo productInfo;

    protected OrderProductInfoBinding(Object bindingComponent, View view, int localFieldCount, View divider, LinearLayout container, RelativeLayout infoLayout) {
        super(bindingComponent, view, localFieldCount);
        this.divider = divider;
        this.container = container;
        this.infoLayout = infoLayout;
    }

    public abstract void setProductInfo(OrderProductInfo productInfo);

}
