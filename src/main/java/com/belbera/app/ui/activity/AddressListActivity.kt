/*
 * Shows the user's saved addresses fetched from a list endpoint, keeps the cart's shipping address
 * in step with that list, and hands a chosen address back to the caller. Each resume refetches,
 * and the callback fills or refreshes a bound adapter. Item actions from that adapter open the
 * form, resync the selection or return a result. Selection state lives in the shared CartViewModel
 * singleton, which the back press reads.
 */
package com.belbera.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.ui.listener.ItemClickListener

import app.ui.adapter.AddressAdapter
import app.ui.binding.ActionButtonBinding
import app.ui.sheet.CartViewModel

import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Address
import com.fortuneonline.app.R

import org.json.JSONObject

class AddressListActivity : BaseActivity(), ItemClickListener, ApiRequest.ListCallback {
    private lateinit var binding: ActionButtonBinding
    /**
     * Defaults to 1 when the launching intent has no "comingFrom" extra; only the value 2 changes
     * back-press behaviour.
     */
    private var comingFrom: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActionButtonBinding>(this, R.layout.activity_address_list)
        initErrorView(binding.root)
        setupToolbar()
        comingFrom = intent.getIntExtra("comingFrom", 1)
    }

    override fun onResume() {
        super.onResume()
        // Refetching here rather than in onCreate means that returning from AddressFormActivity
        // shows any address added or edited there.
        initScreen()
    }

    private fun initScreen() {
        title = getString(R.string.addresses)
        AnalyticsLogger().withContext(this)
            .trackScreenView("MyAddresses", AddressListActivity::class.java)
        fetchAddresses()
        setupClickListeners()
    }

    private fun fetchAddresses() {
        // The loader only shows on the first load; once an adapter is bound, refreshes update it
        // without the loader.
        if (binding.viewModel == null) setLoaderVisibility(View.VISIBLE)

        ApiRequest()
            .setContext(this)
            .setEndpoint("https://api.store.example/api/address/list")
            .setJsonBody(buildRequestBody())
            .setListCallback(this)
            .execute()
    }

    private fun buildRequestBody(): JSONObject {
        val body = JSONObject()
        return body
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> onListResult(
        requestId: String?,
        statusCode: String?,
        list: List<T>?
    ) {
        setLoaderVisibility(View.GONE)
        // Matched on the request id, which equals the endpoint string passed in fetchAddresses, so
        // both must change together.
        if (requestId.equals("https://api.store.example/api/address/list", ignoreCase = true)) {
            when {
                // Unchecked cast: the callback is generic, so this relies on the list endpoint
                // returning Address items.
                statusCode.equals("SFD", ignoreCase = true) -> showAddresses(list as ArrayList<Address>)
                statusCode.equals("NRF", ignoreCase = true) -> showAddresses(null)
                else -> showSnackMessage("ERROR", getString(R.string.please_check_your_internet_connect))
            }
        }
    }

    private fun showAddresses(addresses: ArrayList<Address>?) {
        // Covers both the "NRF" status and an empty success list: the adapter, if bound, is
        // emptied and a message is shown.
        if (addresses.isNullOrEmpty()) {
            binding.viewModel?.addresses = ArrayList()
            showSnackMessage("NRF", getString(R.string.no_address_available))
        } else {
            // Re-resolving against the fresh list replaces the stored shipping address with the
            // matching new object, or clears it if none matches.
            if (CartViewModel.getInstance().shippingAddress != null) {
                markSelectedAddress(addresses)
            }

            // The adapter is created once and reused, so later calls only swap its list.
            if (binding.viewModel == null) {
                binding.viewModel = AddressAdapter(addresses, this)
            } else {
                binding.viewModel?.addresses = addresses
            }
        }
    }

    private fun markSelectedAddress(addresses: ArrayList<Address>?) {
        // Stays false when no id matches, for example when the saved address is gone, so the
        // selection is cleared below.
        var selectedFlag = false

        if (CartViewModel.getInstance().shippingAddress != null) {
            addresses!!.forEach { address ->
                address?.id?.let {
                    // Ids compare case-insensitively; an address with a null id is skipped and can
                    // never become selected.
                    if (it.equals(CartViewModel.getInstance().shippingAddress?.id, ignoreCase = true)) {
                        CartViewModel.getInstance().shippingAddress = address
                        selectedFlag = true
                    }
                }
            }
        }

        if (!selectedFlag) {
            CartViewModel.getInstance().shippingAddress = null
        }
    }

    private fun setupClickListeners() {
        binding.button.setOnClickListener(this)
    }

    override fun onItemClick(v: View?, position: Int?, action: Int?, vararg items: Any?) {
        // Every action reads items[0] as an Address, so the adapter must pass one even for actions
        // 3 and 5.
        val address = items[0] as Address

        when (action) {
            5 -> {
                // Action 5 empties the adapter list first, so the following markSelectedAddress
                // finds no match and clears the shipping address.
                showAddresses(null)
                markSelectedAddress(binding.viewModel!!.addresses)
            }
            4 -> {
                val formIntent = Intent(this, AddressFormActivity::class.java)
                formIntent.putExtra("address", address)
                startActivity(formIntent)
            }
            // Action 3 re-resolves the cart selection against the list currently held by the
            // adapter.
            3 -> markSelectedAddress(binding.viewModel!!.addresses)
            else -> {
                // Any other action returns the tapped address to the caller as "result".
                val resultIntent = Intent().apply {
                    putExtra("result", address)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val resultIntent = intent
        // When comingFrom is 2, back returns the current cart shipping address, or RESULT_CANCELED
        // if none is selected.
        if (comingFrom == 2) {
            if (CartViewModel.getInstance().shippingAddress != null) {
                resultIntent.putExtra("result", CartViewModel.getInstance().shippingAddress)
                setResult(RESULT_OK, resultIntent)
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btnAddAddress -> {
                val formIntent = Intent(this, AddressFormActivity::class.java)
                startActivity(formIntent)
            }
        }
    }
}
