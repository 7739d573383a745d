/*
 * Bottom sheet where the user types a delivery pin code, which is checked in two steps before a
 * result is reported. On a click, the code is first sent to the postal pin code lookup endpoint.
 * Only if that succeeds is it sent to the assign-pin-code endpoint. response then reports a
 * PinCode to the listener on both success and failure, marking a failed assignment as "Not
 * Deliverable". While either request runs, the loading layout replaces the update button. Only the
 * cancel branch hides the sheet, and sheetCallback then dismisses it.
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
import androidx.fragment.app.FragmentManager
import app.ui.binding.PinCodeBinding2
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.City
import com.belbera.app.ui.model.PinCode
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import kotlin.math.roundToInt

class DeliveryPincodeSheet : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener,
    ItemClickListener, ApiRequest.ResponseCallback {

    /**
     * PinCode bound to the layout at setup and replaced by each assignment result, including the
     * "Not Deliverable" fallback.
     */
    private var selectedPinCode: PinCode?= null
    /**
     * Result of the postal lookup; response uses only its city name when building the fallback for
     * a failed assignment.
     */
    private var matchedPinCode: PinCode?= null
    /**
     * Null until setupDialog runs; all handlers dereference it with !!.
     */
    private var binding: PinCodeBinding2? = null
    private var listener: ResponseCallback? = null
    private var isTouching: Boolean = false
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Assigned in setupDialog only when the container's behavior is a BottomSheetBehavior.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * Bottom sheet callback
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if(newState == BottomSheetBehavior.STATE_HIDDEN){
                // Turns hiding the sheet, as the cancel branch does, into a real dismiss of the
                // fragment.
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so nothing from the destroyed view hierarchy is kept.
        viewCache.clear()
    }

    /**
     * Method to set the listener notified with the resulting pin code
     */
    fun setResponseListener(listener: ResponseCallback?): DeliveryPincodeSheet{
        this.listener = listener
        // Returns the sheet so the listener can be set in the same chain as showNow.
        return this@DeliveryPincodeSheet
    }

    /**
     * Method to show
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        // Commits asynchronously instead of immediately; an IllegalStateException from a manager
        // that has already saved its state is swallowed, and the sheet is then not shown.
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        } catch (ignore: IllegalStateException) {
        }
    }


    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_for_delivery_pincode,
            null,
            false)

        // Must precede the lookup of the container, which becomes the root's parent only after
        // this call.
        dialog.setContentView(binding!!.root)
        val params = (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val coordinatorCallback = params.behavior
        if (coordinatorCallback is BottomSheetBehavior<*>) {
            behavior = coordinatorCallback
            val height = AppUtils.actions.getScreenHeight(requireContext())
            // Peek height is the screen height divided by 1.15; a 2300 px screen gives 2000 px.
            val peekHeight = (height / 1.15).roundToInt()
            coordinatorCallback.peekHeight = peekHeight
            behavior!!.addBottomSheetCallback(sheetCallback)
        }

        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupClickListeners()
        // Falls back to the stored default pin code when none is set.
        if(selectedPinCode == null){
            selectedPinCode = PreferenceStore(requireContext()).getDefaultPincode()
        }
        binding!!.pinCode = selectedPinCode
    }

    /**
     * Method to setup click listeners
     */
    private fun setupClickListeners(){
        // Only the update button is registered here.
        binding!!.btnUpdateLocation.setOnClickListener(this)
    }

    /**
     * Method to assign pin code
     */
    private fun assignPinCode(pinCode: String?, city: String?){
        // Shows loading in place of the update button; response restores them.
        binding!!.btnUpdateLocation.visibility = View.INVISIBLE
        binding!!.layoutLoading.visibility = View.VISIBLE

        ApiRequest()
            .setContext(requireContext())
            .setEndpoint("https://api.store.example/api/user/assignPinCode")
            .setJsonBody(buildPinCodeJson(pinCode, city))
            .setCallback(this)
            .execute()
    }

    /**
     * Method to build the pin code request body
     */
    private fun buildPinCodeJson(pinCode: String?, city: String?): JSONObject {
        // A null city omits the "city" key, e.g. {"pinCode":"110001"}.
        val json = JSONObject()
        json.put("pinCode", pinCode)
        city?.let {
            json.put("city", it)
        }
        return json
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.btnUpdateLocation -> {
                // Nothing is sent when the field is empty; validatePincode then shows the error on
                // the field.
                if(validatePincode()){
                    binding!!.btnUpdateLocation.visibility = View.INVISIBLE
                    binding!!.layoutLoading.visibility = View.VISIBLE

                    val params = HashMap<String, String>()
                    // The typed code is sent as form parameter "pincode" to the lookup endpoint.
                    params["pincode"] = binding!!.edtPinCode.text.toString()

                    // Checks the pin code against the postal service before assigning it
                    ApiRequest()
                        .setContext(requireContext())
                        .setEndpoint("https://api.postalpincode.in/pincode/")
                        .setFormParams(params)
                        .setCallback(object: ApiRequest.ResponseCallback{
                            override fun <T : Any?> response(url: String?, tag: String?, data: T) {
                                // Results that arrive after the fragment is detached are dropped
                                // before any view is touched.
                                if(!isAdded) return
                                if(url.equals("https://api.postalpincode.in/pincode/", ignoreCase = true)){
                                    if(tag.equals("SFD", ignoreCase = true)){
                                        // The lookup's "SFD" tag is treated as a valid code; the
                                        // matched PinCode is kept for the city name used by the
                                        // fallback.
                                        matchedPinCode = data as PinCode
                                        // The pin code that was checked is the one assigned, so
                                        // edits made while the check was running are not sent.
                                        assignPinCode(params["pincode"], null)
                                    }
                                    else{
                                        // Any other tag marks the code invalid and restores the
                                        // button so the user can edit it and retry.
                                        binding!!.edtPinCode.error = getString(R.string.please_enter_valid_indian_pincode)
                                        binding!!.btnUpdateLocation.visibility = View.VISIBLE
                                        binding!!.layoutLoading.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        })
                        .execute()
                }
            }
            R.id.btnCancel -> {
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            isTouching = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isTouching = false
        }
        return true
    }

    override fun onItemClick(view: View?, section: Int?, position: Int?, vararg data: Any?) {
        selectedPinCode = data[0] as PinCode
        // Takes the first data element as the new PinCode and then fires the done button's click
        // handler.
        binding!!.btnDone.performClick()
    }

    override fun <T> response(url: String?, tag: String?, data: T) {
        // Only assignment results are handled here, and only while the fragment is attached; the
        // loading state is cleared first in both outcomes.
        if(isAdded && url == "https://api.store.example/api/user/assignPinCode"){
            binding!!.layoutLoading.visibility = View.INVISIBLE
            binding!!.btnUpdateLocation.visibility = View.VISIBLE
            if(tag == "SFD"){
                selectedPinCode = data as PinCode
            }
            else{
                // A failed assignment yields a PinCode built from the field text, the area label
                // "Not Deliverable", and a City from the matched city name; without a match, the
                // City is null.
                selectedPinCode = PinCode(null, binding!!.edtPinCode.text.toString(), "Not Deliverable", null,
                    matchedPinCode?.let { City("", it.cityName) })
            }

            // The listener is called after both success and failure, and the sheet stays open.
            if(listener != null){
                listener!!.response(selectedPinCode)
            }
        }
    }

    /**
     * Method to validate pin code
     */
    private fun validatePincode(): Boolean {
        var valid = false
        // The only check is that the field is non-empty; code validity is left to the postal
        // lookup.
        if (binding!!.edtPinCode.text.toString().isEmpty()) {
            binding!!.edtPinCode.error = getString(R.string.please_enter_valid_pincode)
        } else {
            valid = true
        }
        return valid
    }
}
