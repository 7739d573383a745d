/*
 * Shared base for the app's screens: on creation it colours the status bar and applies the stored
 * locale, which also creates the PreferenceStore that later methods read through session!!.
 * Subclasses then call setupToolbar, initFragmentSwitcher, initErrorView and setSearchVisible for
 * whatever their layout holds. The options menu is rebuilt whenever it is invalidated, and each
 * build redraws the cart and notification badges from CartViewModel and from the visibility flags.
 * Logout chains a logout request, a local reset and a guest login before restarting HomeActivity.
 * Many helpers at the end only forward to the methods above.
 */
package com.belbera.app.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.listener.ResponseCallback
import app.ui.listener.SearchListener
import listener.SearchQueryListener
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.PinCode
import com.fortuneonline.app.R
import com.google.android.material.snackbar.Snackbar
import app.ui.sheet.AppUtils
import app.ui.sheet.CartViewModel
import app.ui.sheet.ChangePincodeSheet
import app.ui.sheet.MessageDialog as DialogBuilder
import app.ui.sheet.FileUtils
import app.ui.sheet.FragmentSwitcher
import app.ui.sheet.PreferenceStore
import drawable.BadgeDrawable
import app.ui.fragment.HolderFragment

/**
 * The base activity that will handled some global variables its method. Common action for most of the activities defined here.
 *
 * * View Initialization
 * * Defining Common Variables
 * * Toolbar Initialization
 * * Bottom Navigation Initialization
 * * Common dynamic view implementation method
 * * Showing snackbar,toast, dialog
 * * Handle Login and other user behaviour
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    //helper
    var viewCache = mutableMapOf<Int, View>()
    /**
     * Assigned in initLocale during onCreate; code that reaches session!! or preferenceStore
     * before then throws.
     */
    var session: PreferenceStore? = null
        private set
    /**
     * progressBar and errorText stay null until initErrorView; until then showError and
     * setProgressVisibility leave them untouched.
     */
    private var progressBar: ProgressBar? = null
    private var errorText: TextView? = null
    /**
     * Last pin code chosen in the area sheet during this activity's life, handed back to the sheet
     * as its preset; null before the first choice.
     */
    private var pinCode: PinCode? = null
    /**
     * Count handed to CartViewModel.itemCount when the cart's product list is empty; see
     * updateCartBadge.
     */
    var cartCount = 0

    //User interface
    var loadingDialog: Dialog? = null
        private set
    var navigator: FragmentSwitcher? = null
        private set

    //extra variable
    private var backPressCount: Int = 0
    /**
     * These two flags are read only when the options menu is built.
     */
    private var cartIconVisible = true
    private var notificationIconVisible = true
    /**
     * Replaced each time search is shown and kept after it is hidden, so hiding reports "" to the
     * last listener.
     */
    private var searchListener: SearchQueryListener? = null
    var areaListener: SearchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.actions.setStatusBarColor(this, ContextCompat.getColor(this@BaseActivity, R.color.colorGrey))

        // Must run in onCreate because most later methods dereference session.
        initLocale()
    }

    /**
     * Matches the type ignoring case: "NRF" shows the given message, "ERROR" shows the
     * connectivity text both in the error view and in a snackbar, and any other type hides the
     * error text. The progress bar is hidden in every case.
     */
    fun showError(type: String, message: String?) {
        progressBar?.visibility = GONE
        errorText?.apply {
            visibility = VISIBLE

            when {
                type.equals("NRF", true) -> {
                    text = message
                }
                type.equals("ERROR", true) -> {
                    visibility = VISIBLE
                    text = getString(R.string.please_check_your_internet_connect)
                    showSnackbar(getString(R.string.please_check_your_internet_connect))
                }
                else -> {
                    visibility = GONE
                }
            }
        }
    }

    private fun initLocale() {
        session = PreferenceStore(this)
        // Throws when the store has no language; the locale is applied only when it is non-null.
        val lang = session!!.language!!
        lang.locale?.let { FileUtils.companion.setLocale(this, it) }
    }

    /**
     * Shows "city - code" when the saved pin has city data and a code id, otherwise "code - Non
     * deliverable"; for example code 560001 with no city data gives "560001 - Non deliverable".
     * Each read builds a new PreferenceStore and throws if no default pin is saved.
     */
    private fun updateAreaText() {
        findViewById<View>(R.id.layoutAreaSelection)?.apply {
            val areaTextView = findViewById<LinearLayout>(R.id.layoutAreaSelection).findViewById<TextView>(R.id.txtPincode)
            val pin = PreferenceStore(this@BaseActivity).defaultPincode!!

            val text = when {
                pin.cityData != null && PreferenceStore(this@BaseActivity).defaultPincode!!.codeID != null -> PreferenceStore(this@BaseActivity).defaultPincode!!.cityData!!.cityName.toString() + " - " + PreferenceStore(this@BaseActivity).defaultPincode!!.code
                else -> PreferenceStore(this@BaseActivity).defaultPincode!!.code.toString() + " - " + "Non deliverable"
            }

            areaTextView.text = text
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home, menu)
        // Both items must exist in menu_home with LayerDrawable icons, or the cast throws.
        val menuItem = menu!!.findItem(R.id.action_cart)
        var icon = menuItem.icon as LayerDrawable
        updateCartBadge(this, icon)
        menuItem.isVisible = cartIconVisible

        val menuItem2 = menu.findItem(R.id.action_notification)
        icon = menuItem2.icon as LayerDrawable
        updateNotificationBadge(this, icon)
        menuItem2.isVisible = notificationIconVisible
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * It will handle the bottom bar menu and clear holder.
     */
    open fun setupBottomNav() {
        // Does nothing until initFragmentSwitcher has set navigator.
        navigator?.apply {
            destroyItem(R.id.nav_home)
            destroyItem(R.id.nav_category)
            destroyItem(R.id.nav_offers)
            destroyItem(R.id.nav_favourite)
            destroyItem(R.id.nav_settings)
            // Cached holders are cleared too, so each tab's holder is built again the next time it
            // is shown.
            HolderFragment.companion.clearHolders()
        }
    }

    /**
     * When the cart has no products, itemCount takes cartCount, the count set through
     * updateCartCount; otherwise cartCount drops to 0 and itemCount stays as it is. Example: no
     * products and cartCount 3 gives the badge "3"; with two products the badge shows whatever
     * itemCount already holds.
     */
    open fun updateCartBadge(context: Context?, icon: LayerDrawable) {
        var badgeCount = CartViewModel.getInstance()!!.products.size

        if (badgeCount == 0) {
            CartViewModel.getInstance()!!.itemCount = cartCount
        } else {
            cartCount = 0
        }

        badgeCount = CartViewModel.getInstance()!!.itemCount

        // An existing badge layer is reused, so a context is needed only the first time a badge is
        // made.
        val reuse = icon.findDrawableByLayerId(R.id.ic_badge)
        val badge: BadgeDrawable
        badge = if (reuse != null && reuse is BadgeDrawable) {
            reuse
        } else {
            BadgeDrawable(context!!)
        }

        badge.setCount(badgeCount.toString() + "")

// Re-set the new badge to your MenuItem
        icon.mutate()
        // The badge is drawn on a mutated copy of the icon, so the change does not reach other
        // users of the same drawable state.
        icon.setDrawableByLayerId(R.id.ic_badge, badge)
    }

    open fun updateNotificationBadge(context: Context?, icon: LayerDrawable) {
        // This badge shows the cart's redeemed points, not a notification count.
        val redeemPoints = CartViewModel.getInstance()!!.redeemedPoints
        val reuse = icon.findDrawableByLayerId(R.id.ic_notification_badge)
        val badge: BadgeDrawable
        badge = if (reuse != null && reuse is BadgeDrawable) {
            reuse
        } else {
            BadgeDrawable(context!!)
        }

        badge.setCount(redeemPoints.toString() + "")

// Re-set the new badge to your MenuItem
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_notification_badge, badge)
    }


    /**
     * It will set up the fragment switcher on the main content frame.
     */
    open fun initFragmentSwitcher() {
        // The cached tab holders belong to the activity that showed them; a new one builds its own.
        HolderFragment.companion.clearHolders()
        // frame_content must be a FrameLayout; ContentFragmentSwitcher casts it, so null or any
        // other view type throws.
        val view = findViewCached(R.id.frame_content)
        navigator = ContentFragmentSwitcher(
            view,
            supportFragmentManager
        )
    }

    /**
     * Needs a layout with a toolbar; when the layout also has the area selection row, its text is
     * filled and its clicks go to onClick.
     */
    open fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The toolbar's back arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (findViewById<View>(R.id.layoutAreaSelection) != null) {
            updateAreaText()
            findViewById<LinearLayout>(R.id.layoutAreaSelection).setOnClickListener(this)
        }
    }

    /**
     * True only for a non-empty user id whose userType is "normal" ignoring case, so guests and
     * signed-out users get false. When showDialog is set, the sign-in prompt is shown but the
     * result is still false; confirming it opens SignInActivity.
     */
    fun isLoggedIn(showDialog: Boolean): Boolean {
        val uid: CharSequence = session!!.userId ?: ""
        if (uid.isNotEmpty())
            if (session!!.userType.equals("normal", true))
                return true

        if (showDialog)
            DialogBuilder(this).setMessage(getString(R.string.sign_in))
                .setTitle(R.string.ask_to_login_message)
                .setCancelVisible(true).setConfirmText(getString(R.string.sign_in))
                .setDismissListener(object : DialogBuilder.DismissListener {
                    override fun onDismiss(okay: Boolean) {
                        if (okay) {
                            startActivity(Intent(this@BaseActivity, SignInActivity::class.java))
                        }
                    }

                })

        return false
    }

    /**
     * Showing the dialog for logout and perform its response.
     */
    fun showLogoutDialog() {
        // Confirming starts requestLogout; cancelling does nothing.
        DialogBuilder(this).setMessage(getString(R.string.logout))
            .setTitle(R.string.logout_message)
            .setCancelVisible(true).setDismissListener(object : DialogBuilder.DismissListener {
                override fun onDismiss(okay: Boolean) {
                    if (okay) {
                        requestLogout()
                    }
                }

            })
    }

    /**
     * The progress dialog stored here is dismissed by requestGuestLogin. In the callback, the cart
     * is emptied before the menu refresh so the badges recount to zero, and the session is cleared
     * before the guest login starts.
     */
    private fun requestLogout() {
        loadingDialog = DialogBuilder.factory.showProgressDialog(this, getString(R.string.please_wait))
        ApiRequest().setContext(this).setEndpoint("https://api.store.example/api/user/logout")
            .setFormParams(HashMap()).setCallback(object : ApiRequest.ResponseCallback {
                override fun <T> response(api: String, status: String, response: T) {
                    cartCount = 0
                    CartViewModel.getInstance()!!.clearCart()
                    refreshOptionsMenu()
                    session!!.clearSession()
                    requestGuestLogin()
                }

            }).execute()
    }

    /**
     * Sends a null JSON body. On the response it dismisses the dialog opened by requestLogout,
     * which must therefore be set, then opens HomeActivity and finishes this screen.
     */
    private fun requestGuestLogin() {
        ApiRequest().setContext(this).setEndpoint("https://api.store.example/api/guest/login")
            .setJsonBody(null).setCallback(object : ApiRequest.ResponseCallback {
                override fun <T> response(api: String, status: String, response: T) {
                    loadingDialog!!.dismiss()
                    startActivity(Intent(this@BaseActivity, HomeActivity::class.java))
                    finish()
                }
            }).execute()
    }

    open fun setImageIconVisible(show: Boolean) {
        // Requires imageIcon in the layout.
        findViewById<ImageView>(R.id.imageIcon).apply { visibility = if (show) VISIBLE else GONE }
    }

    /**
     * Every title change also hides and clears the search field, on layouts that have one.
     */
    override fun setTitle(titleId: CharSequence) {
        super.setTitle(titleId)
        // Requires textTitle in the layout.
        findViewById<TextView>(R.id.textTitle).text = titleId
        if (findViewById<EditText>(R.id.edtSearch) != null) setSearchVisible(false, null)
    }

    /**
     * Turns the up button on or off and shows the app icon image in its place while the bar is
     * hidden.
     */
    open fun setActionBarVisible(show: Boolean) {
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(show)
            setDisplayShowHomeEnabled(show)
            setHomeButtonEnabled(show)
        }
        setImageIconVisible(!show)
    }

    open fun setAreaSelectionVisible(show: Boolean) {
        findViewById<LinearLayout>(R.id.layoutAreaSelection).visibility = if (show) VISIBLE else GONE
    }

    /**
     * Showing stores the listener, reveals the search row and wires the keyboard search action and
     * the clear button. Hiding empties the field, hides the row and sends "" to the stored
     * listener.
     */
    open fun setSearchVisible(show: Boolean, listener: SearchQueryListener?) {
        val editText = findViewById<EditText>(R.id.edtSearch)
        if (show) {
            this.searchListener = listener
            findViewById<View>(R.id.layout_search)?.visibility = VISIBLE

            // Only the search action is consumed; returning false leaves every other editor action
            // to its default handling.
            editText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Non-empty text shows the clear button and sends the text. Empty text hides
                    // the button, keeping its space, and sends "" so the listener can reset.
                    if (editText.text.isNotEmpty()) {
                        findViewById<View>(R.id.imgClear).visibility = VISIBLE

                        searchListener?.onSearch(editText.text.toString())
                    } else {
                        findViewById<View>(R.id.imgClear).visibility = View.INVISIBLE
                        searchListener?.onSearch("")
                    }
                    return@OnEditorActionListener true
                }
                false
            }
            )

            findViewById<View>(R.id.imgClear)?.setOnClickListener {
                editText.setText("")
                findViewById<View>(R.id.imgClear).visibility = View.INVISIBLE
                searchListener?.onSearch("")
            }
        } else {
            // Requires edtSearch even when hiding.
            editText.setText("")
            findViewById<View>(R.id.layout_search)?.visibility = GONE

            searchListener?.onSearch("")
        }
    }

    open fun setAppBarElevated(elevated: Boolean) {
        // Elevation is 10 when raised and 0 otherwise; requires appbarLayout.
        ViewCompat.setElevation(findViewById<View>(R.id.appbarLayout), if (elevated) 10f else 0f)
    }

    /**
     * The first press shows a toast, and every press schedules its own reset 2.5 seconds later.
     * Example: pressing at 0 s and again at 1 s brings the count to 2 and finishes the screen; a
     * second press after 2.5 s starts over with a toast.
     */
    open fun exitApp() {
        if (backPressCount == 0)
            AppUtils.actions.showToast(this, getString(R.string.app_exit_message))
        backPressCount++
        Handler().postDelayed({ backPressCount = 0 }, 2500)

        if (backPressCount > 1) {
            finish()
        }
    }

    open fun showSnackbar(message: String?) {
        // A null message throws; the snackbar is attached to the content view and has the accent
        // background.
        val snackbar = Snackbar.make(findViewById<View>(android.R.id.content), message!!, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
        snackbar.show()
    }

    open fun refreshOptionsMenu() {
        // Invalidating makes onCreateOptionsMenu run again, which recomputes both badges.
        invalidateOptionsMenu()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_cart -> {
                startActivity(Intent(this, CartActivity::class.java))
                true
            }

            R.id.action_notification -> {
                // Opens HomeActivity with load_page 3; HomeActivity decides what that value
                // selects.
                startActivity(Intent(this, HomeActivity::class.java).apply {
                    putExtra("load_page", 3)
                })
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    open fun navigateToFragment(fragment: Fragment, clear: Boolean, nameTag: String) {
        // Delegates to the current HolderFragment, passing clear and nameTag through unchanged.
        HolderFragment.companion.getCurrent().replaceFragment(fragment, clear, nameTag)
    }

    /**
     * Views are cached by id for the activity's life. Misses fall back to findViewById, and null
     * results are not cached, so a later lookup tries again.
     */
    open fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view == null) {
                return view
            }
            viewCache[id] = view
        }
        return view
    }

    /**
     * It will set the progress view visibility whether is it nrf or
     * start progress view
     */
    fun setProgressVisibility(visibility: Int) {
        // The error text is hidden on every call, so it never shows together with the progress
        // bar.
        errorText?.visibility = GONE
        progressBar?.visibility = visibility
    }

    open fun initErrorView(view: View?) {
        // The view must be non-null and contain progressBar and txtError.
        progressBar = view!!.findViewById(R.id.progressBar)
        errorText = view.findViewById(R.id.txtError)
    }

    fun showAreaSelectionDialog() {
        // No sheet is opened once the activity is finishing.
        if (!isFinishing) {
            ChangePincodeSheet().setPinCode(pinCode).setResponseListener(object : ResponseCallback {
                override fun response(response: Any?) {
                    if (response != null) {
                        // A non-null result becomes the default pin, clears the first-launch flag,
                        // refreshes the area text and notifies areaListener; a null result is
                        // ignored.
                        pinCode = response as PinCode
                        session!!.defaultPincode = pinCode!!
                        session!!.setFirstLaunch(false)
                        findViewById<View>(R.id.layoutAreaSelection)?.apply { updateAreaText() }
                        areaListener?.onAreaSelected(pinCode!!)
                    }
                }
            }).showNow(supportFragmentManager, getString(R.string.write_a_review))
        }
    }

    fun updateCartCount(count: Int) {
        // Only stores the count; the badge uses it at the next menu build, and only while the cart
        // has no products.
        cartCount = count
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onCountChanged(count: Int) {

    }

    /**
     * Takes the action left pending for this start: once a sign-in has marked the next start as a
     * first launch (PreferenceStore.setFirstLaunch(true)), the app preview is shown once. Returns
     * true when it was taken; finishCurrent also closes this screen.
     */
    fun checkPendingAction(finishCurrent: Boolean): Boolean {
        // Reads "isFirstLaunch" from the shared preferences file named after the package, false
        // when absent, and clears it through session before starting the preview, so the preview
        // is shown once.
        if (!getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("isFirstLaunch", false)) return false
        session!!.setFirstLaunch(false)
        startActivity(Intent(this, AppPreviewActivity::class.java))
        if (finishCurrent) finish()
        return true
    }

    /**
     * Throws if read before onCreate has created the session.
     */
    val preferenceStore: PreferenceStore
        get() = session!!

    /**
     * The members from here to openFragment only forward to the methods named in their bodies.
     */
    fun getFragmentSwitcher(): FragmentSwitcher? = navigator

    fun checkLogin(showDialog: Boolean): Boolean = isLoggedIn(showDialog)

    fun enableBackNavigation(enable: Boolean) = setActionBarVisible(enable)

    fun showMessage(message: String?) = showSnackbar(message)

    fun showMessage(type: String, message: String?) = showError(type, message)

    fun showSnackMessage(type: String, message: String?) = showError(type, message)

    fun setLoaderVisibility(visibility: Int) = setProgressVisibility(visibility)

    fun refreshBadges() = refreshOptionsMenu()

    fun addFragment(fragment: Fragment, clear: Boolean, nameTag: String) = navigateToFragment(fragment, clear, nameTag)

    fun openFragment(fragment: Fragment, clear: Boolean, nameTag: String) = navigateToFragment(fragment, clear, nameTag)

    /**
     * Shows or hides the toolbar's cart item; applied when the options menu is (re)built.
     */
    fun showCartIcon(show: Boolean) {
        cartIconVisible = show
        // Rebuilds the menu so the new flag takes effect at once.
        invalidateOptionsMenu()
    }

    fun showNotificationIcon(show: Boolean) {
        notificationIconVisible = show
        invalidateOptionsMenu()
    }

    /**
     * Shows or hides the bottom navigation, on screens that have one.
     */
    open fun setBottomNavigationVisible(show: Boolean) {
        // Does nothing on layouts without the bottom navigation.
        findViewById<View>(R.id.bottom_navigation_view)?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Switches the bottom navigation to the given tab (R.id.nav_*). Only HomeActivity has tabs.
     */
    open fun selectNavItem(fragmentId: Int) {
    }

    open fun openHome() {
        // Starts HomeActivity without finishing this screen and without intent flags.
        startActivity(Intent(this, HomeActivity::class.java))
    }

    open fun applyTransition() {
        // Overrides the animation of the transition just started or finished, so it must be called
        // right after startActivity or finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Called after products were put back into the cart (reorder); the badges show the new count.
     */
    open fun onCartUpdated() {
        // Rebuilding the menu is enough for the badges to pick up the cart's new count.
        refreshBadges()
    }

    /**
     * Called by the cart rows after a product was removed; the cart screen reloads itself.
     */
    open fun refreshCart() {
        // Here it only rebuilds the menu; reloading the cart's own list is left to overriding
        // screens.
        refreshBadges()
    }

    /**
     * Maps each position to a HolderFragment; the view must be a FrameLayout.
     */
    class ContentFragmentSwitcher(view: View?, fragmentManager: FragmentManager) :
        FragmentSwitcher(view as FrameLayout, fragmentManager) {
        override fun getItem(position: Int): Fragment? {
            // The position is a bottom menu id such as R.id.nav_home, the same ids setupBottomNav
            // passes to destroyItem.
            return HolderFragment.companion.getByMenuId(position)
        }
    }

    override fun onClick(v: View?) {
        // v must be non-null; only the area selection row is handled, and other clicks are
        // ignored.
        when (v!!.id) {
            R.id.layoutAreaSelection -> showAreaSelectionDialog()
        }
    }
}
