/*
 * Loads cancellation reasons from a server endpoint into a bottom sheet and lets the user pick one
 * or type their own, then hands the text to a ResponseCallback. setupDialog builds the sheet and
 * binds the views, then calls fetchReasons. The request answers through onListResult, which hides
 * the header area and passes the list, or null for a failed status, on to onReasonsLoaded and
 * showReasons. showReasons appends an "Other Reason" entry, sizes and fills the list, and clicks
 * the first row after a short delay. Item clicks switch the text field on or off, and submit
 * validates before reporting either the typed text or the chosen reason's name.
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
import app.ui.adapter.ReasonAdapter
import app.ui.binding.AbstractOrderBinding
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Order
import com.belbera.app.ui.model.Reason
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import kotlin.math.roundToInt

class CancelReasonDialog : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener, ItemClickListener, ApiRequest.ListCallback {
    private var order: Order? = null
    /**
     * The content stays INVISIBLE, keeping its space, and the header stays visible until
     * onListResult hides it.
     */
    private fun fetchReasons() {
        binding.let{it!!}.contentLayout.visibility = View.INVISIBLE
        binding.let{it!!}.headerLayout.visibility = View.VISIBLE
        ApiRequest()
            .setContext(context.let{it!!}!!)
            .setEndpoint("https://api.store.example/api/setting/reasonofcancellation/list")
            .setJsonBody(null)
            .setListCallback(this)
            .execute()
    }

    private var selectedReason: Reason? = null
    /**
     * Passes when the field has text or a reason is selected; choosing the "-1" entry clears
     * selectedReason, so that case needs typed text.
     */
    private fun isReasonValid(): Boolean {
        var isValid = true
        if (binding.let{it!!}.searchField.text?.isEmpty()!! && selectedReason == null) {
            binding.let{it!!}.searchField.error = getString(R.string.please_enter_your_reason)
            isValid = false
        }
        return isValid
    }

    @SuppressLint("ClickableViewAccessibility") private fun bindViews() {
        binding.let{it!!}.imageView.setOnClickListener(this)
        binding.let{it!!}.actionButton.setOnClickListener(this)
        binding.let{it!!}.emptyLayout.setOnTouchListener(this)
        binding.let{it!!}.titleText.text = tag
        binding.let{it!!}.imageView.visibility = View.VISIBLE
    }

    private fun onReasonsLoaded(reasons: ArrayList<Reason>?) {
        binding.let{it!!}.contentLayout.visibility = View.VISIBLE
        // Hands the order stored by setOrder to the layout's data binding, so setOrder must be
        // called before the result arrives.
        binding.let{it!!}.setOrder(order)
        showReasons(reasons)
    }

    private fun showReasons(reasons: ArrayList<Reason>?) {
        if (reasons == null || reasons.isEmpty()) binding.let{it!!}.sectionLayout.visibility = View.GONE else {
            binding.let{it!!}.sectionLayout.visibility = View.VISIBLE
            // The extra entry is appended to the received list itself and always sits last.
            reasons.add(Reason("-1", "Other Reason"))
            // Counting the added entry, more than 6 rows fixes the list height at the screen
            // height divided by 3.01, for example 2300 px gives 764 px; shorter lists keep their
            // layout height.
            if (reasons.size > 6) {
                val params =
                    binding?.itemsList?.layoutParams
                params?.let {
                    params.height = (AppUtils.actions.getScreenHeight(
                        context!!
                    ) / 3.01).roundToInt()
                }
            }
            // listItem is a binding variable holding the adapter: the first load creates it, and
            // later loads refill it through setReasons.
            if (binding.let{it!!}.listItem == null) binding.let{it!!}.listItem = ReasonAdapter(reasons, this) else binding.let{it!!}.listItem
                ?.setReasons(reasons)
            // Select the first reason once the list has been laid out
            binding?.let { binding ->
                binding.itemsList?.postDelayed({
                    // The 20 ms delay lets the list lay out its rows first.
                    selectFirstReason()
                }, 20)
            }
        }
    }


    /**
     * Clicks the first row's view as if tapped; if no row has been laid out yet, getChildAt
     * returns null and nothing happens.
     */
    private fun selectFirstReason(){
        val view = binding?.itemsList?.getChildAt(0)
        view?.run {
            performClick()
        }
    }
    override fun <T : Any?> onListResult(url: String?, status: String?, result: List<T>?) {
        // The reply can arrive after the fragment is removed, and then the binding is not touched.
        if(isAdded){
            if (url == "https://api.store.example/api/setting/reasonofcancellation/list") {
                binding.let{it!!}.headerLayout.visibility = View.GONE

                // Only the "SFD" status counts as success; any other status shows the content with
                // the reason section hidden.
                if ("SFD" == status) {
                    onReasonsLoaded((result as ArrayList<Reason>))
                } else onReasonsLoaded(null)
            }
        }
    }

    // The "-1" entry stands for a reason typed in by the user
    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg objects: Any?) {
        selectedReason = objects[0] as Reason
        // The field is enabled and at full opacity only for the "-1" entry; any other pick clears
        // it and dims it to 0.7.
        if (selectedReason!!.id == "-1") {
            binding.let{it!!}.searchField.isEnabled = true
            binding.let{it!!}.searchField.alpha = 1.0f
            selectedReason = null
        } else {
            binding.let{it!!}.searchField.isEnabled = false
            binding.let{it!!}.searchField.setText("")
            binding.let{it!!}.searchField.alpha = 0.7f
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> behavior!!.state =
                BottomSheetBehavior.STATE_HIDDEN
            // When the field is empty, isReasonValid guarantees selectedReason is set, so its name
            // is reported; otherwise the typed text is.
            R.id.btnSubmit -> if (isReasonValid()) {
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                if (listener != null) listener!!.response(
                    if (binding.let{it!!}.searchField.text?.isEmpty()!!) selectedReason!!.name else binding.let{it!!}.searchField.text?.toString()!!
                )
            }
        }
    }

    /**
     * Set by onTouch on the empty area, and read by sheetCallback so that drags starting there can
     * move the sheet.
     */
    private var touching = false
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Keep the sheet expanded while the list itself is being scrolled
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss() else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Snaps back to expanded when canScrollUp reports true for the list and the
                    // drag did not start on the empty area.
                    if (AppUtils.actions.canScrollUp(binding.let{it!!}.itemsList) && !touching) {
                        behavior!!.state =
                            BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility") override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) touching = true else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) touching =
            false
        // Claims the whole gesture so the UP or CANCEL that clears touching reaches this view.
        return true
    }

    private var listener: ResponseCallback? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var binding: AbstractOrderBinding? = null
    /**
     * Uses the same sheet setup as the attribute list, with the cancel-order layout; the fetch
     * runs last, once views and listeners are bound.
     */
    @SuppressLint("RestrictedApi") override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_cancel_order,
            null,
            false
        )
        dialog.setContentView(binding.let{it!!}.root)
        val parent = binding.let{it!!}.root
            .parent as View
        val layoutParams = parent.layoutParams
        val params = layoutParams as CoordinatorLayout.LayoutParams
        val tmpBehavior: CoordinatorLayout.Behavior<*>? = params.behavior
        if (tmpBehavior != null && tmpBehavior is BottomSheetBehavior<*>) {
            behavior = tmpBehavior
            // Peek height is the screen height divided by 1.15, for example 2300 px gives 2000 px.
            behavior!!.peekHeight = (AppUtils.actions.getScreenHeight(
                context.let{it!!}!!
            ) / 1.15).roundToInt()
            behavior!!.addBottomSheetCallback(sheetCallback)
        }
        (binding.let{it!!}.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        bindViews()
        fetchReasons()
    }

    /**
     * Returns this for chaining with setListener before the dialog is shown.
     */
    fun setOrder(order: Order?): CancelReasonDialog {
        this.order = order
        return this
    }

    fun setListener(listener: ResponseCallback?): CancelReasonDialog {
        this.listener = listener
        return this
    }
}
