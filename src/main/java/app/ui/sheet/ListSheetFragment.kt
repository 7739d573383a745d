/*
 * Shows a bottom sheet with a single-choice list of GenericData items and reports the item picked.
 * setupDialog inflates the layout, configures the sheet behavior and wires listeners, then shows
 * the items given through setItems. Because applyItems dereferences items with !!, setItems must
 * be called before the sheet is shown. A row click stores selectedItem and clicks the done view in
 * code, so picking an item closes the sheet and passes the item to the callback in one step. The
 * top layout's touch listener tracks whether a finger is down, and the drag callback reads this to
 * decide whether to push the sheet back to expanded.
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
import app.ui.adapter.BottomListAdapter
import app.ui.binding.BaseListDialogBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.ui.model.GenericData
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

class ListSheetFragment : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener, ItemClickListener {

    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var binding: BaseListDialogBinding
    private var items: ArrayList<GenericData>? = null
    private var selectedItem: GenericData? = null
    private var isTouching: Boolean = false
    private var callback: ResponseCallback? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // During a drag, if the list can still scroll up and no finger rests on the top
                // layout, the sheet is forced back to expanded so the list scrolls instead of
                // collapsing the sheet.
                if (AppUtils.actions.canScrollUp(binding.listView) && !isTouching) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Inflate view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_for_list_view, null, false)
        dialog.setContentView(binding.root)

        // Setting bottom sheet behavior
        val params = (binding.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val coordinatorBehaviour = params.behavior
        if (coordinatorBehaviour is BottomSheetBehavior<*>) {
            behavior = coordinatorBehaviour
            // Example: a 2300 px screen gives 2300 / 1.15 = 2000 px of peek height.
            behavior.peekHeight = (AppUtils.actions.getScreenHeight(context!!).toDouble() / 1.15).roundToInt()
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }

        // Удаляем закругленные углы родительского контейнера
        val bottomSheet = binding.root.parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        // Set listeners
        setupListeners()

        // apply items
         applyItems()
    }

    /**
     * Init items adapter
     */
    private fun applyItems() {
        updateList(items!!)
    }

    /**
     * Setup listeners
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // In this binding titleText holds the @btnDone view and doneText the @txtTitle view.
        binding.closeImage.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.layoutTop.setOnTouchListener(this)

        // Shows the fragment's tag, the one given when the sheet was shown, as the title.
        binding.doneText.text = tag
        binding.closeImage.visibility = View.VISIBLE
    }

    /**
     * Update list
     */
    private fun updateList(items: ArrayList<GenericData>) {
        this.items = items
        // The first call creates the adapter and applies the stored selection; later calls only
        // swap the items and leave the selection as the adapter holds it.
        if (binding.listView.adapter == null) {
            binding.listView.adapter = BottomListAdapter(items, this)
            (binding.listView.adapter as BottomListAdapter).selectItem(selectedItem)
        } else {
            (binding.listView.adapter as BottomListAdapter).setItems(items)
        }
        binding.listView.visibility = View.VISIBLE
    }

    override fun onItemClick(view: View?, position: Int?, itemId: Int?, vararg data: Any?) {
        // The cast allows null; a null item leaves selectedItem null, so done closes without
        // calling back.
        selectedItem = (data[0] as GenericData?)
        // Routes through onClick with the done view's id, so a selection closes the sheet and
        // reports the item at once.
        binding.titleText.performClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                // 0 btn close
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            R.id.btnDone -> {
                // 1 btn done
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                // Reports only when an item was chosen and a callback is set; otherwise done just
                // hides the sheet.
                if (callback != null && selectedItem != null) {
                    callback?.response(selectedItem)
                }
            }
        }
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { isTouching = true }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { isTouching = false }
        }
        // Returns true so the top layout consumes its own touch events while the flag is tracked.
        return true
    }

    /**
     * Setters
     */
    fun setItems(items: ArrayList<GenericData>?) : ListSheetFragment = apply {
        this.items = items
    }
    fun setCallback(callback: ResponseCallback?) : ListSheetFragment = apply {
        this.callback = callback
    }

}
