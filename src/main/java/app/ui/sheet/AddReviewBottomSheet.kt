/*
 * Shows a bottom sheet dialog with a data-bound layout, a product bound into it, and an optional
 * callback that fires on submit. Callers chain setProduct and setListener before the dialog is set
 * up, because setupDialog inflates the binding and binds the product only once. Submit and cancel
 * clicks ask the sheet behavior to hide. The behavior callback then dismisses the fragment once
 * the hidden state is reported.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProductItemBinding4
import app.ui.listener.ResponseCallback
import com.belbera.app.ui.model.Product
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A BottomSheetDialogFragment for adding a product review.
 */
class AddReviewBottomSheet() : BottomSheetDialogFragment(), View.OnClickListener,
    View.OnTouchListener {

    // SECTION: Member Variables
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Null until setupDialog inflates the layout; every use goes through !!, so setupViews and
     * bindProduct must run after inflation.
     */
    private var binding: ProductItemBinding4? = null
    private var listener: ResponseCallback? = null
    /**
     * Read only in bindProduct during setupDialog, so a product set later is not shown.
     */
    private var product: Product? = null
    private var isTouching = false

    // SECTION: Listeners and Callbacks
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {}
                BottomSheetBehavior.STATE_DRAGGING -> {}
                BottomSheetBehavior.STATE_COLLAPSED -> {}
                // Reached after a click requests STATE_HIDDEN or the user drags the sheet away;
                // dismissing here keeps a hidden sheet from leaving the dialog open.
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                else -> {}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Initializes the data binding and sets up the Dialog's view.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate<ProductItemBinding4>(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_add_review,
            null,
            false
        )
        dialog.setContentView(binding!!.root)
        // The root's parent is the sheet container the dialog wraps around the content; its
        // CoordinatorLayout params carry the behavior, and the casts throw if that parent has
        // other params.
        val params = (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        // If no BottomSheetBehavior is found, the field stays null, and onClick relies on it
        // through !!.
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            this.behavior = behavior
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }
        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
        bindProduct()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        binding!!.imageView.setOnClickListener(this)
        binding!!.button.setOnClickListener(this)
        // The fragment's tag, given when it is shown, becomes the heading text.
        binding!!.textView.text = tag
        binding!!.layoutTwo.setOnTouchListener(this)
        binding!!.imageView.visibility = View.VISIBLE
    }

    private fun bindProduct() {
        binding!!.setProduct(product)
    }

    fun setProduct(product: Product?): AddReviewBottomSheet {
        this.product = product
        return this
    }

    fun setListener(listener: ResponseCallback?): AddReviewBottomSheet {
        this.listener = listener
        return this
    }

    /* ******************** Touch listener ************************** */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            isTouching = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isTouching = false
        }
        // Returning true consumes every touch on layoutTwo, so it does not pass through to views
        // behind it.
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSubmit -> {
                // Hiding instead of calling dismiss directly lets bottomSheetCallback dismiss the
                // fragment when STATE_HIDDEN is reported.
                behavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                if (listener != null) {
                    listener!!.response(null)
                }
            }

            R.id.btnCancel -> behavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
