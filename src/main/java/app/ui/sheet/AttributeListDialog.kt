/*
 * Shows a list of AttributeValue items in a bottom sheet and reports the one chosen to a
 * ResponseCallback. A caller chains setValues, setListener and setSelectedValue before the dialog
 * is shown. setupDialog then inflates the layout, takes the BottomSheetBehavior from the parent
 * CoordinatorLayout params, and binds the views and the values. Tapping an item stores it and
 * clicks the done view, whose handler hides the sheet and passes the value on. The sheet callback
 * dismisses the fragment once the sheet reaches the hidden state, while touches on the top area
 * set a flag that its drag handling reads.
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
import app.ui.adapter.AttributeValueAdapter
import app.ui.binding.BaseListDialogBinding
import com.belbera.app.ui.model.AttributeValue
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import kotlin.math.roundToInt

class AttributeListDialog : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener, ItemClickListener {
    private var selectedValue: AttributeValue? = null
    private var values: ArrayList<AttributeValue>? = null
    /**
     * Runs last in setupDialog, after the binding exists, because bindValues writes to the list
     * view.
     */
    private fun applyValues() {
        // A sheet the system recreates has not had its setters called again, so it has no values
        // and no listener to report to: it closes instead of showing.
        values?.let { bindValues(it) } ?: dismiss()
    }

    @SuppressLint("ClickableViewAccessibility") private fun bindViews() {
        // In this binding titleText holds the @btnDone view and doneText the @txtTitle view.
        binding.let{it!!}.closeImage.setOnClickListener(this)
        binding.let{it!!}.titleText.setOnClickListener(this)
        binding.let{it!!}.layoutTop.setOnTouchListener(this)
        // The tag given when the fragment was shown becomes the sheet's title text.
        binding.let{it!!}.doneText.text = tag
        binding.let{it!!}.closeImage.visibility = View.VISIBLE
        binding.let{it!!}.progressBar.visibility = View.GONE
    }

    private fun bindValues(values: ArrayList<AttributeValue>) {
        this.values = values
        // The first bind creates the adapter and passes it the preset selectedValue through
        // selectAndRefresh; later binds reuse that adapter through setValues instead of replacing
        // it.
        if (binding.let{it!!}.listView.adapter == null) {
            binding.let{it!!}.listView.adapter = AttributeValueAdapter(values, this)
            (binding.let{it!!}.listView.adapter as AttributeValueAdapter?)!!.selectAndRefresh(selectedValue)
        } else {
            (binding.let{it!!}.listView.adapter as AttributeValueAdapter?)!!.setValues(values)
        }
        binding.let{it!!}.listView.visibility = View.VISIBLE
    }

    // Picking a value confirms it right away through the done button
    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg objects: Any?) {
        // The adapter's first extra argument is taken as the picked value; if it is null, done
        // hides the sheet without reporting anything.
        selectedValue = objects[0] as AttributeValue?
        binding.let{it!!}.titleText.performClick()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both branches only hide the sheet; the dismissal itself happens in sheetCallback
            // when it sees STATE_HIDDEN.
            R.id.btnCancel -> behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            R.id.btnDone -> {
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                // The value is reported only when both a listener and a value exist, so with
                // nothing picked the sheet closes silently.
                if (listener != null && selectedValue != null) listener!!.response(
                    selectedValue
                )
            }
        }
    }

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the top area; while it is set, a
     * drag is allowed to move the sheet.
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
                    if (AppUtils.actions.canScrollUp(binding.let{it!!}.listView) && !touching) {
                        behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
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
        // Returning true claims ACTION_DOWN, which a view must do to receive the rest of the
        // gesture and so see the UP or CANCEL that clears the flag.
        return true
    }

    private var listener: ResponseCallback? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var binding: BaseListDialogBinding? = null
    /**
     * Inflates with no parent, and setContentView then places the root inside the sheet container,
     * so root.parent can only be read after that call.
     */
    @SuppressLint("RestrictedApi") override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_for_list_view,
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
        applyValues()
    }

    /**
     * Builder-style setters return this for chaining; values take effect only when setupDialog
     * runs, and setting them later only stores them.
     */
    fun setValues(values: ArrayList<AttributeValue>?): AttributeListDialog {
        this.values = values
        return this
    }

    fun setListener(listener: ResponseCallback?): AttributeListDialog {
        this.listener = listener
        return this
    }

    /**
     * Serves both as the item the adapter first selects and as the value that done reports if the
     * user taps nothing.
     */
    fun setSelectedValue(selectedValue: AttributeValue?): AttributeListDialog {
        this.selectedValue = selectedValue
        return this
    }
}
