/*
 * Drives the cart checkout screen: it loads the shopping cart for a delivery pincode, checks that
 * the cart can be ordered, places the order and settles payment by cash on delivery, a payment web
 * page or the Paytm SDK. Loading runs as a chain of callbacks: refreshAddressView, then an address
 * list request if no shipping address is known, then the cart list, then the pincode seller
 * settings, and finally bindCartData. Cart state lives in the CartViewModel singleton, and the
 * settings step copies it into binding.cartManager, so most later code expects cartManager to be
 * set. An order is placed only after login and validateCheckout pass. Its result arrives in
 * response(), which keeps the order in a field that the payment, thank-you and order-delete steps
 * then read.
 */
package com.belbera.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import app.ui.listener.ItemClickListener
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.controller.ApiRequest.ListCallback
import com.belbera.app.controller.ApiRequest.ResponseCallback
import com.belbera.app.controller.AppController
import com.belbera.app.ui.model.Address
import com.belbera.app.ui.model.Order
import com.belbera.app.ui.model.OrderSettings
import com.belbera.app.ui.model.ProductInfo
import app.ui.sheet.AppUtils
import app.ui.sheet.CartViewModel
import app.ui.sheet.MessageDialog as DialogBuilder
import app.ui.sheet.PreferenceStore
import app.ui.adapter.CartPriceChangeAdapter
import app.ui.adapter.CartProductAdapter
import app.ui.binding.AddressBinding
import com.fortuneonline.app.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.TransactionManager
import com.paytm.pgsdk.PaytmPaymentTransactionCallback as PaymentCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the click listener for its own buttons and as the list and single-result callback for
 * every ApiRequest it starts, so each callback tells requests apart by comparing the endpoint URL.
 */
class CartActivity : BaseActivity(), ItemClickListener, ListCallback, ResponseCallback {
    /**
     * Inflated from activity_cart. It holds the selected address, the cart view model
     * (cartManager), the product adapter (presenter) and the price-change adapter (callback).
     */
    private lateinit var binding: AddressBinding
    /**
     * Set only when an order-add request succeeds. It is read again after payment, both to open
     * the thank-you screen and to withdraw an unpaid order.
     */
    private var order: Order? = null
    /**
     * The request code passed to startTransaction. onActivityResult uses it to recognise results
     * coming back from the payment SDK.
     */
    private val paymentRequestCode = 21012

