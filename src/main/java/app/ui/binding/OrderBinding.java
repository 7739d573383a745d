/*
 * Declares the typed holder for an order result layout. Three buttons, a GIF image view and a
 * bottom section are exposed as public final fields, set once by the subclass constructor. The
 * Order variable sits in a protected field that the abstract setOrder implementation writes and
 * rebinds from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Order;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

public abstract class OrderBinding extends ViewDataBinding {

    public final MaterialButton btnContinue;
    public final MaterialButton btnKnowMore;
    public final MaterialButton btnMyOrder;
    public final GifImageView gifImage;
    public final LinearLayout layoutBottom;
    protected Order order;

    protected OrderBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton btnContinue, MaterialButton btnKnowMore, MaterialButton btnMyOrder, GifImageView gifImage, LinearLayout layoutBottom) {
        super(bindingComponent, view, localFieldCount);
        this.btnContinue = btnContinue;
        this.btnKnowMore = btnKnowMore;
        this.btnMyOrder = btnMyOrder;
        this.gifImage = gifImage;
        this.layoutBottom = layoutBottom;
    }

    public abstract void setOrder(Order order);

}
