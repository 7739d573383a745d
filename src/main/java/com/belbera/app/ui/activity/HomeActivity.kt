/*
 * Runs the main screen of the app: a bottom navigation bar whose tabs are swapped through a
 * fragment switcher, an in-app update banner, and cart and notification badges. onCreate builds
 * the binding first and then sets up the update banner, the toolbar icons and the navigation, in
 * that order, and asks for the cart count. After navigation is ready, a dynamic link is read: an
 * inviteCode opens the referral screen, and otherwise the intent's "load_page" extra picks a tab
 * and possibly a page on top of it. Cart results come back through the ApiRequest callbacks into
 * cartCount or CartViewModel, and then refreshBadges runs.
 */
package com.belbera.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.fcm.MyFirebaseMessagingService
import com.belbera.app.ui.model.ProductInfo
import com.belbera.app.ui.model.RequestQuery
import com.fortuneonline.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.ui.binding.HomeBinding
import app.ui.fragment.NotificationsFragment
import app.ui.fragment.OrdersFragment
import app.ui.fragment.ProductListFragment
import app.ui.sheet.AppUpdater
import app.ui.sheet.CartViewModel
import app.ui.sheet.PreferenceStore
import org.json.JSONObject

/**
 * Implements both ApiRequest callback interfaces, so cart-count results arrive in response() and
 * cart-list results arrive in onListResult(), each told apart by endpoint URL and tag.
 */
class HomeActivity : BaseActivity(), ApiRequest.ListCallback, ApiRequest.ResponseCallback {


    /**
     * Assigned in onCreate before any other setup; every binding!! access after that assumes
     * onCreate has already run.
     */
    private var binding: HomeBinding? = null
    /**
     * Set only in setupInAppUpdate, but onResume, onDestroy and onActivityResult also use it, so
     * onCreate must have called setupInAppUpdate first or those calls throw.
     */
    private lateinit var inAppUpdateUtils: AppUpdater


    // Reacts to the install status codes reported by the in-app updater
    private fun onStateUpdateChange(state: Int) {
        // Status 0, 1 and any unlisted value hide the banner; 2 and 3 show a progress bar with no
        // buttons; 11 shows the buttons with the install label.
        when (state) {
            0,
            1 -> {
                binding!!.llDownloadUpdate.visibility =
                    View.GONE
            }

            2 -> {
                run {
                    binding!!.tvUpdateMessage.text =
                        this.getString(R.string.downloading)
                    binding!!.llDownloadUpdate.visibility =
                        View.VISIBLE
                    binding!!.llUpdateButtons.visibility =
                        View.GONE
                    binding!!.pbDownload.visibility =
                        View.VISIBLE
                }
            }

            11 -> {
                run {
                    binding!!.llDownloadUpdate.visibility =
                        View.VISIBLE
                    // The button text also serves as the banner's state: the click handler in
                    // setupInAppUpdate compares it against the update and install strings to
                    // decide which updater call to make.
                    binding!!.btnUpdate.text =
                        getString(R.string.install)
                    binding!!.tvUpdateTitle.text =
                        getString(R.string.app_update_downloaded)
                    binding!!.tvUpdateMessage.text =
                        this.getString(R.string.app_name) + " app has been downloaded. Please install it."
                    binding!!.llDownloadUpdate.visibility =
                        View.VISIBLE
                    binding!!.llUpdateButtons.visibility =
                        View.VISIBLE
                    binding!!.pbDownload.visibility =
                        View.GONE
                }
            }

            3 -> {
                run {
                    binding!!.tvUpdateMessage.text =
                        this.getString(R.string.installing_update)
                    binding!!.llDownloadUpdate.visibility =
                        View.VISIBLE
                    binding!!.llUpdateButtons.visibility =
                        View.GONE
                    binding!!.pbDownload.visibility =
                        View.VISIBLE
                }
            }

            else -> {
                binding!!.llDownloadUpdate.visibility =
                    View.GONE
            }
        }
    }

    private fun setupNavigation() {
        // Every item returns true, so the tapped item is always shown as selected, including an
        // item ID that matches no branch and switches no fragment.
        val navListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    getFragmentSwitcher()!!.instantiateItem(R.id.nav_home)
                }

