/*
 * Presents a bottom sheet for returning an order, with an order spinner, a reason list, a
 * free-text reason field and a submit button. setupDialog inflates the layout, finds the sheet's
 * BottomSheetBehavior, wires the listeners and fills the spinner and the reason list. Selecting a
 * reason row stores it through onItemClick. Submitting checks that a reason was picked and text
 * was entered, then hides the sheet and notifies the callback. Hiding the sheet, whether by button
 * or by swipe, ends in dismiss through the registered state callback.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.ui.adapter.ReasonAdapter
import app.ui.binding.OrderCancelBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import app.util.math.MathHelper
import com.belbera.app.ui.model.Order
import com.belbera.app.ui.model.Reason
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReturnOrderBottomSheet : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener, ItemClickListener {
    private var binding: OrderCancelBinding? = null

    private var callback: ResponseCallback? = null
    private var touched : Boolean = false
    private var behavior: BottomSheetBehavior<*>? = null
    private var order: Order? = null
    private var selectedReason: Reason? = null
    /**
     * Registered on the behavior in setupDialog. It turns any move into the hidden state into a
     * dismiss, so both a swipe and a state change set in code close the fragment.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }
    }



    /**
     * Fails when the text field is empty or no reason row has been selected, and then shows an
     * error on the text field. A selected reason with empty text still fails.
     */
    private fun validateReason(): Boolean {
        var valid = false
        if (binding!!.reasonEdit.getText()?.isEmpty()!! || selectedReason == null) {
            binding!!.reasonEdit.error = getString(R.string.please_enter_your_reason)
        } else {
            valid = true
        }
        return valid
    }

    private fun loadReasons() {
        setupOrderSpinner()
        // The reason list comes from SampleData and is modified in place by showReasons.
        showReasons(SampleData(context!!).reasons)
    }

    private fun setupOrderSpinner() {
        val array = ArrayList<String?>()
        // Without an order, the spinner holds four fixed IDs plus the fallback ID added below,
        // five entries in all. With an order, it holds only that order's id, which must be
        // non-null.
        if (order == null) {
            array.add("FOIN-8766657656")
            array.add("FOIN-4423316590")
            array.add("FOIN-6657665435")
            array.add("FOIN-2444352343")
        }
        array.add(if (order != null) order!!.id!! else "FOIN-9987646543")
        val adapter = ArrayAdapter(context!!, R.layout.simple_spinner_dropdown_item, array)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding!!.orderSpinner.setAdapter(adapter)
    }

    private fun showReasons(reasons: ArrayList<Reason>?) {
        if (reasons != null && !reasons.isEmpty()) {
            // The extra entry is appended before the size check, so the check counts it. For
            // example, six loaded reasons become seven and trigger the height cap.
            reasons.add(Reason("-1", "Other Reason"))
            if (reasons.size > 6) {
                var params: ViewGroup.LayoutParams? = null
                if (binding != null && binding!!.orderList != null) {
                    params = binding!!.orderList.getLayoutParams()
                }
                if (params != null) {
                    // Caps the list height at about a third of the screen height. For example, a
                    // 1920-pixel screen gives 1920 / 3.01 ≈ 637.9, which is then passed to
                    // MathHelper.convertDouble.
                    params.height = MathHelper.convertDouble(AppUtils.actions.getScreenHeight(context!!) / 3.01)
                }
            }
            if (binding!!.getOrderAdapter() == null) {
                binding!!.setOrderAdapter(ReasonAdapter(reasons, this))
            } else {
                binding!!.getOrderAdapter()?.setReasons(reasons)
            }
            if (binding != null && binding!!.orderList != null) {
                // After a 20 ms delay, clicks the first child row of the list, giving the list
                // time to create its children. If no child exists yet, nothing is clicked.
                binding!!.orderList.postDelayed(object : Runnable {
                    override fun run() {
                        if (binding != null && binding!!.orderList != null) {
                            val view = binding!!.orderList.getChildAt(0)
                            view?.performClick()
                        }
                    }
                }, 20)
            }
        }
    }

    fun setOrder(order: Order?): ReturnOrderBottomSheet {
        this.order = order
        return this
    }

    fun setCallback(callback: ResponseCallback?): ReturnOrderBottomSheet {
        this.callback = callback
        return this
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.bottom_sheet_return_order, null, false
        )
        dialog.setContentView(binding!!.root)
        // The inflated root's parent is the sheet container, whose CoordinatorLayout params carry
        // the behavior. The cast throws if that parent uses other params.
        val layoutParams: CoordinatorLayout.LayoutParams? = (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams!!.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            this.behavior = behavior as BottomSheetBehavior<*>
            // The peek height equals the screen height, so the collapsed state already shows as
            // much of the sheet as the screen allows.
            this.behavior!!.peekHeight = MathHelper.convertDouble(AppUtils.actions.getScreenHeight(context!!) / 1.0)
            this.behavior!!.addBottomSheetCallback(bottomSheetCallback)
        }
        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupListeners()
        loadReasons()
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding!!.closeIcon.setOnClickListener(this)
        binding!!.submitButton.setOnClickListener(this)
        binding!!.layoutTop.setOnTouchListener(this)
        binding!!.titleText.text = tag
        binding!!.closeIcon.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both branches hide the sheet through the behavior rather than calling dismiss,
            // relying on bottomSheetCallback. This requires that behavior was found in
            // setupDialog.
            R.id.btnCancel -> behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            R.id.btnSubmit -> if (validateReason()) {
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                if (callback != null) {
                    // The callback receives null, not the selected reason or the entered text.
                    callback!!.response(null)
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Tracks whether a press on the top area is in progress. Returning true consumes every
        // event there.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touched = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touched = false
        }
        return true

    }

    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg data: Any?) {
        // Casts without a null check, so the first vararg must be a non-null Reason. This stored
        // choice is what validateReason checks.
        selectedReason = data[0] as Reason
    }
}
