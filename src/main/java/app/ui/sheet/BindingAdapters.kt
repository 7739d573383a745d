package app.ui.sheet

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.image.GifTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.belbera.app.ui.model.Order
import com.fortuneonline.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.util.Locale

/**
 * Singleton holding static view helpers for visibility, text, colors and image loading.
 */
object BindingAdapters {

    /**
     * Toggles the visibility of a view to GONE or VISIBLE.
     * @param hide If true, the view will be set to GONE (8), otherwise VISIBLE (0).
     */
    @JvmStatic //To tell Java that this is a static method.
    fun View.setViewGone(hide: Boolean) {
        this.setVisibility(if (hide) View.GONE else View.VISIBLE)
    }

    /**
     * Toggles the visibility of a view to INVISIBLE or VISIBLE.
     * @param hide If true, the view will be set to INVISIBLE (4), otherwise VISIBLE (0).
     */
    @JvmStatic
    fun View.setViewInvisible(hide: Boolean) {
        this.setVisibility(if (hide) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Sets the 'selected' state of a view.
     * @param mSelected The new selection state.
     */
    @JvmStatic
    fun View.setViewSelected(mSelected: Boolean) {
        this.setSelected(mSelected)
    }

    /**
     * Toggles the visibility of a view to VISIBLE or GONE.
     * @param mVisible If true, the view will be VISIBLE (0), otherwise GONE (8).
     */
    @JvmStatic
    fun View.setViewVisible(mVisible: Boolean) {
        this.setVisibility(if (mVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Sets the text and visibility of the main action button in the order list
     * based on the current order status (e.g., "Re-order" for delivered items).
     * For unknown statuses the button is hidden and its text is left unchanged.
     * @param status The order's status string.
     */
    @JvmStatic
    fun MaterialButton.setOrderActionButton(status: String?) {
        // The when result is assigned to text, so the else branch returns before that assignment.
        // For null or unknown statuses the button is hidden and keeps its previous text. Matching
        // is exact and case-sensitive.
        this.text = when {
            status == "Delivered" || status == "Cancelled" || status == "Returned" || status == "Denied" -> {
                this.visibility = View.VISIBLE
                context.getString(R.string.re_order)
            }
            // Dispatched and In-Transit still set the track-order text while hiding the button, so
            // the label is ready if something else makes the button visible.
            status == "Dispatched" || status == "In-Transit" -> {
                this.visibility = View.GONE
                context.getString(R.string.track_order)
            }
            status == "Ordered, Pending Confirmation" || status == "Accepted" -> {
                this.visibility = View.VISIBLE
                context.getString(R.string.cancel_order)
            }
            else -> {
                this.visibility = View.GONE
                return
            }
        }
    }

    /**
     * Sets the background tint color of a status button and its text.
     * @param status The current order status.
     */
    @JvmStatic
    fun MaterialButton.setOrderStatusButton(status: String?) {
        val colorResId: Int
        val statusText: String

        // Matching is exact and case-sensitive. Null, "Ordered, Pending Confirmation", "Accepted"
        // and any unrecognised status all fall through to the grey "Placed" state.
        when {
            status == "Delivered" -> {
                statusText = "Delivered"
                colorResId = R.color.colorGreen
            }
            status == "Dispatched" -> {
                // The button reads "In Process" for Dispatched, not the raw status string.
                statusText = "In Process"
                colorResId = R.color.colorBlue
            }
            status == "In-Transit" -> {
                statusText = "In Transit"
                colorResId = R.color.colorYellow
            }
            status == "Cancelled" || status == "Returned" || status == "Denied" -> {
                statusText = "Cancelled"
                colorResId = R.color.colorRed
            }
            else -> { // Default case for ordered, accepted, etc.
                statusText = "Placed"
                colorResId = R.color.colorGreyDarker
            }
        }
        this.text = statusText
        this.backgroundTintList = ContextCompat.getColorStateList(context, colorResId)
    }

    /**
     * Sets the colors and selection of the steps in the order tracking screen.
     * @param status The current order status.
     */
    @JvmStatic
    fun LinearLayout.setTrackingSteps(status: String?) {
        // Child indices are fixed. Even children 0, 2, 4 and 6 are step markers toggled through
        // isSelected. Odd children 1, 3 and 5 are connectors painted with the accent color.
        // Children 7 and 8 are the cancelled markers. With fewer than nine children, getChildAt
        // returns null and the calls below throw.
        val activeColor = ContextCompat.getColor(context, R.color.colorAccent)

        // Connectors are only ever painted here, never set back to another color. A layout bound
        // again with an earlier status keeps any connectors painted before.
        when {
            status == "Delivered" -> {
                getChildAt(1).setBackgroundColor(activeColor)
                getChildAt(3).setBackgroundColor(activeColor)
                getChildAt(5).setBackgroundColor(activeColor)
                getChildAt(0).isSelected = true
                getChildAt(2).isSelected = true
                getChildAt(4).isSelected = true
                getChildAt(6).isSelected = true
            }
            status == "Dispatched" -> {
                getChildAt(1).setBackgroundColor(activeColor)
                getChildAt(0).isSelected = true
                getChildAt(2).isSelected = true
                getChildAt(4).isSelected = false
                getChildAt(6).isSelected = false
            }
            status == "In-Transit" -> {
                getChildAt(1).setBackgroundColor(activeColor)
                getChildAt(3).setBackgroundColor(activeColor)
                getChildAt(0).isSelected = true
                getChildAt(2).isSelected = true
                getChildAt(4).isSelected = true
                getChildAt(6).isSelected = false
            }
            status == "Cancelled" || status == "Returned" || status == "Denied" -> {
                // Deselect every step and show the cancelled markers
                getChildAt(0).isSelected = false
                getChildAt(2).isSelected = false
                getChildAt(4).isSelected = false
                getChildAt(6).isSelected = false
                (getChildAt(7)).visibility = View.VISIBLE
                (getChildAt(8)).visibility = View.VISIBLE
                // Returning here skips the hiding of children 7 and 8 below, which every other
                // status reaches.
                return // Exit early
            }
            else -> { // Default case: Placed
                // Placed selects only the first marker and deselects the other markers.
                getChildAt(0).isSelected = true
                getChildAt(2).isSelected = false
                getChildAt(4).isSelected = false
                getChildAt(6).isSelected = false
            }
        }
        // Hide the cancelled markers
        (getChildAt(7)).visibility = View.GONE
        (getChildAt(8)).visibility = View.GONE
    }

    /**
     * Shows or hides the "Payment Pending" warning message.
     * @param order The Order object containing payment details.
     */
    @JvmStatic
    fun LinearLayout.setPendingPaymentVisibility(order: Order?) {
        // A null order, missing transaction details or a null payment status all hide the warning.
        // "pending" in any letter case shows it.
        val isVisible = order?.transactionDetails?.paymentStatus?.let { status ->
            status.equals("PENDING", ignoreCase = true)
        } ?: false
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the descriptive text for the refund status based on the refund status code.
     * @param status The refund status code (e.g., "Completed", "Failure").
     */
    @JvmStatic
    fun TextView.setRefundStatusText(status: String?) {
        // Matching is exact and case-sensitive. Pending, null and any unknown code all show the
        // under-process text. A refund is reported as failed only for "Failure".
        val message = when {
            status == "Completed" -> context.getString(R.string.refund_issued)
            status == "Failure" -> context.getString(R.string.refund_failed)
            status == "Pending" -> context.getString(R.string.refund_under_process)
            else -> context.getString(R.string.refund_under_process)
        }
        this.text = message
    }

    /**
     * Shows or hides the refund details view based on whether a refund has been requested.
     * @param status The refund status code.
     */
    @JvmStatic
    fun LinearLayout.setRefundVisibility(status: String?) {
        val context = this.context
        // A refund is requested if the status is set and is not "Not Raised".
        val isRefundVisible =
            status != null && !status.equals("Not Raised", ignoreCase = true)

        // A null status hides the view. Any non-null value other than "Not Raised" shows it,
        // whatever its letter case.
        this.visibility = if (isRefundVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the error state of the enclosing TextInputLayout when the user types.
     * @param editText The TextInputEditText field to watch.
     * @param style The boolean value from the layout file (unused).
     */
    @JvmStatic
    fun TextInputEditText.clearErrorOnTextChange(@Suppress("UNUSED_PARAMETER") style: Boolean?) {
        // The edit text's direct parent; its own parent is expected to be the TextInputLayout
        val containerLayout = this.parent
        // Each call adds another watcher. Binding the same field again stacks listeners rather
        // than replacing one.
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The grandparent is checked because the edit text sits in an inner container
                // inside TextInputLayout. Only the error flag is switched off. Programmatic text
                // changes trigger this too, and nothing here turns the error back on.
                if (containerLayout is ViewGroup) {
                    val grandParent = (containerLayout).parent
                    if (grandParent is TextInputLayout) {
                        (grandParent).isErrorEnabled = false
                    }
                }
            }
        })
    }

    /**
     * Runs the view animation when [changes] is true.
     * @param changes A trigger to run the animation.
     */
    @JvmStatic
    fun View.setViewAnimated(changes: Boolean) {
        if (changes) {
            AppUtils.animateView(this)
        }
    }

    /**
     * Loads GIF data into a GifImageView using the Glide library.
     * @param resource The source to load.
     * @param thumb The value handed to the GIF target together with the view.
     */
    @JvmStatic
    fun GifImageView.loadGifImage(resource: Any?, thumb: Int) {
        // Square placeholder, disk cache strategy and high priority.
        val options = RequestOptions().placeholder(R.drawable.place_holder_square)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH)

        // Build the Glide request.
        Glide.with(this.context.applicationContext)
            // Load the data as a byte array.
            .`as`(ByteArray::class.java)
            .load(resource)
            // Apply the configured options.
            .apply(options)
            .into(GifTarget(this, thumb))
    }

    /**
     * Runs the image view animation when [changes] is true.
     * @param changes A trigger to run the animation.
     */
    @JvmStatic
    fun ImageView.setImageAnimated(changes: Boolean) {
        if (changes) {
            AppUtils.animateImage(this)
        }
    }

    /**
     * Loads an image for a view using the Glide library.
     * Strings containing "http" and File objects are loaded through [loadResizedImage];
     * other strings are treated as slider names. Null shows the given drawable.
     *
     * @param googleImage The source to load.
     * @param drawable The placeholder drawable.
     * @param sign A long value used as a cache signature.
     */
    @JvmStatic
    fun ImageView.loadImage(googleImage: Any?, drawable: Drawable?, sign: Long) {
        // Types other than null, String and File fall into the empty branch and leave the view
        // unchanged.
        when (googleImage) {
            null -> {
                setImageDrawable(drawable)
            }

            is String -> {
                // The check is a case-sensitive substring test, so "https" and any string
                // containing "http" anywhere count as remote. Everything else goes to the slider
                // lookup.
                if (!googleImage.contains("http")) {
                    loadSliderImage(this, googleImage, drawable)
                    return
                }
                loadResizedImage(googleImage, drawable, this, sign)
            }

            is File -> {
                loadResizedImage(googleImage, drawable, this, sign)
            }

            else -> {
            }
        }
    }

    /**
     * Creates the RequestOptions shared by the image loaders, using [placeholder]
     * for all of its drawable slots.
     * @param placeholder The drawable to use in the options.
     * @return A configured RequestOptions instance.
     */
    private fun createRequestOptions(placeholder: Drawable?): RequestOptions? {
        return RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * Loads an image source into the view, requesting a size of 400x500.
     * The source is a String URL or a File.
     * @param googleImage The image source.
     * @param drawable The placeholder drawable.
     * @param view The ImageView to load the image into.
     * @param sign The signature for cache invalidation.
     */
    fun loadResizedImage(
        googleImage: Any?,
        drawable: Drawable?,
        view: ImageView,
        sign: Long
    ) {
        val options = createRequestOptions(drawable)
        if (options != null) {
            // A zero sign means no cache signature.
            sign.toString()
            (if (sign == 0L) {
                // A sign of 0 adds no signature. Any other value is added as its decimal string,
                // e.g. 1700 becomes "1700", so a changed sign for the same URL gives a different
                // cache key.
                Glide.with(view.context.applicationContext)
                    .load(googleImage)
            } else {
                // Otherwise, use the sign as the request's cache signature.
                Glide.with(view.context.applicationContext)
                    .load(googleImage)
                    .signature(ObjectKey(sign.toString()))
            })
                .override(400, 500)
                .apply(options)
                .into(view) // Loads the final image into the target ImageView.
        }
    }

    /**
     * Loads an image source into the view without a size request.
     * The source is a String URL or a File.
     * @param googleImage The image source.
     * @param drawable The placeholder drawable.
     * @param view The ImageView to load the image into.
     * @param sign The signature for cache invalidation.
     */
    fun loadImageNoResize(
        googleImage: Any?,
        drawable: Drawable?,
        view: ImageView,
        sign: Long
    ) {
        val options = createRequestOptions(drawable)
        if (options != null) {
            // A zero sign means no cache signature.
            (if (sign == 0L) {
                Glide.with(view.context.applicationContext)
                    .load(googleImage)
            } else {
                // Otherwise, use the sign as the request's cache signature.
                Glide.with(view.context.applicationContext)
                    .load(googleImage)
                    .signature(ObjectKey(sign.toString()))
            })
                .apply(options)
                .into(view)
        }
    }

    /**
     * Loads a predefined slider image from local drawable resources.
     * This is used when the `resource` is a specific string like "slider1", "slider2", etc.
     * @param view The ImageView to load the drawable into.
     * @param resource The string identifier for the slider image (e.g., "slider1").
     * @param placeholder The placeholder drawable (not used in this specific implementation but kept for consistency).
     */
    private fun loadSliderImage(view: ImageView, resource: String, placeholder: Drawable?) {
        // Names other than slider1 to slider6 return without touching the view. Whatever it showed
        // before stays, and the placeholder is not applied.
        val sliderContext = view.context.applicationContext

        // Map the string identifier to the corresponding drawable resource ID.
        val sliderDrawableId = when (resource) {
            "slider1" -> R.drawable.slider1
            "slider2" -> R.drawable.slider2
            "slider3" -> R.drawable.slider3
            "slider4" -> R.drawable.slider4
            "slider5" -> R.drawable.slider5
            "slider6" -> R.drawable.slider6
            else -> return // If no match is found, do nothing.
        }

        // Build the Glide request.
        Glide.with(sliderContext)
            .load(sliderDrawableId) // Load the drawable by its resource ID.
            .into(view) // Load the final image into the target ImageView.
    }

    /**
     * Sets the price text for a TextView as "<label> <value with two decimals>".
     * Nothing is set when the value is 0.
     * @param value The numeric price value.
     * @param label The currency label or symbol.
     */
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun TextView?.setPriceText(value: Double?, label: String?) {
        // A value of exactly 0.0 leaves the previous text in place. A null value passes this
        // check. Example: 12.5 with label "Rs" gives "Rs 12.50". Locale.ENGLISH keeps the dot as
        // decimal separator on every device locale.
        if (value != 0.0) {
            val formattedPrice = label.toString() + " " + String.format(
                Locale.ENGLISH, "%.2f",
                value
            )
            // The receiver must be non-null whenever the value is not 0.0, or this throws.
            this!!.text = formattedPrice
        }
    }

    /**
     * Sets the background of a rating TextView based on its value.
     * @param rating The numeric rating value (e.g., 4.5).
     */
    @JvmStatic
    fun TextView.setRatingBackground(rating: Float) {
        // A rating of 3.0 or above is green, from 2.0 up to but not including 3.0 is yellow, and
        // anything lower is red. NaN fails both comparisons and ends up red. Example: 2.99 is
        // yellow.
        val backgroundResId = when {
            rating >= 3.0f -> R.drawable.rounded_green_30dp
            rating < 3.0f && rating >= 2.0f -> R.drawable.rounded_yellow_30dp
            // Catches all other cases (like 1.0-1.99 and any low/invalid values)
            else -> R.drawable.rounded_red_30dp
        }
        this.setBackgroundResource(backgroundResId)
    }

    /**
     * Sets the color scheme of a SwipeRefreshLayout's loading indicator.
     * @param isEnabled The method only executes if this value is true.
     */
    @JvmStatic
    fun SwipeRefreshLayout.setRefreshColors(isEnabled: Boolean) {
        // When isEnabled is false, the existing color scheme is kept rather than reset.
        val appContext = this.context.applicationContext

        // The color scheme is only set if isEnabled is true.
        if (isEnabled) {
            // Set the 4 colors for the loading animation in the correct order.
            this.setColorSchemeColors(
                ContextCompat.getColor(appContext, R.color.colorAccent),
                ContextCompat.getColor(appContext, R.color.colorBlue),
                ContextCompat.getColor(appContext, R.color.colorRed),
                ContextCompat.getColor(appContext, R.color.colorGreen)
            )
        }
    }

    /**
     * Applies or removes a strike-through effect on a TextView's text.
     * @param strikeThrough Whether the text should be struck through.
     */
    @JvmStatic
    fun TextView.setStrikeThrough(strikeThrough: Boolean) {
        // Only the strike-through bit is set or cleared. Other paint flags such as anti-aliasing
        // are preserved.
        val flags = if (strikeThrough) {
            // Add the strike-through flag to the current paint flags.
            this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Remove the strike-through flag from the current paint flags.
            this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        this.paintFlags = flags
    }

    /**
     * Underlines the text of a TextView, or removes the underline.
     * @param underlined Whether the text should be underlined.
     */
    @JvmStatic
    fun TextView.setUnderlined(underlined: Boolean) {
        this.paintFlags = if (underlined) {
            this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            this.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /**
     * Runs the pulse effect on a view when [changes] is true.
     * @param changes A trigger to run the effect.
     */
    @JvmStatic
    fun View.setViewPulse(changes: Boolean) {
        if (changes) {
            AppUtils.pulseView(this)
        }
    }

    /**
     * Sets text on various types of views. Null text leaves the view unchanged.
     * @param text The String to set.
     */
    @JvmStatic
    fun View.setTextForView(text: String?) {
        if (text == null) return
        // Views that are not TextViews or their subclasses are ignored silently.
        when {
            this is TextView -> { // Use "this is Type" for clean code and safe casts.
                this.text = text
            }

            this is Button -> {
                this.text = text
            }

            this is EditText -> {
                this.setText(text)
            }

            this is MaterialButton -> {
                this.text = text
            }

            this is AppCompatRadioButton -> {
                this.text = text
            }
        }
    }

    /**
     * Strings containing "http" and File objects are loaded with loadImageNoResize;
     * other strings are treated as slider names. Null shows the placeholder.
     */
    fun loadImageOrDrawable(
        view: ImageView,
        resource: Any?,
        placeholder: Drawable?,
        sign: Long
    ) {
        // Unlike loadImage, remote strings and files here are loaded without a size request.
        // Unrecognised types are ignored.
        when (resource) {
            null -> {
                // If no resource is provided, just set the placeholder drawable.
                view.setImageDrawable(placeholder)
            }

            is String -> {
                // If the image is not a URL (e.g., "slider1"), assume it is a local drawable.
                if (!resource.contains("http")) {
                    loadSliderImage(view, resource, placeholder)
                } else {
                    // If it is a URL, load it without resizing.
                    loadImageNoResize(resource, placeholder, view, sign)
                }
            }

            is File -> {
                // If it's a File, load it without resizing.
                loadImageNoResize(resource, placeholder, view, sign)
            }
        }
    }
}
