/*
 * Base type for a review form binding that exposes its views as public final fields: an image
 * view, a submit button, a comment field, three layouts, a title text and four rating bars
 * (orderDelivery, productHandling, deliveryTimings and deliveryAgent). It declares no bindable
 * values, so callers read the ratings and the comment, and handle the layouts, through these
 * fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ReviewFormBinding extends ViewDataBinding {
    /**
     * The implementation fills this from the view with id btnCancel.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final AppCompatRatingBar deliveryAgentRating;

    @NonNull
    public final AppCompatRatingBar deliveryTimingsRating;

    @NonNull
    public final EditText commentEdit;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final AppCompatRatingBar orderDeliveryRating;

    @NonNull
    public final AppCompatRatingBar productHandlingRating;

    @NonNull
    public final TextView titleText;
    /**
     * Parameters arrive in field order, and the subclass picks each one out of the slot array
     * built by mapBindings. Reordering them here must be matched by the arguments the subclass
     * passes.
     */
    protected ReviewFormBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull ImageView imageView
            , @NonNull MaterialButton btnSubmit
            , @NonNull AppCompatRatingBar deliveryAgentRating
            , @NonNull AppCompatRatingBar deliveryTimingsRating
            , @NonNull EditText commentEdit
            , @NonNull RelativeLayout loadingLayout
            , @NonNull RelativeLayout parentLayout
            , @NonNull RelativeLayout topLayout
            , @NonNull AppCompatRatingBar orderDeliveryRating
            , @NonNull AppCompatRatingBar productHandlingRating
            , @NonNull TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.btnSubmit = btnSubmit;
        this.deliveryAgentRating = deliveryAgentRating;
        this.deliveryTimingsRating = deliveryTimingsRating;
        this.commentEdit = commentEdit;
        this.loadingLayout = loadingLayout;
        this.parentLayout = parentLayout;
        this.topLayout = topLayout;
        this.orderDeliveryRating = orderDeliveryRating;
        this.productHandlingRating = productHandlingRating;
        this.titleText = titleText;
    }
}
