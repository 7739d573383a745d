/*
 * Lets the user choose a coupon for the cart held in the shared CartViewModel singleton, or apply
 * its stored secondary promotion instead. On create it reads the intent extras and binds the
 * current coupon and secondary promotion. It fetches the coupon list only when a shipping address
 * exists, because the request needs its pin code. List replies arrive in onListResult and feed a
 * CouponAdapter. Tapping a list item or typing a code sends a verify request whose reply arrives
 * in response, and a verified coupon passes CartViewModel.validateCoupon before it is stored and
 * the screen closes.
 */
package com.belbera.app.ui.activity

import app.ui.adapter.CouponAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.ui.binding.CouponBinding2
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Coupon
import com.fortuneonline.app.R
import app.ui.sheet.CartViewModel
import app.ui.sheet.MessageDialog as DialogBuilder
import app.ui.listener.ItemClickListener
import org.json.JSONObject

class CouponsActivity : BaseActivity(), ItemClickListener, ApiRequest.ListCallback,
    ApiRequest.ResponseCallback {
    private lateinit var binding: CouponBinding2
    private var sellerId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, because initErrorView and every later step read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupons)
        initErrorView(binding.getRoot())
        setupToolbar()
        setupView()
    }

    private fun setupView() {
        AnalyticsLogger().withContext(this).trackScreenView("CouponListing", CouponsActivity::class.java)
        // A missing extra defaults to false, so the coupon entry layout is shown and the coupons
        // title is used.
        val shouldShowCoupons = getIntent().getBooleanExtra("isOnlyShowCoupon", false)
        sellerId = getIntent().getStringExtra("sellerID")
        val cartViewModel = CartViewModel.getInstance()
        val coupon = cartViewModel.coupon
        if (coupon != null) {
            binding.setCoupon(coupon)
        }
        // loadCouponList reads shippingAddress.pinCode without null checks, so this guard is what
        // keeps it from throwing when no address is set.
        if (CartViewModel.getInstance().shippingAddress != null) loadCouponList()
        setClickListeners()
        if (shouldShowCoupons) {
            setTitle(getString(R.string.my_coupon))
            binding.layoutCoupons.setVisibility(View.GONE)
        } else {
            setTitle(getString(R.string.coupons))
            binding.layoutCoupons.setVisibility(View.VISIBLE)
        }
        if (cartViewModel.secondaryPromotion != null) {
            binding.setPromotion(cartViewModel.secondaryPromotion)
            // With no active promotion, the remove button keeps its layout-defined visibility.
            // When the ids match, ignoring case, the secondary promotion is already the active
            // one.
            if (cartViewModel.promotion != null) {
                if (cartViewModel.promotion.getId()
                        .equals(cartViewModel.secondaryPromotion.getId(), ignoreCase = true)
                ) {
                    binding.removeButton.setVisibility(View.GONE)
                } else {
                    binding.removeButton.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.applyButton.setOnClickListener(this)
        binding.removeButton.setOnClickListener(this)
    }

    private fun loadCouponList() {
        // The progress bar is shown and both promotion views are hidden here; onListResult decides
        // which of them to reveal again.
        binding.includedLayout.progressBar.setVisibility(View.VISIBLE)
        binding.layoutPromotions.setVisibility(View.GONE)
        binding.promotionList.setVisibility(View.GONE)
        val controller = ApiRequest()
        val jsonBody = JSONObject()
        jsonBody.put("pinCode", CartViewModel.getInstance().shippingAddress.pinCode.code)
        controller.setContext(this)
            .setEndpoint("https://api.store.example/api/coupon/list")
            .setJsonBody(jsonBody)
            .setListCallback(this)
            .execute()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // A null view throws here.
        when (view!!.id) {
            R.id.btnApplyCoupon -> {
                // The emptiness test uses the raw text, while the code sent for verification is
                // trimmed.
                if (binding.codeInput.text.toString().isNotEmpty()) verifyCoupon(
                    binding.codeInput.text
                        .toString().trim()
                ) else binding.codeInput.setError(
                    "Please enter proper coupon code."
                )
            }

            R.id.btnApplyPromotion -> {
                val cartViewModel = CartViewModel.getInstance()
                val promotion = cartViewModel.secondaryPromotion
                // The subtotal must strictly exceed the minimum. For example, a subtotal of 500
                // with a minimum of 500 goes to the else branch. Applying the promotion clears the
                // coupon, so the cart keeps only one of the two.
                if (promotion != null && cartViewModel.subTotal > promotion.minPurchaseAmount) {
                    cartViewModel.coupon = null
                    cartViewModel.promotion = cartViewModel.secondaryPromotion
                    binding.removeButton.setVisibility(View.GONE)
                    onBackPressed()
                } else {
                    DialogBuilder(this)
                        .setCancelable(false)
                        .setFullWidth(true)
                        .setCancelVisible(false)
                        .setMessage(getString(R.string.coupon_not_applicable))
                        .setTitle(getString(R.string.selected_coupon_not_applicable))
                }
            }
        }
    }

    override fun <T> onListResult(requestedUrl: String?, message: String?, list: List<T>?) {
        // The URL is matched with contains, while response uses exact equality for its endpoint.
        if (requestedUrl!!.contains("https://api.store.example/api/coupon/list")) {
            binding.includedLayout.progressBar.setVisibility(View.GONE)
            // Only the "SFD" marker, compared ignoring case, is treated as a list to display, and
            // the list is cast to ArrayList<Coupon> unchecked. Otherwise the empty message appears
            // only when no promotion is bound.
            if (message.equals("SFD", ignoreCase = true)) {
                showCoupons(list as ArrayList<Coupon>)
            } else {
                if (binding.promotion == null) binding.includedLayout.messageText.setVisibility(
                    View.VISIBLE
                )
            }
            // The promotions layout is revealed whenever a promotion is bound, whatever the list
            // result was.
            if (binding.promotion != null) binding.layoutPromotions.setVisibility(View.VISIBLE)
        }
    }

    private fun showCoupons(coupons: ArrayList<Coupon>?) {
        // A null or empty list drops the adapter and leaves promotionList hidden, as
        // loadCouponList set it.
        if (coupons == null || coupons.isEmpty()) {
            binding.couponViewModel = null
        } else {
            binding.promotionList.setVisibility(View.VISIBLE)
            // The adapter is created once and then refilled through setCoupons, so the
            // RecyclerView binding keeps the same instance.
            if (binding.couponViewModel == null) {
                binding.couponViewModel = CouponAdapter(coupons, this)
            } else {
                binding.couponViewModel?.setCoupons(coupons)
            }
            // Re-selecting the bound coupon keeps its highlight after the list is refreshed.
            if (binding.coupon != null) binding.couponViewModel!!
                .selectCoupon(binding.coupon!!)
        }
    }

    override fun onItemClick(view: View?, action: Int?, id: Int?, vararg values: Any?) {
        // id 5 clears the list, and id 1 expects a Coupon in values[0]. Other ids are ignored.
        if (id == 5) {
            showCoupons(null)
        } else if (id == 1) {
            val coupon = values[0] as Coupon
            // The tapped coupon is bound before verification, so on success response replaces it
            // with the server's copy.
            binding.coupon = coupon
            verifyCoupon(coupon.couponCode)
        }
    }

    override fun <T> response(requestedUrl: String?, message: String?, response: T) {
        if (requestedUrl == "https://api.store.example/api/coupon/verify") {
            if (message.equals("SFD", ignoreCase = true)) {
                // The generic reply is type-checked because a success marker alone does not
                // guarantee a Coupon payload.
                if (response is Coupon) {
                    binding.coupon = response
                    applySelectedCoupon()
                } else {
                    Toast.makeText(this, "Invalid response", Toast.LENGTH_SHORT).show()
                }
            } else {
                DialogBuilder(this)
                    .setCancelable(false)
                    .setFullWidth(true)
                    .setCancelVisible(false)
                    .setMessage(getString(R.string.coupon_not_applicable))
                    .setTitle(
                        if (response is JSONObject) response.getString("message") else getString(
                            R.string.selected_coupon_not_applicable
                        )
                    )
            }
        }
    }

    private fun verifyCoupon(couponCode: String) {
        val jsonBody = JSONObject()
        jsonBody.put("couponCode", couponCode)
        // With no shipping address the value is null, and JSONObject.put with null leaves the key
        // out of the body.
        jsonBody.put("pinCode", CartViewModel.getInstance().shippingAddress?.pinCode?.code)
        jsonBody.put("versionCode", "2")
        ApiRequest()
            .setContext(this)
            .setEndpoint("https://api.store.example/api/coupon/verify")
            .setJsonBody(jsonBody)
            .setCallback(this)
            .execute()
    }

    private fun applySelectedCoupon() {
        val cartViewModel = CartViewModel.getInstance()
        // validateCoupon reports through "success" and "message" keys; getBoolean throws
        // JSONException if "success" is absent.
        val resObj: JSONObject = cartViewModel.validateCoupon(binding.coupon)
        if (resObj.getBoolean("success")) {
            if (binding.couponViewModel != null) {
                // The adapter exists only after a non-empty list arrived, so a typed code can be
                // applied without one.
                binding.couponViewModel?.selectCoupon(binding.coupon!!)
            }
            cartViewModel.coupon = binding.coupon
            // a referral promotion cannot be combined with a coupon, so it is moved aside
            if (cartViewModel.promotion != null && cartViewModel.promotion.isForReferral) {
                cartViewModel.secondaryPromotion = cartViewModel.promotion
                cartViewModel.promotion = null
            }
            // The screen closes only after the coupon and promotion fields in the shared view
            // model are updated, so the previous screen reads the final state.
            onBackPressed()
        } else {
            DialogBuilder(this)
                .setCancelable(false)
                .setFullWidth(false)
                .setCancelVisible(false)
                .setMessage(getString(R.string.coupon_not_applicable))
                .setTitle(resObj.getString("message"))
        }
    }
}
