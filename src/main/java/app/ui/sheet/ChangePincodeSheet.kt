/*
 * Bottom sheet that lets the user set a delivery pin code: by typing it, by choosing from a city
 * list fetched from the server, or by picking a location in LocationPickerActivity. The caller
 * chains setPinCode and setResponseListener, then calls showNow. setupDialog builds the view,
 * falls back to the stored default pin code and starts the city fetch, whose result fills the city
 * input through onListResult. A click sends the pin code through assignPinCode, and response
 * reports the server's PinCode to the listener. Setting the behavior to STATE_HIDDEN reaches
 * dismiss through sheetCallback.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.ui.binding.PinCodeBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import com.belbera.app.controller.ApiRequest
import com.belbera.app.locationutil.LocationPickerActivity
import com.belbera.app.ui.model.Address
import com.belbera.app.ui.model.City
import com.belbera.app.ui.model.PinCode
import com.fortuneonline.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import kotlin.math.roundToInt

class ChangePincodeSheet : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener,
    ItemClickListener, ApiRequest.ListCallback, ApiRequest.ResponseCallback{

    /**
     * Shown pin code, bound to the layout; replaced by setPinCode, the stored default, the
     * location picker, an item click or a successful server response.
     */
    private var selectedPinCode: PinCode?= null
    /**
     * Null until setupDialog runs; every handler dereferences it with !!, so none may run before
     * the dialog is set up.
     */
    private var binding: PinCodeBinding? = null
    private var listener: ResponseCallback? = null
    /**
     * Set to true on ACTION_DOWN and back to false on ACTION_UP or ACTION_CANCEL by onTouch.
     */
    private var isTouching: Boolean = false
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Captured in setupDialog only when the container's behavior is a BottomSheetBehavior; the
     * cancel and success paths dereference it with !!.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * Bottom sheet callback
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Both the cancel button and a successful response hide the sheet, and this turns that
        // state into a real dismiss of the fragment.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if(newState == BottomSheetBehavior.STATE_HIDDEN){
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Receives the result of the location picker that onClick starts with request code 465; only a
     * RESULT_OK result with that code is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK){
            if(requestCode == 465 && resultCode != Activity.RESULT_CANCELED){
                data?.let {
                    val address = it.getParcelableExtra<Address>("address")
                    address?.let {
                        // The picked address must carry a city and a pin code
                        address.cityName!!
                        // Each !! throws NullPointerException when the picked address has no city
                        // name, pin code or code, so selectedPinCode is left unchanged in that
                        // case.
                        address.pinCode!!.code!!
                        val code = address.pinCode!!.code
                        // Builds a PinCode holding only the code, area name and a City wrapping
                        // the city name, and pushes it into the binding so the sheet shows the
                        // picked place.
                        selectedPinCode = PinCode("", code, address.areaName, "", City("", address.cityName))
                        binding!!.pinCode = selectedPinCode
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so nothing from the destroyed view hierarchy is kept.
        viewCache.clear()
    }

    /**
     * Method to set the listener notified with the assigned pin code
     */
    fun setResponseListener(listener: ResponseCallback?): ChangePincodeSheet{
        this.listener = listener
        // Returns the sheet so calls chain, e.g. setPinCode(p).setResponseListener(cb).showNow(fm,
        // tag).
        return this@ChangePincodeSheet
    }

    /**
     * Method to set the initially shown PinCode
     */
    fun setPinCode(pinCode: PinCode?): ChangePincodeSheet {
        // Only stores the value; it reaches the layout when setupDialog binds it, so it must be
        // called before the sheet is shown.
        this.selectedPinCode = pinCode
        return this@ChangePincodeSheet
    }

    /**
     * Method to show
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        // Uses an asynchronous commit instead of the superclass's immediate commit; if the
        // fragment manager has already saved its state, the IllegalStateException is swallowed and
        // the sheet is simply not shown.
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
            R.layout.bottom_sheet_for_change_pincode,
            null,
            false)

        // The content view must be set first, because the bottom sheet container read next is only
        // its parent after this call.
        dialog.setContentView(binding!!.root)
        // Throws ClassCastException if the container's layout params are not CoordinatorLayout
        // params.
        val params = (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val coordinatorCallback = params.behavior
        if (coordinatorCallback is BottomSheetBehavior<*>) {
            behavior = coordinatorCallback
            val height = AppUtils.actions.getScreenHeight(requireContext())
            // Peek height is the screen height divided by 1.15; for example, 2300 px gives 2000
            // px.
            val peekHeight = (height / 1.15).roundToInt()
            coordinatorCallback.peekHeight = peekHeight
            behavior!!.addBottomSheetCallback(sheetCallback)
        }

        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupClickListeners()
        // The stored default is used only when no pin code was passed in through setPinCode.
        if(selectedPinCode == null){
            selectedPinCode = PreferenceStore(requireContext()).getDefaultPincode()
        }
        binding!!.pinCode = selectedPinCode
        // Runs after binding is assigned, so the list callback has a layout to fill.
        fetchCityList()

    }

    /**
     * Method to fetch City List
     */
    private fun fetchCityList(){
        // The list arrives asynchronously through onListResult.
        ApiRequest()
            .setContext(requireContext())
            .setEndpoint("https://api.store.example/api/city/list")
            .setListCallback(this)
            .execute()
    }

    /**
     * Method to setup click listeners
     */
    private fun setupClickListeners(){
        binding!!.backImage.setOnClickListener(this)
        binding!!.submitButton.setOnClickListener(this)
        binding!!.resendButton.setOnClickListener(this)
        binding!!.backImage.visibility = View.VISIBLE
    }

    /**
     * Method to assign pin code
     */
    private fun assignPinCode(pinCode: String?, city: String?){
        // Hides the resend button, shows the header layout and disables the back image while the
        // request runs; response restores all three.
        binding!!.resendButton.visibility = View.INVISIBLE
        binding!!.headerLayout.visibility = View.VISIBLE
        binding!!.backImage.isEnabled = false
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
        // For example, ("560001", "Pune") gives {"pinCode":"560001","city":"Pune"}; a null city
        // leaves the key out, and org.json's put with a null value also leaves out pinCode.
        val json = JSONObject()
        json.put("pinCode", pinCode)
        city?.let {
            json.put("city", it)
        }
        return json
    }

    override fun <T : Any?> onListResult(url: String?, tag: String?, list: List<T>?) {
        // Ignores lists that arrive after the fragment is detached, lists for other endpoints, and
        // tags other than "SFD"; the list is cast unchecked to ArrayList<City>.
        if (isAdded && url == "https://api.store.example/api/city/list" && tag == "SFD") {
            populateCities(list as ArrayList<City>)
        }
    }

    /**
     * Method to populate cities
     */
    private fun populateCities(cityList: ArrayList<City>){
        val cities = ArrayList<String>()
        for (city in cityList){
            // Throws NullPointerException if any city in the list has no name.
            cities.add(city.cityName!!)
        }

        cities.size.toString()

        // Puts the names into an adapter for the city input, which shows them as dropdown
        // suggestions.
        val options = ArrayAdapter(requireContext(), R.layout.simple_spinner_dropdown_item, cities)
        binding!!.countryCodeInput.setAdapter(options)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.btnUpdateLocation -> {
                // When both inputs are empty, the currently shown pin code and its city are sent
                // again; this requires selectedPinCode, its code and its city data to be non-null.
                if(binding!!.pinCodeInput.text.toString().isEmpty() && binding!!.countryCodeInput.text.toString().isEmpty()){
                    assignPinCode(selectedPinCode!!.code!!, selectedPinCode!!.cityData!!.cityName)
                    return
                }

                // A typed pin code is sent without a city and only after it passes the non-empty
                // check.
                if(validatePincode()) assignPinCode(binding!!.pinCodeInput.text.toString(), null)
            }
            R.id.btnPickLocation -> {
                // Clears the inputs and any error so that, once a location is picked, the
                // empty-input branch sends the picked pin code.
                binding!!.pinCodeInput.error = null
                binding!!.pinCodeInput.setText("")
                binding!!.countryCodeInput.setText("")
                val intent = Intent(requireContext(), LocationPickerActivity::class.java)
                startActivityForResult(intent, 465)
            }
            R.id.btnCancel -> {
                // Hiding the sheet leads to dismiss through sheetCallback.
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
        // Returning true consumes every touch event on the views this listener is attached to.
        return true
    }

    override fun onItemClick(view: View?, section: Int?, position: Int?, vararg data: Any?) {
        // Takes the first data element as the new PinCode; a ClassCastException is thrown if it is
        // anything else.
        selectedPinCode = data[0] as PinCode
        binding!!.messageText.performClick()
    }

    override fun <T> response(url: String?, tag: String?, data: T) {
        if(isAdded && url == "https://api.store.example/api/user/assignPinCode"){
            // Restores the header, resend button and back image changed by assignPinCode, whatever
            // the outcome.
            binding!!.headerLayout.visibility = View.INVISIBLE
            binding!!.resendButton.visibility = View.VISIBLE
            binding!!.backImage.isEnabled = true
            // Only the "SFD" tag stores the returned PinCode, hides the sheet and notifies the
            // listener; other tags leave the sheet open.
            if(tag == "SFD"){
                selectedPinCode = data as PinCode
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                if(listener != null && selectedPinCode != null){
                    listener!!.response(selectedPinCode)
                }
            }
            else{
                MessageDialog(requireContext())
                    .setCancelable(false)
                    .setMessage("Delivery Area unavailable")
                    .setTitle("We are temporarily not serving in your region. We'll be back soon.")
                    .setDismissListener(null)
            }


        }
    }

    /**
     * Method to validate pin code
     */
    private fun validatePincode(): Boolean {
        var valid = false
        // The only check is that the field is non-empty; on failure the error is shown on the
        // field.
        if (binding!!.pinCodeInput.text.toString().isEmpty()) {
            binding!!.pinCodeInput.error = getString(R.string.please_enter_valid_pincode)
        } else {
            valid = true
        }
        return valid
    }
}
