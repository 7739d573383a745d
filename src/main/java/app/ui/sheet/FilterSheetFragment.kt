/*
 * Shows a bottom-sheet dialog for editing a filter made of filter types, discount options,
 * categories, a price range and a quantity. setupDialog inflates the layout and hooks into the
 * sheet's behavior. initData then fills any empty lists in filterData from SampleData and binds
 * their adapters, and setupListeners loads the stored prices and quantity into the range bars.
 * Range changes and item clicks write straight back into that same filterData object. Apply passes
 * it to the callback, clear passes null, and every move to the hidden state dismisses the dialog.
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
import app.ui.adapter.FilterCategoryAdapter
import app.ui.adapter.GenericDataAdapter
import app.ui.adapter.FilterTypeAdapter
import app.ui.binding.FilterFragmentBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.ui.model.Category
import com.belbera.app.ui.model.FilterData
import com.belbera.app.ui.model.GenericData
import com.belbera.app.ui.model.Type
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlin.math.roundToInt

class FilterSheetFragment : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener,
    ItemClickListener {

    /**
     * Assigned in setupDialog only when the parent's layout behavior is a BottomSheetBehavior;
     * onClick relies on it being set.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var binding: FilterFragmentBinding
    /**
     * Read once in setupDialog, which creates an empty FilterData when none was given, so the
     * object passed to setFilterData is the one edited in place.
     */
    private var filterData: FilterData? = null
    private var isTouching: Boolean = false
    private var callback: ResponseCallback? = null

    /**
     * Turns every transition to STATE_HIDDEN into dismiss(), so the buttons only need to hide the
     * sheet to close the dialog.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Inflate view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_filter, null, false)
        dialog.setContentView(binding.root)

        // Setting bottom sheet behavior
        val params = (binding.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val coordinatorBehaviour = params.behavior
        if (coordinatorBehaviour is BottomSheetBehavior<*>) {
            behavior = coordinatorBehaviour
            // Peek height equals the full screen height, so the sheet opens at its full height
            // rather than partly collapsed.
            behavior.peekHeight = AppUtils.actions.getScreenHeight(context!!) / 1
            // Update category layout height
            binding.categoryLayout.layoutParams.height =
                (AppUtils.actions.getScreenHeight(context!!).toDouble() / 1.105).roundToInt()
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }

        // Удаляем закругленные углы родительского контейнера
        val bottomSheet = binding.root.parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)


        // Init
        initData()

        // Set listeners
        setupListeners()
    }

    /**
     * Load categories
     */
    private fun loadCategories() {
        // Replaces the list only when it is null or empty, so categories supplied by the caller
        // are kept.
        if (filterData?.categories.isNullOrEmpty()) {
            filterData?.categories = SampleData(context!!).categories!!
        }
        binding.setBrandAdapter(FilterCategoryAdapter(filterData?.categories!!, 2, this))
    }

    /**
     * Setup listeners
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.closeButton.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)
        binding.applyButton.setOnClickListener(this)

        // Seeds the bar from the stored values before its listener is attached, so this call
        // cannot reach the listener below.
        binding.priceRangeBar.setProgress(filterData!!.minPrice.toFloat(), filterData!!.maxPrice.toFloat())
        binding.priceRangeBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(bar: RangeSeekBar?, f: Float, f1: Float, z1: Boolean) {
                // toInt truncates, so a thumb at 12.7 stores 12.
                filterData?.minPrice = f.toInt()
                filterData?.maxPrice = f1.toInt()
            }

            override fun onStartTrackingTouch(bar: RangeSeekBar?, z1: Boolean) {}

            override fun onStopTrackingTouch(bar: RangeSeekBar?, z1: Boolean) {}
        })

        binding.quantityRangeBar.setProgress(filterData!!.quantity.toFloat())
        binding.quantityRangeBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(bar: RangeSeekBar?, f: Float, f1: Float, z1: Boolean) {
                // Only the first value is used; the quantity bar is treated as a single value.
                filterData?.quantity = f.toInt()
            }

            override fun onStartTrackingTouch(bar: RangeSeekBar?, z1: Boolean) {}

            override fun onStopTrackingTouch(bar: RangeSeekBar?, z1: Boolean) {}
        })
    }

    /**
     * Init data
     */
    private fun initData() {
        // Guarantees a non-null filterData for the !! dereferences in the loaders and
        // setupListeners.
        if (filterData == null) { filterData = FilterData() }
        binding.setFilterData(filterData)
        // Runs before the other loaders because it sets selectedType, whose counter onItemClick
        // changes.
        loadFilterTypes()
        loadDiscountTypes()
        // category
        loadCategories()
    }

    /**
     * Load discount types
     */
    private fun loadDiscountTypes() {
        if (filterData?.discountType.isNullOrEmpty()) {
            filterData?.discountType = SampleData(context!!).discountOptions
        }
        binding.setSizeAdapter(GenericDataAdapter(filterData?.discountType!!, 1, this))
    }

    /**
     * Load filter types
     */
    private fun loadFilterTypes() {
        if (filterData?.filterTypes.isNullOrEmpty()) {
            filterData?.filterTypes = SampleData(context!!).types!!
        }
        binding.categoryAdapter = FilterTypeAdapter(filterData?.filterTypes!!, this)
        // Always preselects the first type, replacing any selectedType the caller passed in.
        filterData!!.selectedType = filterData?.filterTypes!![0]
        binding.categoryAdapter!!.setSelectedTypeAndNotify(filterData?.selectedType)
    }

    /**
     * A Type click switches the selected type. A GenericData or Category click moves the selected
     * type's counter by one according to the item's isSelected value at the time of the click. If
     * that item is at position 1 and selected, the counter is first reset to 0 and so ends at 1.
     * Example: counter 3 with a deselected item gives 2. Any other data ends the call with no
     * change.
     */
    override fun onItemClick(view: View?, position: Int?, itemId: Int?, vararg data: Any?) {
        if (data[0] is Type) {
            val type = data[0] as Type
            filterData?.selectedType = type
        } else {
            val isSelected = if (data[0] is GenericData) {
                (data[0] as GenericData).apply {
                    if (position == 1 && this.isSelected) {
                        filterData?.selectedType?.counter = 0
                    }
                }.isSelected
            } else if (data[0] is Category) {
                (data[0] as Category).apply {
                    if (position == 1 && this.isSelected) {
                        filterData?.selectedType?.counter = 0
                    }
                }.isSelected
            } else return

            filterData?.selectedType?.also {
                it.counter = if (isSelected.not()) it.counter!!.minus(1) else it.counter!! + 1
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                // 0 btn close
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            R.id.btnClear -> {
                // 1 btn clear
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                // Clear reports null instead of the edited filter.
                callback?.response(null)
            }
            R.id.btnApply -> {
                // 2 btn apply
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                // Apply reports only when both a callback and filter data exist; otherwise the
                // sheet just closes.
                if (callback != null && filterData != null) {
                    callback?.response(filterData)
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
        return true
    }

    /**
     * Setters
     */
    fun setFilterData(filterData: FilterData?) : FilterSheetFragment = apply {
        this.filterData = filterData
    }
    fun setCallback(callback: ResponseCallback?) : FilterSheetFragment = apply {
        this.callback = callback
    }

}