    /**
     * initErrorView must run after setContentView because it takes the inflated root.
     * refreshAddressView(false) starts the loading chain with the summary hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart)
        super.initErrorView(binding.root)
        setupToolbar()
        title = "My Cart"
        AnalyticsLogger().withContext(this).trackScreenView("MyCart", CartActivity::class.java)
        refreshAddressView(false)
        binding.btnContinueShopping.setOnClickListener(this)
        binding.btnApplyCoupon.setOnClickListener(this)
        binding.btnChange.setOnClickListener(this)
        binding.btnChangeAddress.setOnClickListener(this)
        binding.btnPlaceOrder.setOnClickListener(this)
        binding.btnPayableAmount.setOnClickListener(this)
        binding.layoutPromotion.setOnClickListener(this)
        // Only the radio text is compared, without regard to case. A button whose label equals the
        // paytm string selects "online", and any other selects "cod". placeOrder sends this value,
        // and response() uses it to choose between the thank-you screen and payment.
        binding.rgPaymentMode.setOnCheckedChangeListener { _, checkedId ->

            // This will get the radiobutton that has changed in its check state
            val checkedRadioButton = binding.root.findViewById<View>(checkedId) as RadioButton
            val paymentMode = if (checkedRadioButton.text.toString().equals(
                            getString(R.string.paytm), true))
                "online" else "cod"

            CartViewModel.getInstance().paymentMode = paymentMode
        }
        binding.btnShowMore.setOnClickListener(this)

    }

    /**
     * Dialogs that are assigned to alertDialog get the scroll-to-bottom listener at the end of
     * this method. Dialogs built inline set their own listener.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        var alertDialog: DialogBuilder? = null
        // Scrolls to the bottom after a dismiss, where the address and checkout controls are
        // placed. The post defers the scroll until layout has finished.
        val listener: DialogBuilder.DismissListener? = object : DialogBuilder.DismissListener {
            override fun onDismiss(anyString: Boolean) {
                binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }

        when (v!!.id) {
            // The request code 10202 sends the picked address back to onActivityResult. The extra
            // comingFrom is passed as 2.
            R.id.btnChangeAddress -> {
                if (checkLogin(true)) {
                    val intent = Intent(this, AddressListActivity::class.java)
                    intent.putExtra("comingFrom", 2)
                    startActivityForResult(intent, 10202)
                }
            }
            // This path opens the coupons screen without a seller id. btnApplyCoupon does the same
            // but passes the seller of the first product.
            R.id.btnChange -> {
                if (binding.address != null) {
                    val intent = Intent(this, CouponsActivity::class.java)
                    startActivity(intent)
                } else {
                    alertDialog = DialogBuilder(this)
                            .setCancelable(false)
                            .setCancelVisible(false)
                            .setFullWidth(true)
                            .setMessage(getString(R.string.please_select_delivery_address))
                            .setTitle(getString(R.string.select_your_delivery_address_from_your_profile))
                }
            }
            R.id.btnApplyCoupon -> {
                if (!checkLogin(true)) return
                if (binding.address != null) {
                    // The seller id comes from the first cart product only. If that product has no
                    // seller, the unavailable-products dialog is built instead of opening coupons.
                    if (binding.cartManager!!.products!![0].seller != null) {
                        val intent = Intent(this, CouponsActivity::class.java)
                        intent.putExtra("sellerID", binding.cartManager!!.products!![0].seller!!.id!!)
                        startActivity(intent)
                    } else {
                        DialogBuilder(this)
                                .setCancelable(false)
                                .setCancelVisible(false)
                                .setFullWidth(true)
                                .setMessage("Few products are not available")
                                .setTitle("Few products in your cart are current unavailable,please remove them to continue.")
                                .setDismissListener(null)
                    }
                } else {
                    alertDialog = DialogBuilder(this)
                            .setCancelable(false)
                            .setCancelVisible(false)
                            .setFullWidth(true)
                            .setMessage(getString(R.string.please_select_delivery_address))
                            .setTitle(getString(R.string.select_your_delivery_address_from_your_profile))
                }
            }
            // Only does anything when the cart carries a promotion. It shows the promotion's name
            // and description with a custom confirm label.
            R.id.layoutPromotion -> {
                if (binding.cartManager!!.promotion != null) {
                    DialogBuilder(this)
                            .setCancelable(false)
                            .setFullWidth(false)
                            .setIcon(R.drawable.ic_promotion)
                            .setCancelVisible(false)
                            .setMessage(binding.cartManager!!.promotion!!.name)
                            .setTitle(binding.cartManager!!.promotion!!.description)
                            .setConfirmText("Yea!!")
                            .setDismissListener(null)
                }
            }
            R.id.btnPayableAmount -> binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
            // The state is worked out from the button's current text. Collapsing the extra details
            // also sends the price-change acknowledgement to the server through sendPriceUpdate.
            R.id.btnShowMore -> {
                if (binding.btnShowMore.text.toString().equals(getString(R.string.show_more), true)) {
                    binding.layoutMoreDetails.visibility = View.VISIBLE
                    binding.btnShowMore.text = getString(R.string.show_less)
                } else {
                    binding.layoutMoreDetails.visibility = View.GONE
                    binding.btnShowMore.text = getString(R.string.show_more)
                    sendPriceUpdate()
                }
            }
            // An order is placed only when the user is logged in and every check in
            // validateCheckout passes.
            R.id.btnPlaceOrder -> if (checkLogin(true))
                if (validateCheckout())
                    placeOrder()
            // Leaves the cart for the home screen and finishes this activity.
            R.id.btnContinueShopping -> {
                openHome()
                finish()
            }
        }
        if (alertDialog != null)
            alertDialog.setDismissListener(listener)
    }

    /**
     * Picks the saved address whose pincode matches the stored default pincode, compared without
     * regard to case. The loop does not stop at a match, so if several addresses match, the last
     * one in the list wins. With no match, the shipping address is cleared, so the cart is loaded
     * with the default pincode. A null list does nothing, which means the cart is not fetched.
     */
    private fun selectAddressForPincode(addresses: ArrayList<Address>?) {
        if (addresses != null) {
            var has = false
            for (address in addresses) {
                if (address.pinCode!!.code!!.equals(PreferenceStore(this).defaultPincode!!.code, true)) {
                    CartViewModel.getInstance().shippingAddress = address
                    binding.address = address
                    has = true
                }
            }
            if (!has) {
                CartViewModel.getInstance().shippingAddress = null
                binding.address = null
            }
            fetchCartList()
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails builds its dialog and leads to
     * false. The order is: missing address, subtotal at or below the minimum (for example, a
     * subtotal of 200 against a minimum of 200 is rejected), unavailable products, delivery not
     * serviceable, and finally the open-order limit.
     */
    private fun validateCheckout(): Boolean {
        if (binding.cartManager!!.shippingAddress == null) {
            DialogBuilder(this)
                    .setCancelable(false)
                    .setCancelVisible(false)
                    .setFullWidth(true)
                    .setMessage(getString(R.string.please_select_delivery_address))
                    .setTitle(getString(R.string.select_your_delivery_address_from_your_profile))
                    .setDismissListener(object : DialogBuilder.DismissListener {
                        override fun onDismiss(anyString: Boolean) {
                            binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                        }
                    })
        } else if (binding.cartManager!!.subTotal <= binding.cartManager!!.minimumAmount) {
            DialogBuilder(this)
                    .setCancelable(false)
                    .setCancelVisible(false)
                    .setFullWidth(true)
                    .setMessage("Shop more")
                    .setTitle("Currently we are only processing orders with billing total more than \u20b9${binding.cartManager!!.minimumAmount}")
                    .setDismissListener(null)
        } else if (!binding.cartManager!!.hasAvailableProducts()) {
            DialogBuilder(this)
                    .setCancelable(false)
                    .setCancelVisible(false)
                    .setFullWidth(true)
                    .setMessage("Few products are not available")
                    .setTitle("Few products in your cart are current unavailable,please remove them to continue.")
                    .setDismissListener(null)
        } else if (!binding.cartManager!!.isCodAvailable) {
            DialogBuilder(this)
                    .setCancelable(false)
                    .setMessage("Delivery Area unavailable")
                    .setTitle("Currently we are not providing service in your entered pincode.")
                    .setDismissListener(null)
        } else {
            // The limit check uses strict equality: the order is blocked only when offerCount
            // equals maxOrderQuantity exactly.
            if (binding.cartManager!!.maxOrderQuantity == binding.cartManager!!.offerCount) {
                DialogBuilder(this)
                        .setCancelable(false)
                        .setMessage("Ordering unavailable at the moment")
                        .setTitle("We are unable to process your order at the moment.Because our records show that you may have reached the order limit of max open orders.")
                        .setDismissListener(null)
                return false
            } else
                return true
        }
        // This is reached after any of the dialog branches above, so every failed check returns
        // false.
        return false
    }

    /**
     * Shows the loading layout in both cases. When hideSummary is false, it also hides the main
     * layout; settings handling or a failed cart list shows it again. With a known shipping
     * address, it goes straight to the cart list. Otherwise it first loads the address list to
     * pick one.
     */
    private fun refreshAddressView(hideSummary: Boolean) {
        val address = CartViewModel.getInstance()!!.shippingAddress
        if (address != null) {
            binding.address = CartViewModel.getInstance()!!.shippingAddress
            binding.layoutLoading.visibility = View.VISIBLE
            if (!hideSummary)
                binding.layoutMain.visibility = View.GONE
            fetchCartList()
        } else {
            binding.layoutLoading.visibility = View.VISIBLE
            if (!hideSummary)
                binding.layoutMain.visibility = View.GONE
            fetchAddressList()
        }
    }

    /**
     * The result arrives in onListResult, which passes a successful list to
     * selectAddressForPincode. On failure it falls back to fetchCartList.
     */
    private fun fetchAddressList() {
        ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/address/list")
                .setJsonBody(JSONObject())
                .setListCallback(this)
                .execute()
    }

    /**
     * The body carries the pincode from buildPincodeParams. A successful result goes on to
     * recalculation and fetchOrderSettings in onListResult.
     */
    private fun fetchCartList() {
        val endpoint = "https://api.store.example/api/cart/list/"
        val pincode = buildPincodeParams()
        ApiRequest()
                .setContext(this)
                .setEndpoint(endpoint)
                .setJsonBody(pincode)
                .setListCallback(this)
                .execute()
    }

    /**
     * Uses the pincode of the bound address when one is present, and otherwise the default pincode
     * from PreferenceStore. Either way, a pincode must exist, because of the !!.
     */
    private fun buildPincodeParams(): JSONObject {
        val jsonBody = JSONObject()
        val pincode = if (binding.address != null) binding.address!!.pinCode
                else PreferenceStore(this).defaultPincode
        jsonBody.put("pincode", pincode!!.code)
        return jsonBody
    }

    /**
     * Logs the purchase under the invoice number, starts the thank-you screen with new-task flags
     * and finishes this activity, so the cart is left behind.
     */
    private fun openThankYou(order: Order) {
        AnalyticsLogger().withContext(this).trackPurchase(order.invoiceNo!!)
        val thankYou = Intent(this, ThankYouActivity::class.java)
        thankYou.putExtra("order", order)
        AppUtils.actions.applyNewTaskFlags(thankYou)
        startActivity(thankYou)
        finish()
    }

    /**
     * Cart list success stores the products, recalculates totals and requests the order settings;
     * the settings response is what later hides the loading layout. A cart failure hides the
     * loading layout here instead. An address list failure still loads the cart with the default
     * pincode.
     */
    override fun <T> onListResult(url: String, status: String, list: List<T>?) {
        if (url == "https://api.store.example/api/cart/list/") {
            if (status == "SFD") {
                CartViewModel.getInstance().products = list as ArrayList<ProductInfo>
                CartViewModel.getInstance().recalculateTotals()
                fetchOrderSettings()

                // When AppController reports isEnabled as false, the online option is hidden and
                // cash on delivery is forced and locked. Otherwise the radio button matching the
                // stored payment mode is checked again.
                if (!AppController.getInstance()!!.isEnabled) {
                    binding.rbOnline.visibility = View.GONE
                    binding.rbCod.isChecked = true
                    binding.rbCod.isClickable = false
                } else {
                    binding.rbOnline.visibility = View.VISIBLE
                    binding.rbCod.isClickable = true
                    (if (CartViewModel.getInstance().paymentMode.equals("online", true))
                        binding.rbOnline
                    else
                        binding.rbCod).isChecked = true
                }
            } else {
                binding.layoutLoading.visibility = View.GONE
                binding.layoutMain.visibility = View.VISIBLE
            }
        } else if (url.equals("https://api.store.example/api/address/list", true)) {
            if (status.equals("SFD", true)) {
                selectAddressForPincode(list as ArrayList<Address>)
            } else {
                fetchCartList()
            }
        }
    }

    /**
     * Action 5 clears the product adapter. Action 4 refreshes the price-change adapter while it
     * still has items; once the list is empty, it hides the price-change section and drops the
     * adapter. Other actions and a null action are ignored.
     */
    override fun onItemClick(view: View?, position: Int?, action: Int?, vararg objects: Any?) {
        if (action != null) {
            if (action == 5) {
                updateProductList(null)
            } else if (action == 4) {
                if (binding.callback != null
                        && CartViewModel.getInstance().priceChangedProducts!!.size > 0) {
                    binding.callback!!.notifyDataSetChanged()
                    return
                }
                binding.layoutPriceChanged.visibility = View.GONE
                binding.callback = null
            }
        }
    }

    /**
     * A null or empty list removes the adapter. A non-empty list logs a cart view and either
     * creates the adapter once or passes the new list into the existing one with setProducts.
     */
    private fun updateProductList(productList: ArrayList<ProductInfo>?) {
        if (productList.isNullOrEmpty()) {
            binding.presenter = null
        } else {
            AnalyticsLogger().withContext(this).trackViewCart()
            if (binding.presenter == null) {
                binding.presenter = CartProductAdapter(productList, this)
            } else {
                binding.presenter?.setProducts(productList)
            }
        }
    }

    /**
     * Handles two kinds of result: the address picker (10202) and the payment SDK
     * (paymentRequestCode). Results from the payment SDK that come with null data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10202) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val address = data.getParcelableExtra<Address>("result")
                if (address != null) {
                    // A picked address with the same pincode as the cart is accepted as it is. A
                    // different pincode needs confirmation, because prices and availability depend
                    // on the pincode.
                    if (binding.cartManager!!.pinCode!!.code!!.equals(
                                    address.pinCode!!.code!!, true)) {
                        binding.address = address
                        binding.cartManager!!.shippingAddress = address
                    } else {
                        DialogBuilder(this)
                                .setCancelable(false)
                                .setFullWidth(true)
                                .setCancelVisible(true)
                                .setMessage("Pincode change confirmation")
                                .setTitle("Your selected address is having different pincode that your current cart,Product pricing and availability may change based on new pincode.Are you sure you want to change your pincode to ${address.pinCode!!.code} ?")
                                .setDismissListener(object : DialogBuilder.DismissListener {
                                    override fun onDismiss(anyString: Boolean) {
                                        // Confirming drops any coupon, adopts the new address and
                                        // reloads the cart for the new pincode. Declining opens
                                        // the address picker again.
                                        if (anyString) {
                                            if (binding.cartManager!!.coupon != null)
                                                binding.cartManager!!.coupon = null
                                            binding.address = address
                                            binding.cartManager!!.shippingAddress = address
                                            refreshAddressView(true)
                                        } else {
                                            val intent = Intent(this@CartActivity, AddressListActivity::class.java)
                                            intent.putExtra("comingFrom", 2)
                                            startActivityForResult(intent, 10202)
                                        }
                                    }
                                })

                    }
                    // Returning here skips the reset below, so the cart is reloaded only through
                    // the confirmation path.
                    return
                } else {
                    binding.address = null

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled picker, or an OK result without an address, clears the address. The
                // cart is then reloaded with the default pincode from buildPincodeParams. Any
                // other result code leaves everything unchanged.
                binding.address = null
            } else
                return
            binding.cartManager!!.shippingAddress = null
            fetchCartList()
        } else if (requestCode == paymentRequestCode && data != null) {
            // For these result codes, the SDK's "response" string, if present, is parsed and
            // forwarded to the server. Any other code shows a failure dialog with the SDK's
            // merchant message.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED || resultCode == 294) {
                val bundle = data.extras!!
                if (!bundle.getString("response").isNullOrEmpty()) {
                    val json = JSONObject(bundle.getString("response"))
                    json.sendPaytmResponse()
                }

            } else {
                showPaymentFailure(data.getStringExtra("nativeSdkForMerchantMessage"))
            }
        }
    }

    /**
     * Waits 400 ms before building the failure dialog. It falls back to the generic
     * could-not-be-placed text when there is no message.
     */
    private fun showPaymentFailure(message: String?) {
        binding.root.postDelayed({
            val s = if (message.isNullOrEmpty()) {
                getString(R.string.sorry_your_order_could_not_be_placed)
            } else message
            DialogBuilder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.payment_failed))
                    .setTitle(s)
                    .setIcon(R.drawable.ic_payment_failed)
                    .setCancelVisible(false)
                    .setFullWidth(true)
                    .setDismissListener(object : DialogBuilder.DismissListener {
                        override fun onDismiss(anyString: Boolean) {
                            // The unpaid order is withdrawn, so it no longer counts as an open order.
                            if (order != null) ApiRequest().setContext(this@CartActivity)
                                    .setEndpoint("https://api.store.example/api/paytm/delete/")
                                    .setJsonBody(JSONObject().put("orderID", order!!.id))
                                    .setCallback(null)
                                    .execute()
                        }
                    })
        }, 400)

    }