                R.id.nav_offers -> {
                    getFragmentSwitcher()!!.instantiateItem(R.id.nav_offers)
                }

                R.id.nav_favourite -> {
                    getFragmentSwitcher()!!.instantiateItem(R.id.nav_favourite)
                }

                R.id.nav_category -> {
                    getFragmentSwitcher()!!.instantiateItem(R.id.nav_category)
                }

                R.id.nav_settings -> {
                    getFragmentSwitcher()!!.instantiateItem(R.id.nav_settings)
                }
            }
            true
        }

        val navigation = binding!!.bottomNavigation
        // The switcher must exist before any selection fires the listener, because the listener
        // dereferences getFragmentSwitcher()!!.
        initFragmentSwitcher()
        // A null tint list makes the bar draw the icons in their own colours instead of tinting
        // them.
        navigation.itemIconTintList = null
        navigation.setOnNavigationItemSelectedListener(navListener)
        applyTransition()
        observeBadgeCount()
        // Link handling comes last because its routing calls selectNavItem, which needs the
        // listener and the switcher in place.
        fetchDynamicLink()
    }

    /**
     * Each emitted unread count is passed to CartViewModel.setRedeemedPoints and the badges are
     * redrawn; observe(this) ties the observer to this activity's lifecycle.
     */
    private fun observeBadgeCount() {
        MyFirebaseMessagingService
            .UnreadCounter.getInstance()
            .unreadCount
            .observe(this) { count ->
                val cartViewModel = CartViewModel.getInstance()
                cartViewModel.setRedeemedPoints(count)
                this@HomeActivity.refreshBadges()
            }
    }

    private fun fetchDynamicLink() {
        // Routing happens once per lookup: an inviteCode query parameter goes to the referral
        // screen, and a missing link, a missing parameter or a failed lookup all fall back to
        // routeFromIntent.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener() { pendingDynamicLinkData ->
                val referralCode = pendingDynamicLinkData?.link?.getQueryParameter("inviteCode")
                if (referralCode != null) {
                    selectNavItem(R.id.nav_settings)
                    val useReferralCodeActivity = Intent(this@HomeActivity, UseReferralCodeActivity::class.java)
                    useReferralCodeActivity.putExtra("referralCode", referralCode)
                    startActivity(useReferralCodeActivity)
                } else {
                    routeFromIntent()
                }
            }.addOnFailureListener() { e ->
                e.message
                routeFromIntent()
            }
    }

    private fun loadCartCount() {
        // The result comes back through response(), which matches it on CART_COUNT_URL.
        ApiRequest()
            .setContext(this)
            .setEndpoint(CART_COUNT_URL)
            .setJsonBody(null)
            .setCallback(this)
            .execute()
    }

    /**
     * Loads the cart's products into CartViewModel; onListResult refreshes the badges.
     */
    private fun loadCartList() {
        val jsonBody = JSONObject()
        // When no default pincode is stored, the value is null, and org.json's put then leaves the
        // key out of the body.
        jsonBody.put("pincode", PreferenceStore(this).defaultPincode?.code)
        ApiRequest()
            .setContext(this)
            .setEndpoint(CART_LIST_URL)
            .setJsonBody(jsonBody)
            .setListCallback(this)
            .execute()
    }

    /**
     * Reloads the whole cart list on every update, so CartViewModel and the badges follow the
     * server state.
     */
    override fun onCartUpdated() {
        loadCartList()
    }

    private fun setupInAppUpdate() {
        inAppUpdateUtils = AppUpdater(
            this, ::onStateUpdateChange
        )
        inAppUpdateUtils.startUpdateCheck(binding!!.llDownloadUpdate)
        binding!!.btnUpdate.setOnClickListener {
            // The action depends on the label. With "update" the update flow starts; with
            // "install" (set when status 11 arrives) the flexible update completes. Any other
            // label returns early and leaves the banner visible.
            if (binding!!.btnUpdate.text == getString(R.string.update)) {
                inAppUpdateUtils.startUpdateFlow()
            } else if (binding!!.btnUpdate.text ==
                getString(R.string.install)
            ) {
                inAppUpdateUtils.completeFlexibleUpdate()
            } else {
                return@setOnClickListener
            }
            binding!!.llDownloadUpdate.visibility = View.GONE
        }
        // Hides the banner without making any updater call.
        binding!!.secondaryButton.setOnClickListener {
            binding!!.llDownloadUpdate.visibility =
                View.GONE
        }
    }

    private fun routeFromIntent() {
        // The default of 0 matches no NAV_ constant, so an intent without the extra lands in the
        // else branch and the home tab.
        val loadPage = getIntent().getIntExtra("load_page", 0)
        val productId = this.intent.getStringExtra("product_id")
        when (loadPage) {
            NAV_SETTINGS_ORDERS -> {
                selectNavItem(R.id.nav_settings)
                // Posting the call defers opening the page to a later main-loop pass, after the
                // tab switch started by selectNavItem.
                binding!!.root.postDelayed({
                    openOrders(this)
                }, 1)
            }

            NAV_SETTINGS_NOTIFICATIONS -> {
                selectNavItem(R.id.nav_settings)
                binding!!.root.postDelayed({
                    openNotifications(this)
                }, 1)
            }

            NAV_SETTINGS_SURVEY -> {
                selectNavItem(R.id.nav_settings)
                binding!!.root.postDelayed({
                    openSurveyForms(this)
                }, 1)
            }

            NAV_HOME_REQUESTED_PRODUCTS -> {
                selectNavItem(R.id.nav_home)
                // This is null when the extra is absent and is passed on unchanged to
                // ProductListFragment.newInstance.
                val query = intent.getParcelableExtra<RequestQuery>("requestQuery")
                binding!!.root.postDelayed(
                    { openRequestedProducts(this, query) }, 1)
            }

            NAV_HOME_BEST_DEALS -> {
                selectNavItem(R.id.nav_home)
                val bestDealQuery = RequestQuery(
                    getString(R.string.best_deals_products))
                binding!!.root.postDelayed(
                    { openBestDeals(this, bestDealQuery) }, 1
                )
            }

            NAV_HOME_NEW_ARRIVALS -> {
                selectNavItem(R.id.nav_home)
                val newArrivalQuery = RequestQuery(
                    getString(R.string.new_arrival_products))
                binding!!.root.postDelayed(
                    { openNewArrivals(this, newArrivalQuery) }, 1
                )
            }

            // This branch leaves the tab selection as it is and forwards productId, which may be
            // null, to the detail screen.
            NAV_PRODUCT_DETAIL -> {
                val intent = Intent(
                    this,
                    ProductDetailActivity::class.java
                )
                intent.putExtra("product_id", productId)
                startActivity(intent)
            }

            else -> {
                selectNavItem(R.id.nav_home)
            }
        }
    }

    /**
     * Results are ignored while the activity is finishing. Only a CART_LIST_URL result with tag
     * "SFD" updates state; the response parameter holds the endpoint that was called.
     */
    override fun <T> onListResult(response: String?, tag: String?, result: List<T>?) {
        if (!isFinishing) {
            if (response == PINCODE_LIST_URL) {
                if (tag == "SFD") {
                }
            } else if (response == CART_LIST_URL && tag == "SFD") {
                val cartViewModel = CartViewModel.getInstance()
                cartViewModel.products = result as ArrayList<ProductInfo>
                // Totals are recomputed right after the product list is replaced, and before the
                // pincode is set and the badges are redrawn.
                cartViewModel.recalculateTotals()
                val pincode =
                    PreferenceStore(this).defaultPincode
                cartViewModel.setPinCode(pincode)
                refreshBadges()
            }
        }
    }

    override fun finish() {
        super.finish()
        // applyTransition runs straight after super.finish so that the closing animation uses it.
        applyTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The update flow ended without RESULT_OK
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            // Checks for the update again so the banner can be offered once more.
            inAppUpdateUtils.checkForUpdate(binding!!.llDownloadUpdate)
        }
    }

    override fun onBackPressed() {
        // Handles back in this order. If no fragment is in frame_content, or it has child
        // back-stack entries, the default back handling runs. Otherwise, the home tab exits the
        // app and any other tab returns to home.
        val current = supportFragmentManager.findFragmentById(R.id.frame_content)
        if (current != null
            && current.childFragmentManager.backStackEntryCount == 0
        ) {
            // Example: on the offers tab with no child entries, back selects nav_home; a second
            // back press then reaches exitApp.
            if (binding!!.bottomNavigation.menu.findItem(R.id.nav_home).isChecked) {
                exitApp()
            } else {
                binding!!.bottomNavigation.selectedItemId =
                    R.id.nav_home
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<HomeBinding>(
            this,
            R.layout.activity_home
        )
        // The update banner needs the binding created above, and it also initialises
        // inAppUpdateUtils for the later lifecycle calls.
        setupInAppUpdate()
        setupToolbar()
        AnalyticsLogger().withContext(this).trackScreenView("AppHomePage",
            HomeActivity::class.java)
        showCartIcon(true)
        showNotificationIcon(true)
        setupNavigation()
        loadCartCount()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the install listener here relies on inAppUpdateUtils having been set in onCreate.
        inAppUpdateUtils.unregisterInstallListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume lets the banner pick up install progress made while the
        // activity was in the background.
        inAppUpdateUtils.checkInstallStatus()
    }

    override fun <T> response(url: String?, tag: String?, body: T) {
        if (!isFinishing) {
            if (url == CART_COUNT_URL && tag == "SFD") {
                // The body for this endpoint is cast to Int and stored in cartCount before the
                // badges are redrawn.
                val count = body as Int
                cartCount = count
                refreshBadges()
            }
        }
    }

    /**
     * Setting selectedItemId as well keeps the bar's highlight in step with the fragment that
     * super.selectNavItem chose.
     */
    override fun selectNavItem(fragmentId: Int) {
        super.selectNavItem(fragmentId)
        binding!!.bottomNavigation.selectedItemId = fragmentId
    }

    companion object {

        /**
         * These URLs are both the request endpoints and the keys the callbacks use to tell results
         * apart.
         */
        private const val CART_COUNT_URL = "https://api.store.example/api/cart/count"
        private const val CART_LIST_URL = "https://api.store.example/api/cart/list/"
        private const val PINCODE_LIST_URL = "https://api.store.example/api/pincode/list"
        private const val UPDATE_REQUEST_CODE = 17362

        /**
         * These values of the "load_page" intent extra pick a branch in routeFromIntent.
         */
        private const val NAV_SETTINGS_ORDERS = 1
        private const val NAV_SETTINGS_NOTIFICATIONS = 3
        private const val NAV_SETTINGS_SURVEY = 7
        private const val NAV_HOME_REQUESTED_PRODUCTS = 2
        private const val NAV_HOME_BEST_DEALS = 4
        private const val NAV_HOME_NEW_ARRIVALS = 5
        private const val NAV_PRODUCT_DETAIL = 6


        /**
         * The companion helpers take the activity as a parameter and are called from the runnables
         * posted in routeFromIntent.
         */
        private fun openOrders(activity: HomeActivity) {
            activity.addFragment(
                OrdersFragment.create(),
                true, "OrdersFragment"
            )
        }

        private fun openNotifications(activity: HomeActivity) {
            activity.addFragment(
               NotificationsFragment.newInstance(),
                true, "NotificationFragment"
            )
        }

        /**
         * Survey forms open a separate activity instead of a fragment on the settings tab.
         */
        private fun openSurveyForms(activity: HomeActivity) {
            val surveyFormsActivity = Intent(
                activity,
                SurveyFormsActivity::class.java
            )
            activity.startActivity(surveyFormsActivity)
        }

        /**
         * All three product-list helpers add ProductListFragment under the same
         * "ViewAllProductsFragment" tag and differ only in the query passed in.
         */
        private fun openRequestedProducts(
            activity: HomeActivity,
            query: RequestQuery?
        ) {
            activity.addFragment(
                ProductListFragment.newInstance(query),
                true, "ViewAllProductsFragment"
            )
        }

        private fun openBestDeals(
            activity: HomeActivity,
            query: RequestQuery?
        ) {
            activity.addFragment(
                ProductListFragment.newInstance(query),
                true, "ViewAllProductsFragment"
            )
        }

        private fun openNewArrivals(
            activity: HomeActivity,
            query: RequestQuery?
        ) {
            activity.addFragment(
                ProductListFragment.newInstance(query),
                true, "ViewAllProductsFragment"
            )
        }
    }
}
