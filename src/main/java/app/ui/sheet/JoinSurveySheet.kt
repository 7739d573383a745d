/*
 * Shows a bottom sheet where the user picks one of a field's communication modes from a list,
 * types the matching contact detail, and gets the result back as JSON through a callback. Call
 * withField and withListener before the dialog is set up, because setupDialog inflates the layout,
 * binds the field and builds the mode list from its modeOfCommunication. Tapping a list row stores
 * that mode's label and tells the adapter which index to highlight. Submit checks both inputs,
 * hides the sheet and maps the label to a JSON key. Reaching the hidden state by any route
 * triggers the sheet callback, which dismisses the fragment.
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
import app.ui.adapter.CommunicationModeAdapter
import app.ui.binding.FieldListBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.ui.model.Field
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import kotlin.math.roundToInt

class JoinSurveySheet : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener,
    ItemClickListener {
    /**
     * Set through withField before showing. loadFieldData dereferences it with !!, so a null field
     * fails inside setupDialog.
     */
    private var field: Field? = null
    private var listener: ResponseCallback? = null
    private var binding: FieldListBinding? = null
    /**
     * Label of the row clicked in the mode list, set by onItemClick. While it is null,
     * isInputValid refuses to submit.
     */
    private var selectedMode: String? = null
    /**
     * Captured in setupDialog only when the sheet container uses a BottomSheetBehavior. The click
     * handlers dereference it with !!.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    private var touchActive = false

    /**
     * Returns this so the call can be chained with withListener.
     */
    fun withField(field: Field?): JoinSurveySheet {
        this.field = field
        return this
    }

    fun withListener(listener: ResponseCallback?): JoinSurveySheet {
        this.listener = listener
        return this
    }

    /**
     * Submit does nothing until isInputValid passes. The typed text is then stored under a key
     * chosen by a case-insensitive match on selectedMode. For example, "email LINK" gives
     * {"Email": text}, and any label that matches none of the four known ones falls back to the
     * PhoneCall key.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                if (isInputValid()) {
                    // The sheet is hidden before the listener receives the JSON. The state
                    // callback then dismisses the fragment.
                    behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    val json = JSONObject()
                    if (selectedMode.equals("WhatsApp Link", true)) {
                        json.put("whatsappLink", binding!!.searchEdit.text.toString())
                    } else if (selectedMode.equals("Over the call", true)) {
                        json.put("PhoneCall", binding!!.searchEdit.text.toString())
                    } else if (selectedMode.equals("Text Message", true)) {
                        // Text Message reuses the PhoneCall key and adds a textMessage flag, which
                        // is what separates it from a plain call.
                        json.put("PhoneCall", binding!!.searchEdit.text.toString())
                        json.put("textMessage", true)
                    } else if (selectedMode.equals("Email link", true)) {
                        json.put("Email", binding!!.searchEdit.text.toString())
                    } else json.put("PhoneCall", binding!!.searchEdit.text.toString())

                    listener?.response(json)
                }
            }
            R.id.btnCancel -> {
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Expects data[0] to be the mode label as a String and position to be non-null; anything else
     * throws. Passing the position to setSelectedIndex lets the adapter mark that row.
     */
    override fun onItemClick(view: View?, position: Int?, id: Int?, vararg data: Any) {
        selectedMode = data[0] as String
        binding!!.viewModel!!.setSelectedIndex(position!!)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, newState: Float) {}
            // Only STATE_HIDDEN is acted on. Whether the sheet is hidden by a button or by a
            // swipe, the fragment is dismissed.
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
            LayoutInflater.from(context), R.layout.bottom_sheet_join_survey, null, false
        )
        dialog.setContentView(binding!!.root)

        val params =
            (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            this.behavior = behavior
            // Dividing by 1.0 keeps the full screen height, so the peek height equals the screen
            // height.
            this.behavior!!.peekHeight =
                (AppUtils.actions.getScreenHeight(requireContext()) / 1.0).roundToInt()
            this.behavior!!.addBottomSheetCallback(sheetCallback)
        }

        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
        loadFieldData()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Tracks whether a pointer is down on the touched view. Returning true consumes every
        // event, including ones that are neither down, up nor cancel.
        if (event.action == MotionEvent.ACTION_DOWN) touchActive = true else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) touchActive =
            false
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        binding!!.iconImage.setOnClickListener(this)
        binding!!.actionButton.setOnClickListener(this)
        binding!!.rightLayout.setOnTouchListener(this)
        // The fragment's tag is shown as this text.
        binding!!.emptyText.text = tag
        binding!!.iconImage.visibility = View.VISIBLE
    }

    private fun loadFieldData() {
        binding!!.field = field
        // If modeOfCommunication is null or empty, showModes builds no list and selectedMode stays
        // null.
        showModes(binding!!.field!!.modeOfCommunication)
    }


    private fun isInputValid(): Boolean {
        var valid = true
        // An empty text box and a missing mode selection both put the same error message on the
        // text box.
        if (binding!!.searchEdit.text?.isEmpty()!! || selectedMode == null) {
            valid = false
            binding!!.searchEdit.error =
                getString(R.string.please_enter_your_selected_modes_details)
        }
        return valid
    }

    private fun showModes(modeList: ArrayList<String>?) {
        if (!modeList.isNullOrEmpty()) {
            // With more than six modes, the list height is capped at about a third of the screen.
            // For example, a 1920 px screen gives 1920 / 3.01 = 637.9, rounded to 638 px.
            if (modeList.size > 6) {
                val params = binding?.fieldList?.layoutParams
                params?.height = (AppUtils.actions.getScreenHeight(requireContext()) / 3.01).roundToInt()
            }
            // The adapter doubles as the binding's viewModel. The first call creates it with this
            // sheet as its click listener, and later calls append the list to the existing
            // adapter.
            if (binding!!.viewModel == null) binding!!.viewModel =
                CommunicationModeAdapter(
                    modeList,
                    this
                ) else binding!!.viewModel?.addItems(modeList)

            // Select the first mode once the list has been laid out
            binding?.fieldList?.postDelayed({ binding?.fieldList?.getChildAt(0)?.performClick() }, 20)
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private fun clearViewCache() {
        viewCache.clear()
    }
}
