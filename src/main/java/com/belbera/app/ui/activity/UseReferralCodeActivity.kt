/*
 * Lets the user enter or receive a referral code and redeem it, while describing the offer tied to
 * it. onCreate shows a loader and requests the promotion, then fills the input from the launching
 * intent; the promotion response reveals the content and sets the offer text. Tapping redeem locks
 * the input and posts the code as a JSON body. response then routes the verification result to a
 * dialog chosen by its status.
 */
package com.belbera.app.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.CouponInputBinding
import app.ui.sheet.MessageDialog as DialogBuilder
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Promotion
import com.fortuneonline.app.R
import com.google.gson.Gson
import org.json.JSONObject

class UseReferralCodeActivity : BaseActivity(), ApiRequest.ResponseCallback {

    /**
     * Holds the referralCode intent extra, which is null when the launcher passed none; it is used
     * only to seed the input.
     */
    private var referralCode: String? = null
    private lateinit var binding : CouponInputBinding


    override fun onClick(view: View?) {
        when (view!!.id) {
            // The button is swapped for a progress bar and the field is disabled, so the code
            // cannot be edited or resent while verifyCode is pending. response undoes the button
            // swap.
            R.id.btnRedeemCode -> {
                if (isRedeemAllowed()) {
                    binding.progressBarRedeem.visibility = View.VISIBLE
                    binding.btnRedeemCode.visibility = View.GONE
                    binding.codeEditText.isEnabled = false
                    redeemCode()
                }
            }
            R.id.btnBack -> onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_use_referral_code)

        setClickListeners()
        loadPromotion()
        prefillReferralCode()
    }

    /**
     * Both endpoint branches are matched by URL, and callbacks that arrive while the activity is
     * finishing are ignored.
     */
    override fun <T> response(url: String, status: String, res: T) {
        var res1: Any? = res

        if (isFinishing)
            return

        if (url.equals("https://api.store.example/api/referral/verifyCode", ignoreCase = true)) {
            binding.progressBarRedeem.visibility = View.GONE
            binding.btnRedeemCode.visibility = View.VISIBLE
            // Unlike the promotion branch, success here requires the whole status to equal "SFD",
            // ignoring case, so a status that merely contains it counts as a failure. On success
            // the input is cleared but stays disabled, and dismissing the dialog leaves the
            // screen.
            if (status.equals("SFD", ignoreCase = true)) {
                binding.codeEditText.setText("")
                binding.couponCode = ""
                DialogBuilder(this)
                        .setCancelable(false)
                        .setCancelVisible(false)
                        .setFullWidth(true)
                        .setMessage("Offer Redeemed")
                        .setTitle("You have successfully redeemed the promotion which is now applicable on your next purchase.")
                        .setDismissListener(object : DialogBuilder.DismissListener {
                            override fun onDismiss(result: Boolean) {
                                onBackPressed()
                            }
                        })
            } else {
                binding.codeEditText.isEnabled = true
                var dialogBuilder = DialogBuilder(this)
                        .setCancelable(false)
                        .setCancelVisible(false)
                        .setFullWidth(true)
                // Checked in order, so a status containing both "EU" and "IRC" gets the
                // already-redeemed dialog; any other failure gets the generic one.
                if (status.contains("EU")) {
                    dialogBuilder.setMessage("Code already redeemed")
                            .setTitle("This referral code is already consumed by you.")
                } else if (status.contains("IRC")) {
                    dialogBuilder.setMessage("Invalid referral code")
                            .setTitle("Please check your entered referral code.")
                } else {
                    dialogBuilder.setMessage("Failed to Redeemed")
                            .setTitle("failed to redeemed the promotion." + "Please check your code and try again.")
                }
                dialogBuilder.setDismissListener(null)
            }
        } else if (url.equals("https://api.store.example/api/referral/promotion", ignoreCase = true)) {
            // The loader is hidden and the content shown whatever the status; a failure only
            // blanks the offer text.
            binding.loaderLayout.progressBar.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            if (status.contains("SFD")) {
                res1 = res1 as JSONObject

                val referBy = Gson().fromJson(res1.getString("referBy"), Promotion::class.java)
                val referTo = Gson().fromJson(res1.getString("referTo"), Promotion::class.java)
                describePromotions(referBy, referTo)
            } else
                binding.titleText.text = ""
        }
    }

    /**
     * Same rules as the sharing screen's version, but worded for the person using the code:
     * referTo is what they get and referBy is what the code owner gets. Example: a non-percent
     * referTo with a discountValue printing as 50 gives "You get discount of ₹50 on your 1st
     * order".
     */
    private fun describePromotions(referBy: Promotion, referTo: Promotion) {
        var message = ""
        message += if (referTo.promotionType.equals("Free Product", ignoreCase = true) && referTo.freeProduct != null) {
            "You get " + referTo.freeProduct!!.freeProductName + " completely free on your 1st order"

        } else if (referTo.discountType.equals("percent", ignoreCase = true))
            "You get discount of " + referTo.discountValue + " % on your 1st order"
        else
            "You get discount of ₹" + referTo.discountValue + " on your 1st order"

        message += if (referBy.promotionType.equals("Free Product", ignoreCase = true) && referBy.freeProduct != null) {
            " and they get " + referBy.freeProduct!!.freeProductName + " completely free once your 1st order gets delivered against their reference code."

        } else if (referBy.discountType.equals("percent", ignoreCase = true))
            " and they get discount of " + referBy.discountValue + " % once your 1st order gets delivered against their reference code."
        else
            " and they get discount of " + referBy.discountValue + " ₹ once your 1st order gets delivered against their reference code."
        binding.titleText.text = message
    }

    private fun loadPromotion() {
        binding.loaderLayout.progressBar.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE

        ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/referral/promotion")
                .setFormParams(null)
                .setCallback(this)
                .execute()
    }

    private fun prefillReferralCode() {
        // Runs after loadPromotion has sent its request, but it only writes the binding, so it
        // does not wait for the response.
        referralCode = intent.getStringExtra("referralCode")
        binding.couponCode = referralCode
    }

    private fun isRedeemAllowed(): Boolean {
        return true
    }

    private fun setClickListeners() {
        binding.btnRedeemCode.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
    }

    private fun redeemCode() {
        val request = JSONObject()
        // Sends whatever the field holds at tap time, read as text, under the referralCode key;
        // empty input is sent as an empty string.
        request.put("referralCode", binding.codeEditText.text.toString())

        ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/referral/verifyCode")
                .setJsonBody(request)
                .setCallback(this)
                .execute()
    }
}