    /**
     * Requests the delivery settings for the bound address's pincode, or the default pincode when
     * no address is bound. The pincode is sent under the key pinCode, and the reply is handled in
     * response().
     */
    private fun fetchOrderSettings() {
        val params = JSONObject()
        val pinCode = if (binding.address != null) binding.address!!.pinCode
                else PreferenceStore(this@CartActivity).defaultPincode
        params.put("pinCode", pinCode!!.code)
        val url = "https://api.store.example/api/pincodeseller/settings"
        ApiRequest().setContext(this)
                .setEndpoint(url)
                .setJsonBody(params)
                .setCallback(this)
                .execute()
    }

    /**
     * Handles both the order-add reply and the settings reply. The error replies from order add
     * are told apart by exact error text, compared without regard to case.
     */
    override fun <T> response(url: String?, resultCode: String, data: T) {
        if (url == "https://api.store.example/api/order/add") {
            if (resultCode.equals("SFD", true)) {
                order = data as Order
                // Cash-on-delivery orders go straight to the thank-you screen. An online order
                // with a payment URL but no paymentInfo opens PaymentActivity. Every other online
                // order goes to the Paytm SDK.
                if (CartViewModel.getInstance().paymentMode == "cod") {
                    AnalyticsLogger().withContext(this).trackBeginCheckout()
                    openThankYou(order!!)
                } else if (order!!.paymentInfo == null && !order!!.paymentURL.isNullOrEmpty()) {
                    // Without Paytm's init details the order is paid on its payment web page.
                    startActivity(Intent(this, PaymentActivity::class.java).putExtra("order", order))
                } else {
                    startPaytmPayment(order!!)
                }
            } else if (resultCode.equals("NRF", true) && data != null) {
                val jsonObe = data as JSONObject
                var error = jsonObe.getString("error")
                // The coupon and subtotal errors both drop the coupon when dismissed and reload
                // the cart while keeping the summary visible.
                if (error.equals("couponCode is not valid", true)) {

                    DialogBuilder(this)
                            .setCancelable(false)
                            .setFullWidth(true)
                            .setCancelVisible(false)
                            .setMessage("Applied Coupon not applicable")
                            .setTitle("Applied coupon is no longer applicable on your cart.")
                            .setDismissListener(object : DialogBuilder.DismissListener {
                                override fun onDismiss(anyString: Boolean) {
                                    CartViewModel.getInstance().coupon = null
                                    refreshAddressView(true)
                                }
                            })

                } else if (error.equals("subTotal amount is not correct", true)) {
                    DialogBuilder(this)
                            .setCancelable(false)
                            .setFullWidth(true)
                            .setCancelVisible(false)
                            .setMessage("Your cart details are changed")
                            .setTitle("Please update your cart to continue.")
                            .setConfirmText(R.string.update)
                            .setDismissListener(object : DialogBuilder.DismissListener {
                                override fun onDismiss(anyString: Boolean) {
                                    CartViewModel.getInstance().coupon = null
                                    refreshAddressView(true)
                                }
                            })

                } else if (error.equals("openOrderLimit exceed", true)) {
                    DialogBuilder(this)
                            .setCancelable(false)
                            .setFullWidth(false)
                            .setMessage("Ordering unavailable at the moment")
                            .setTitle("We are unable to process your order at the moment.Because our records show that you may have reached the order limit of max open orders.")
                            .setDismissListener(null)
                } else {
                    // The catch-all case expects "data" to be a JSON array of product ids, and
                    // matches each one against the cart products to list their names. For example,
                    // ids p1 and p2 whose products are Rice and Oil give " Rice, Oil, ", and
                    // removeSuffix then trims this to " Rice, Oil".
                    var names = ""
                    var notAvailableProducts = ArrayList<String>()
                    val productIds: ArrayList<String> = Gson().fromJson(
                            jsonObe.getString("data"), object : TypeToken<ArrayList<String>>() {}.type)
                    notAvailableProducts = productIds
                    if (!notAvailableProducts.isEmpty()) {
                        for (productId in notAvailableProducts) {
                            for (productInfo in binding.cartManager!!.products!!) {
                                if (productInfo.product!!.id!! == productId) {
                                    names += " ${productInfo.product!!.name},"
                                }
                            }
                        }
                        names = names.removeSuffix(",")
                    }
                    DialogBuilder(this)
                            .setCancelable(false)
                            .setFullWidth(true)
                            .setCancelVisible(false)
                            .setMessage("Few products are not available")
                            .setTitle("Few products in your cart are currently not available\n $names\nplease remove them to continue")
                            .setDismissListener(object : DialogBuilder.DismissListener {
                                override fun onDismiss(anyString: Boolean) {
                                    refreshAddressView(true)
                                }
                            })
                }
            }
        } else if (url == "https://api.store.example/api/pincodeseller/settings") {
            // The loading layout is hidden whether or not the settings call succeeded. On failure,
            // the view model keeps whatever values it already had.
            binding.layoutLoading.visibility = View.GONE
            binding.layoutMain.visibility = View.VISIBLE
            if (resultCode == "SFD") {
                val settings = data as OrderSettings
                CartViewModel.getInstance().freeDeliveryThreshold = settings.freeDeliveryAmount
                CartViewModel.getInstance().deliveryCharge = settings.deliveryCharge
                CartViewModel.getInstance().minimumAmount = settings.minimumAmount
                // deliveryDuration from the settings is passed to setQuantityLimit.
                CartViewModel.getInstance().setQuantityLimit(settings.deliveryDuration)
            }
            // cartManager becomes the shared singleton here, so later edits through
            // binding.cartManager change the same state that placeOrder reads.
            binding.cartManager = CartViewModel.getInstance()
            if (binding.cartManager!!.coupon != null) {

            }
            // The view model's pincode follows the bound address, or falls back to the default
            // pincode. This is the pincode that onActivityResult compares a newly picked address
            // against.
            if (binding.address != null) {
                binding.cartManager!!.shippingAddress = binding.address!!
                binding.cartManager!!.pinCode = binding.address!!.pinCode
            } else {
                CartViewModel.getInstance().pinCode = PreferenceStore(this).defaultPincode
            }
            bindCartData()
        }
    }

