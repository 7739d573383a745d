/*
 * Shows the user's referral code, the offer both sides receive and a list of past invitees, and
 * shares the code as a short Firebase Dynamic Link. The requests run as a chain: onCreate asks for
 * the promotion, and the promotion response, whether it succeeds or not, asks for the code. The
 * code response reveals the content and asks for the invitee list, whose result arrives through
 * onListResult. Both callbacks tell responses apart by matching the endpoint URL. Sharing reads
 * the code straight from txtCode, so it relies on that chain having finished.
 */
package com.belbera.app.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import app.ui.adapter.InviteeAdapter
import app.ui.binding.InviteFriendBinding
import app.ui.listener.ItemClickListener
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Promotion
import com.belbera.app.ui.model.User
import com.fortuneonline.app.R
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import org.json.JSONObject

class ShareReferralCodeActivity : BaseActivity(), ItemClickListener,
        ApiRequest.ResponseCallback, ApiRequest.ListCallback {

    /**
     * Assigned in onCreate before any request is sent; every callback and helper dereferences it,
     * so none of them may run earlier.
     */
    private lateinit var binding: InviteFriendBinding

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnBack -> onBackPressed()
            R.id.btnShare -> createShareLink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_share_referral_code)

        setClickListeners()
        loadPromotion()
    }

    override fun onItemClick(view: View?, position: Int?, subPosition: Int?, vararg objects: Any?) {
        // Invitee rows need no click handling
    }

    /**
     * Handles the single-object responses, and a success is any status that contains "SFD", so
     * this is a substring match, not equality. Responses that arrive while the activity is
     * finishing are dropped before they touch the views.
     */
    override fun <T> response(url: String, status: String, response: T) {
        var res: Any? = response

        if (isFinishing)
            return

        // The code response ends the loading phase: the loader from loadPromotion is hidden and
        // the content shown whatever the status. The invitee request starts even when no code came
        // back, and txtCode is left blank in that case.
        if (url.equals("https://api.store.example/api/referral/generateCode", ignoreCase = true)) {
            binding.layoutError.progressBar.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            loadMyReferrals()
            if (status.contains("SFD")) {
                res = res as String
                binding.txtCode.text = res
            } else
                binding.txtCode.text = ""
        } else if (url.equals("https://api.store.example/api/referral/promotion", ignoreCase = true)) {
            if (status.contains("SFD")) {
                // The body holds referBy and referTo as JSON strings, and each is parsed
                // separately into a Promotion; getString throws JSONException if either key is
                // absent.
                res = res as JSONObject
                val referBy = Gson().fromJson(res.getString("referBy"), Promotion::class.java)
                val referTo = Gson().fromJson(res.getString("referTo"), Promotion::class.java)
                describePromotions(referBy, referTo)
            } else
                binding.txtOffer.text = ""
            // Runs after both branches, so a failed promotion lookup still goes on to fetch the
            // code.
            requestReferralCode()
        }
    }

    /**
     * On a failed list status the progress bar is hidden, but the list stays hidden from
     * loadMyReferrals and no empty message is shown.
     */
    override fun <T> onListResult(url: String, status: String, list: List<T>?) {
        if (url.equals("https://api.store.example/api/referral/myRefers", ignoreCase = true)) {
            binding.progressBarInvitee.visibility = View.GONE
            if (status.contains("SFD"))
                showPastInvites(list as ArrayList<User>)

        }
    }

    /**
     * Builds one sentence from the invitee's reward (referTo) followed by the sharer's reward
     * (referBy). The "Free Product" wording is used only when freeProduct is also set; otherwise
     * discountType picks percent or rupee wording. Example: referTo with type percent and a
     * discountValue printing as 10, plus referBy with a free product named Mug, gives "They get
     * discount of 10 % on their 1st order and you get Mug completely free once ...".
     */
    private fun describePromotions(referBy: Promotion, referTo: Promotion) {
        var message = ""
        message += if (referTo.promotionType.equals("Free Product", ignoreCase = true) && referTo.freeProduct != null) {
            "They get " + referTo.freeProduct!!.freeProductName + " completely free on their 1st order"

        } else if (referTo.discountType.equals("percent", ignoreCase = true))
            "They get discount of " + referTo.discountValue + " % on their 1st order"
        else
            "They get discount of ₹" + referTo.discountValue + " on their 1st order"

        message += if (referBy.promotionType.equals("Free Product", ignoreCase = true) && referBy.freeProduct != null) {
            " and you get " + referBy.freeProduct!!.freeProductName + " completely free once their 1st order gets delivered against your reference code."

        } else if (referBy.discountType.equals("percent", ignoreCase = true))
            " and you get discount of " + referBy.discountValue + " % once their 1st order gets delivered against your reference code."
        else
            " and you get discount of " + referBy.discountValue + " ₹ once their 1st order gets delivered against your reference code."
        binding.txtOffer.text = message
    }

    private fun createShareLink() {
        val prefix = "https://links.store.example"
        // Read at tap time, so before the code response arrives, or after a failed one, the link
        // carries an empty invite code.
        val op = binding.txtCode.text

        val link = "https://api.store.example/api/?inviteCode=$op"
        // A failure to build the short link is reported to the user with a short message.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix(prefix)
                .setAndroidParameters(
                        DynamicLink.AndroidParameters.Builder("com.example.store")
                                .setMinimumVersion(24)
                                .build())
                .setIosParameters(
                        DynamicLink.IosParameters.Builder("com.example.store").setAppStoreId("APP_STORE_ID").setMinimumVersion("1")
                                .build())
                .buildShortDynamicLink()
                .addOnSuccessListener { shortDynamicLink ->
                    val shortLink = shortDynamicLink!!.shortLink
                    // The chooser opens only after the asynchronous link build succeeds.
                    shareInvite(shortLink)
                }.addOnFailureListener {
                    // Without a short link there is nothing to share
                    Toast.makeText(this, "Unable to create share link, please try again", Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * Hides the list and shows its own progress bar until onListResult restores them.
     */
    private fun loadMyReferrals() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBarInvitee.visibility = View.VISIBLE

        ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/referral/myRefers")
                .setFormParams(null)
                .setListCallback(this)
                .execute()
    }

    private fun requestReferralCode() {
        ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/referral/generateCode")
                .setFormParams(null)
                .setCallback(this)
                .execute()
    }

    private fun loadPromotion() {
        binding.layoutError.progressBar.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE

        ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/referral/promotion")
                .setFormParams(null)
                .setCallback(this)
                .execute()
    }

    /**
     * A null or empty list shows the text message instead of the list. Otherwise a new
     * InviteeAdapter is bound, with this activity as its click listener.
     */
    private fun showPastInvites(invitees: ArrayList<User>?) {

        if (invitees == null || invitees.isEmpty()) {
            binding.txtInviteeError.error = "No past invites available"
            binding.txtInviteeError.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.txtInviteeError.visibility = View.GONE
            val adapter = InviteeAdapter(invitees, this)
            binding.adapter = adapter
        }
    }

    private fun setClickListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnShare.setOnClickListener(this)
    }

    /**
     * Requires a stored user, because the !! throws NullPointerException if preferenceStore
     * returns none. The username goes into the subject and the short link into the body, and
     * ShareCompat lets the user pick the target app.
     */
    private fun shareInvite(uri: Uri?) {
        val user = preferenceStore.getUser()!!
        val subject = String.format("%s wants you to join Example Store family!", user.username)
        val text =
                "Join me in Example Store! Use my referrer link: $uri and gain exclusive offers on your next order."
        val shareIntent = ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setSubject(subject)
            .setText(text)
            .setChooserTitle("Share via")

        shareIntent.startChooser()
    }
}
