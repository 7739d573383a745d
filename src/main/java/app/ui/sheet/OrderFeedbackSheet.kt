/*
 * Shows a bottom sheet where the user rates an order on four rating bars, may add a comment, and
 * posts the scores to an order feedback endpoint. Call withOrder and withListener before showing;
 * setupDialog then inflates the layout, captures the sheet behavior and wires the views. When an
 * item click delivers a Reason, the comment box is unlocked only for the id "-1". The submit click
 * shows a loading overlay and calls submitFeedback. Its response callback marks the order, hides
 * the sheet and notifies the listener with null, and hiding leads to dismiss through the state
 * callback.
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
import app.ui.binding.ReviewFormBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Order
import com.belbera.app.ui.model.Reason
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import kotlin.math.roundToInt

class OrderFeedbackSheet : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener,
    ItemClickListener {
    private var listener: ResponseCallback? = null
    /**
     * Must be set before submit, because submitFeedback dereferences both the order and its id
     * with !!.
     */
    private var order: Order? = null
    private var binding: ReviewFormBinding? = null
    private var behavior: BottomSheetBehavior<*>? = null

    private var touchActive = false

    fun withOrder(order: Order?): OrderFeedbackSheet {
        this.order = order
        return this
    }

    fun withListener(listener: ResponseCallback?): OrderFeedbackSheet {
        this.listener = listener
        return this
    }

    /**
     * Submit disables imageView and shows the loading overlay before the request starts. The
     * overlay is hidden again only inside the response callback.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                binding!!.imageView.isEnabled = false
                binding!!.loadingLayout.visibility = View.VISIBLE
                submitFeedback()
            }
            R.id.btnCancel -> {
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * data[0] must be a Reason. The id "-1" unlocks the comment box at full opacity. Any other id
     * locks it, clears its text and dims it to 0.7, so submitFeedback then sends an empty comment.
     */
    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg data: Any) {
        val reason: Reason = data[0] as Reason
        if (reason.id.equals("-1")) {
            binding!!.commentEdit.isEnabled = true
            binding!!.commentEdit.alpha = 1f
        } else {
            binding!!.commentEdit.isEnabled = false
            binding!!.commentEdit.setText("")
            binding!!.commentEdit.alpha = 0.7f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, newState: Float) {}
            // Every route to STATE_HIDDEN ends in dismiss(), including cancel and the submit
            // response.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.bottom_sheet_order_feedback, null, false
        )
        dialog.setContentView(binding!!.root)

        val params =
            (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            this.behavior = behavior
            this.behavior!!.peekHeight =
                (AppUtils.actions.getScreenHeight(context!!) / 1.0).roundToInt()
            this.behavior!!.addBottomSheetCallback(sheetCallback)
        }

        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
        initDefaults()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) touchActive = true else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) touchActive =
            false
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        binding!!.imageView.setOnClickListener(this)
        binding!!.btnSubmit.setOnClickListener(this)
        binding!!.topLayout.setOnTouchListener(this)
        // The fragment tag given at show time becomes the title.
        binding!!.titleText.text = tag
        binding!!.imageView.visibility = View.VISIBLE
    }

    private fun initDefaults() {
    }

    /**
     * Each rating is sent as its toString text, so a value of 4 becomes "4.0". The comment is sent
     * even when it is empty.
     */
    private fun submitFeedback() {
        val json = JSONObject()
        json.put("orderId", order!!.id!!)
        json.put("comment", binding!!.commentEdit.text.toString())
        json.put(
            "reviewDeliveryOverallService",
            binding!!.orderDeliveryRating.rating.toString()
        )
        json.put(
            "reviewProductHandellingByDeliveryAgent",
            binding!!.productHandlingRating.rating.toString()
        )
        json.put("reviewDeliveryTimings", binding!!.deliveryTimingsRating.rating.toString())
        json.put("reviewDeliveryAgent", binding!!.deliveryAgentRating.rating.toString())


        // Posts the JSON body to the feedback endpoint. Only this callback hides the loading
        // overlay and closes the sheet.
        ApiRequest().setContext(context!!)
            .setEndpoint("https://api.store.example/api/order/feedback").setJsonBody(json)
            .setCallback(object : ApiRequest.ResponseCallback {
                override fun <T : Any?> response(endpoint: String?, response: String?, data: T?) {
                    // The safe call skips the toast when the fragment no longer has a context.
                    context?.let { AppUtils.actions.showToast(it, "Your order feedback was sent successfully.") }
                    // Changes the Order object passed to withOrder, because the listener itself
                    // receives only null.
                    order!!.hasSentFeedback = true
                    binding!!.loadingLayout.visibility = View.GONE
                    behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    if (listener != null) listener!!.response(null)
                }
            }).execute()
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private fun clearViewCache() {
        viewCache.clear()
    }
}