    /**
     * Pushes the view model into the views. The bound address is replaced by the view model's
     * shipping address, and the price-change adapter is created only when a price-changed list
     * exists.
     */
    private fun bindCartData() {
        binding.address = binding.cartManager!!.shippingAddress

        updateProductList(binding.cartManager!!.products)
        if (binding.cartManager!!.priceChangedProducts != null)
            showPriceChangedProducts(binding.cartManager!!.priceChangedProducts)
        else
            binding.callback = null
        // The delivery-unavailable dialog is built only when an address is bound. With only the
        // default pincode, no dialog appears.
        if (!binding.cartManager!!.isCodAvailable) {
            if (binding.address != null)
                DialogBuilder(this)
                        .setCancelable(false)
                        .setMessage("Delivery Area unavailable")
                        .setTitle("Currently we are not providing service in your entered pincode.")
                        .setDismissListener(null)
        }
    }

    private fun showPriceChangedProducts(priceChangedProducts: ArrayList<ProductInfo>?) {
        binding.callback = CartPriceChangeAdapter(priceChangedProducts!!, null)
    }

    /**
     * Sends one item per price-changed product, with its cart id, product id, name, customer price
     * and previous price. The request has no callback, so its result is not used.
     */
    private fun sendPriceUpdate() {
        val jsonBody = JSONObject()
        val jsonArray = JSONArray()
        for (info in binding.cartManager!!.priceChangedProducts) {
            val item = JSONObject()
            item.put("cartId", info.cartID!!)
            item.put("productId", info.priceChangeProductID!!)
            item.put("productName", info.priceChangedProductName!!)
            item.put("SP_customer", info.spCustomer)
            item.put("previous_price", info.oldPrice)
            jsonArray.put(item)
        }
        jsonBody.put("priceUpdateItems", jsonArray)
        val endpoint = "https://api.store.example/api/cart/updatePriceList"
        ApiRequest()
                .setContext(this)
                .setEndpoint(endpoint)
                .setJsonBody(jsonBody)
                .setCallback(null)
                .execute()
    }

