/*
 * Lets the user create a new address, or edit one passed in the launching intent, and sends it to
 * the add or edit address endpoint. onCreate binds the layout and calls handleIntent, which calls
 * setupForm. setupForm makes address non-null before any click handler, label selection or JSON
 * builder dereferences it. Typing a six-character pincode sends a lookup, and the list result
 * stores the matching PinCode on the address. validateForm refuses to submit until the address
 * holds a PinCode, and submission results arrive in response, which shows a dialog that closes the
 * screen on dismiss.
 */
package com.belbera.app.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Address
import com.belbera.app.ui.model.PinCode
import com.fortuneonline.app.R
import app.ui.binding.AddressFormBinding
import org.json.JSONObject
import app.ui.sheet.FileUtils
import app.ui.sheet.MessageDialog

class AddressFormActivity : BaseActivity(), ApiRequest.ResponseCallback, TextWatcher, ApiRequest.ListCallback {
    /**
     * Null only until setupForm runs. After that it holds either the intent's address (edit mode)
     * or a fresh Address (add mode), and every !! on it relies on that.
     */
    private var address: Address? = null
    /**
     * Gates the lookup in onTextChanged: while true, the next six-character change sends a
     * request. Edit-mode setup, the lookup itself and each list result set it back to false.
     */
    private var canLookupPincode = false
    private lateinit var binding: AddressFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_form)
        initErrorView(binding.root)
        setupToolbar()
        handleIntent()
    }

    private fun handleIntent() {
        // A missing extra gives null, which setupForm treats as add mode.
        address = intent!!.getParcelableExtra("address")
        AnalyticsLogger().withContext(this).trackScreenView("AddAddress", AddressFormActivity::class.java)
        setupForm()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btnSubmit -> {
                if (validateForm()) {
                    // A null or empty id means the address is new, so it is added. Otherwise the
                    // edit endpoint is used, and buildAddressJson then includes addressId.
                    if (address!!.id.isNullOrEmpty()) addAddress() else updateAddress()
                }
            }
            R.id.btnHome -> selectLabel("Home")
            R.id.btnWork -> selectLabel("Work")
            R.id.btnOther -> selectLabel("Other")
        }
    }

    private fun setupForm() {
        if (address != null) {
            title = getString(R.string.edit_address)
            binding.btnSave.text = getString(R.string.update)
            binding.address = address
            // The edited address must carry a label, since the !! throws otherwise.
            selectLabel(address?.label!!)
            // With the flag false, the first six-character change to the pincode field only
            // re-arms it instead of sending a lookup.
            canLookupPincode = false
        } else {
            address = Address()
            prefillUserDetails()
            title = getString(R.string.add_address)
            binding.btnSave.text = getString(R.string.add_address)
            binding.address = address
            // New addresses start labelled Home.
            selectLabel("Home")
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.btnSave.setOnClickListener(this)
        binding.btnHome.setOnClickListener(this)
        binding.txtLabel.setOnClickListener(this)
        binding.btnOther.setOnClickListener(this)
        binding.etPincode.addTextChangedListener(this)
    }

    private fun selectLabel(label: String) {
        address!!.label = label
        // Any label other than "Work" or "Other", including an unexpected stored one, highlights
        // btnHome while address.label keeps the given string. txtLabel is the view highlighted for
        // "Work".
        when (label) {
            "Work" -> {
                binding.btnHome.isSelected = false
                binding.txtLabel.isSelected = true
                binding.btnOther.isSelected = false
            }
            "Other" -> {
                binding.btnHome.isSelected = false
                binding.txtLabel.isSelected = false
                binding.btnOther.isSelected = true
            }
            else -> {
                binding.btnHome.isSelected = true
                binding.txtLabel.isSelected = false
                binding.btnOther.isSelected = false
            }
        }
    }

    private fun prefillUserDetails() {
        val store = preferenceStore
        // Without a stored user nothing is prefilled, and the lookup flag stays false.
        val user = store.user ?: return
        address!!.name = "${user.firstName} ${user.lastName}"
        address!!.mobile = user.mobile
        address!!.alternateMobile = user.alternateMobile
        address!!.pinCode = store.defaultPincode
        // A known default pincode arms the lookup, so a six-character change can fetch details.
        if (address!!.pinCode != null) canLookupPincode = true
    }

    /**
     * Checks fields in order and stops at the first failure, setting only that field's error. For
     * example, an empty name returns false without checking the mobile. A name of exactly one
     * space is rejected, but two spaces pass.
     */
    private fun validateForm(): Boolean {
        val name = binding.etName.text!!.toString()
        if (name.isEmpty() || name == " ") { binding.layoutName.error = getString(R.string.please_enter_your_name); return false }
        val mobile = binding.etMobile.text!!.toString()
        if (mobile.isEmpty() || !FileUtils.companion.isValidPhone(mobile)) { binding.layoutMobile.error = getString(R.string.please_enter_your_mobile_number); return false }
        val pincode = binding.etPincode.text!!.toString()
        // Valid pincode text is not enough. address.pinCode must also be set, by a lookup, the
        // stored default or the edited address, because buildAddressJson reads its codeID.
        if (pincode.isEmpty() || !FileUtils.companion.isValidPinCode(pincode) || address!!.pinCode == null) { binding.layoutPincode.error = getString(R.string.please_enter_valid_pincode); return false }
        val houseNo = binding.etAddressLine1.text!!.toString()
        if (houseNo.isEmpty()) { binding.layoutHouseNo.error = "${getString(R.string.please_enter)} ${getString(R.string.house_no_building_name)}"; return false }
        val road = binding.etRoad.text!!.toString()
        if (road.isEmpty()) { binding.layoutRoad.error = "${getString(R.string.please_enter)} ${getString(R.string.road_name_area_colony)}"; return false }
        return true
    }

    private fun addAddress() {
        ApiRequest().setContext(this)
            .setEndpoint("https://api.store.example/api/address/add")
            .setJsonBody(buildAddressJson())
            .setCallback(this)
            .execute()
    }

    private fun updateAddress() {
        ApiRequest().setContext(this)
            .setEndpoint("https://api.store.example/api/address/edit")
            .setJsonBody(buildAddressJson())
            .setCallback(this)
            .execute()
    }

    /**
     * Text fields are read from the views, not from the Address object. Only the pincode id, label
     * and id come from address.
     */
    private fun buildAddressJson() = JSONObject().apply {
        put("name", binding.etName.text.toString())
        put("mobile", binding.etMobile.text.toString())
        put("alternate_mobile", binding.etAlternateMobile.text.toString())
        put("PinCodeId", address!!.pinCode!!.codeID)
        put("label", address!!.label)
        put("address_line_1", binding.etAddressLine1.text.toString())
        put("address_line_2", "")
        put("road", binding.etRoad.text.toString())
        put("landmark", binding.etLandmark.text.toString())
        put("lat", 0.0)
        put("long", 0.0)
        put("default", binding.checkDefault.isChecked)
        // addressId is sent only when editing, matching the add/update choice in onClick.
        if (!address!!.id.isNullOrEmpty()) put("addressId", address!!.id)
    }

    /**
     * A requestTag of "SFD" shows the success dialog for whichever endpoint urlTag names. "NRF" is
     * ignored. Any other tag, null included, shows the connection error.
     */
    override fun <T> response(urlTag: String?, requestTag: String?, requestData: T) {
        if (requestTag.equals("SFD", ignoreCase = true)) {
            when {
                urlTag.equals("https://api.store.example/api/address/add", ignoreCase = true) ->
                    MessageDialog(this)
                        .setMessage(getString(R.string.add_address))
                        .setTitle(getString(R.string.your_address_has_been_successfully_added))
                        .setDismissListener(object : MessageDialog.DismissListener {
                            // Dismissing the dialog ends the activity.
                            override fun onDismiss(isLocalAction: Boolean) { finish() }
                        })
                urlTag.equals("https://api.store.example/api/address/edit", ignoreCase = true) ->
                    MessageDialog(this)
                        .setMessage(getString(R.string.edit_address))
                        .setTitle(getString(R.string.your_address_has_been_successfully_updated))
                        .setDismissListener(object : MessageDialog.DismissListener {
                            override fun onDismiss(isLocalAction: Boolean) { finish() }
                        })
            }
        } else if (!requestTag.equals("NRF", ignoreCase = true)) {
            showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    // Looks the pincode up once six characters are present and a lookup is allowed
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trace for typing 56000 then 1: each of the first five changes sets the flag true. The
        // sixth finds length 6 with the flag true, clears it and fetches. A later change of
        // another length re-arms it.
        if (s!!.length == 6 && canLookupPincode) {
            canLookupPincode = false
            fetchPincodeDetails(s.toString())
        } else {
            canLookupPincode = true
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    private fun fetchPincodeDetails(pincode: String) {
        // Hidden again in onListResult.
        binding.progressBar.visibility = View.VISIBLE
        val body = JSONObject()
        body.put("code", pincode)
        ApiRequest().setContext(this)
            .setEndpoint("https://api.store.example/api/pincode/list")
            .setJsonBody(body)
            .setListCallback(this)
            .execute()
    }

    override fun <T> onListResult(urlTag: String?, requestTag: String?, requestList: List<T>?) {
        binding.progressBar.visibility = View.INVISIBLE
        // Any list result disarms the lookup until the pincode text changes again.
        canLookupPincode = false
        if (urlTag.equals("https://api.store.example/api/pincode/list", ignoreCase = true)) {
            if (requestTag.equals("SFD", ignoreCase = true)) {
                @Suppress("UNCHECKED_CAST")
                address!!.pinCode = (requestList as ArrayList<PinCode>)[0]
            } else if (requestTag.equals("NRF", ignoreCase = true)) {
                MessageDialog(this)
                    .setCancelable(false)
                    .setMessage("Delivery Area unavailable")
                    .setTitle("Currently we are not providing service in your entered pincode.")
                    .setDismissListener(null)
                // Clearing pinCode makes validateForm reject the form until a new lookup succeeds.
                // Emptying etPincode fires onTextChanged with length 0, which re-arms the lookup.
                address!!.pinCode = null
                binding.etPincode.setText("")
                binding.etCity.setText("")
                binding.etState.setText("")
            }
        }
    }
}
