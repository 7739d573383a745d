/*
 * Shows a dialog listing GenericData entries and reports the one picked through a
 * ResponseCallback. The chained setters only store values. setupDialog then inflates the layout,
 * wires the buttons and builds the list from whatever items were stored by then. Tapping a row
 * records it as the selection and clicks Done in code, which dismisses the dialog and hands the
 * selection to the callback.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.adapter.BottomListAdapter
import app.ui.binding.ListDialogBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.ui.model.GenericData
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayList

class QuantityBottomSheet : DialogFragment(), View.OnClickListener, View.OnTouchListener, ItemClickListener {
    private var binding: ListDialogBinding? = null
    private var callback: ResponseCallback? = null
    private var touched : Boolean = false
    private var items: ArrayList<GenericData>? = null
    private var selectedItem: GenericData? = null
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
            {
                dismiss()
            }else if (newState == BottomSheetBehavior.STATE_DRAGGING){
                if (!AppUtils.actions.canScrollUp(binding!!.listView)) {
                } else if (touched == true) {
                }
            }
        }
    }

    /**
     * Runs from setupDialog and does nothing when the fragment is not attached or no items were
     * set. In that case showItems never runs and the list keeps its layout-defined visibility.
     */
    private fun loadItems() {
        if (isAdded) {
            items?.let {
                showItems(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding!!.btnDone.setOnClickListener(this)
        binding!!.btnCancel.setOnClickListener(this)
        binding!!.layoutTop.setOnTouchListener(this)
        // The title is the fragment tag given when the dialog is shown, so a null tag leaves the
        // title empty.
        binding!!.txtTitle.text = tag
        binding!!.btnCancel.visibility = View.VISIBLE
    }

    private fun showItems(items: ArrayList<GenericData>) {
        this.items = items
        // The saved selection is applied only when the adapter is first created. Later calls swap
        // the rows without reapplying it.
        if (binding!!.listView.adapter == null) {
            binding!!.listView.adapter = BottomListAdapter(items, this)
            (binding!!.listView.adapter as BottomListAdapter).selectItem(selectedItem)
        } else {
            (binding!!.listView.adapter as BottomListAdapter).setItems(items)
        }
        binding!!.listView.visibility = View.VISIBLE
    }

    /**
     * Only stores the list. Rows are built in setupDialog, so this must be called before the
     * dialog is shown to have any effect.
     */
    fun setItems(items: ArrayList<GenericData>?): QuantityBottomSheet {
        this.items = items
        return this
    }

    fun setCallback(callback: ResponseCallback?): QuantityBottomSheet {
        this.callback = callback
        return this
    }

    fun setSelectedItem(selectedItem: GenericData?): QuantityBottomSheet {
        this.selectedItem = selectedItem
        return this
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.bottom_sheet_for_qauntity, null, false
        )
        dialog.setContentView(binding!!.root)
        // The window and the container around the inflated root are both made transparent, so only
        // the layout's own background is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (binding?.root?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupListeners()
        loadItems()
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> dismiss()
            R.id.btnDone -> {
                dismiss()
                // The dialog is dismissed first. The callback fires only when a row has been
                // chosen, so Done with no selection just closes the dialog.
                if (callback != null && selectedItem != null) {
                    callback?.response(selectedItem)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg data: Any?) {
        // Picking a row completes the dialog at once. The first vararg is taken as the chosen
        // item, then Done is clicked in code.
        selectedItem = data[0] as GenericData?
        binding!!.btnDone.performClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true consumes every event on the top area, so touches there never reach the
        // views beneath it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touched = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touched = false
        }
        return true
    }



}