    /**
     * The order id for the SDK and the callback URL are both built from paymentInfo.invoiceId. The
     * amount is formatted with the price_format_gateway string.
     */
    private fun startPaytmPayment(order: Order) {
        AnalyticsLogger().withContext(this).trackBeginCheckout()
        val callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=${order.paymentInfo!!.invoiceId}"
        val paytmOrder = PaytmOrder(
                order.paymentInfo!!.invoiceId,
                order.paymentInfo!!.sellerID,
                order.paymentInfo!!.transactionToken,
                String.format(getString(R.string.price_format_gateway), order.paymentInfo!!.orderAmount),
                callBackUrl)
        val amount = String.format(getString(R.string.price_format_gateway), order.paymentInfo!!.orderAmount)
        val request = TransactionManager(
                paytmOrder,
                object : PaymentCallback {
                    // Cancelling, a transaction error, backing out and a failed transaction all
                    // lead to the same failure dialog with the default text.
                    override fun onCancelled() {
                        showPaymentFailure(null)
                    }

                    override fun onUiError(message: String?) {
                    }

                    override fun onTransactionError(message: String?) {
                        showPaymentFailure(null)
                    }

                    override fun onBackPressedCancel() {
                        showPaymentFailure(null)
                    }

                    override fun onTransactionFailed(message: String?, bundle: Bundle?) {
                        showPaymentFailure(null)
                    }

                    // A successful gateway callback does not prove payment. sendPaytmResponse
                    // decides, from the STATUS field, whether to show the thank-you screen.
                    override fun onTransactionResponse(bundle: Bundle?) {
                        // The gateway result is forwarded to the server for verification
                        val json = bundle!!.bundleToJsonForPaytm()
                        json!!.sendPaytmResponse()
                    }
                })
        // Passing paymentRequestCode means that any result the SDK returns through an activity
        // comes back in onActivityResult.
        request.apply {
            setShowPaymentUrl("https://securegw.paytm.in/theia/api/v1/showPaymentPage")
            startTransaction(this@CartActivity, paymentRequestCode)
        }
    }

    /**
     * Copies every bundle entry into JSON using JSONObject.wrap. A JSONException on any key
     * discards the whole result and returns null.
     */
    private fun Bundle.bundleToJsonForPaytm(): JSONObject? {
        val json = JSONObject()
        val keys = keySet()
        for (key in keys) {
            try {
                json.put(key, JSONObject.wrap(get(key)))
            } catch (e: JSONException) {
                e.toString()
                return null
            }

        }
        return json
    }

    /**
     * Posts the gateway response, which is the receiver object, to the server. Inside the
     * callback, getString reads that same gateway JSON, not the server reply, so the server's
     * result data is not used.
     */
    private fun JSONObject.sendPaytmResponse() {
        ApiRequest().setContext(this@CartActivity)
                .setEndpoint("https://api.store.example/api/paytm/response")
                .setJsonBody(this)
                .setCallback(object : ResponseCallback {
                    override fun <T> response(url: String?, resultCode: String, data: T) {
                        val status = getString("STATUS")
                        // TXN_SUCCESS and PENDING both lead to the thank-you screen. Any other
                        // status shows the gateway's RESPMSG and, when the dialog is dismissed,
                        // deletes the order.
                        if (!status.equals("TXN_SUCCESS", true)) {
                            if (!status.equals("PENDING", true)) {
                                showPaymentFailure(getString("RESPMSG"))
                                return
                            }

                        }
                        openThankYou(order!!)
                    }
                })
                .execute()

    }

    /**
     * Expects validateCheckout to have passed, since it reads the shipping address id without a
     * null check. Amounts are sent as strings. Coupon fields are sent only when a coupon is
     * applied, and the promotion amount only when it is non-zero.
     */
    private fun placeOrder() {
        val params = JSONObject()
        params.put("addressId", binding.cartManager!!.shippingAddress!!.id)
        params.put("paymentType", binding.cartManager!!.paymentMode)
        params.put("subTotal", binding.cartManager!!.subTotal.toString())
        params.put("deliveryCharge", binding.cartManager!!.deliveryCharge.toString())
        if (binding.cartManager!!.coupon != null) {
            params.put("couponCode", binding.cartManager!!.coupon!!.couponCode)
            params.put("couponAmount", binding.cartManager!!.discountAmount.toString())
        }
        if (binding.cartManager!!.promotion != null) {
            params.put("promotionId", binding.cartManager!!.promotion!!.id)
            if (binding.cartManager!!.promotionDiscount != 0.0)
                params.put("promotionAmount", binding.cartManager!!.promotionDiscount.toString())

        }
        params.put("versionCode", "2.0.0.21092022")
        val url = "https://api.store.example/api/order/add"
        ApiRequest().setContext(this)
                .setEndpoint(url)
                .setJsonBody(params)
                .setCallback(this)
                .execute()
    }

    /**
     * Reloads the cart from the current address or pincode while keeping the summary layout
     * visible.
     */
    override fun refreshCart() {
        super.refreshCart()
        refreshAddressView(true)
    }

    companion object

}
