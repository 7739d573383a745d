package app.ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.SearchListener
import app.ui.sheet.AppUtils
import app.ui.sheet.PreferenceStore
import com.belbera.app.ui.activity.BaseActivity
import com.fortuneonline.app.R
import listener.SearchQueryListener

/**
 * Base of every screen fragment. Each member hands its work to the hosting [BaseActivity]; the
 * several names the screens use for one job all lead to the same activity member.
 */
open class BaseFragment : Fragment() {

    private val host: BaseActivity?
        get() = activity as? BaseActivity

    // Toolbar title

    fun setToolbarTitle(title: String?) {
        activity?.title = title ?: ""
    }

    fun setTitle(title: String?) {
        setToolbarTitle(title)
    }

    // Root view holding the progress and error views

    @set:JvmName("assignRootView")
    var rootView: View? = null
        set(value) {
            field = value
            host?.initErrorView(value)
        }

    fun setRootView(view: View?) {
        rootView = view
    }

    fun setContentView(view: View?) {
        rootView = view
    }

    fun setRefreshBinding(view: View?) {
        rootView = view
    }

    // Full-screen progress

    fun setProgressVisibility(visibility: Int) {
        rootView?.let { host?.initErrorView(it) }
        host?.setProgressVisibility(visibility)
    }

    fun setLoadingVisibility(visibility: Int) = setProgressVisibility(visibility)

    fun showProgress(visibility: Int) = setProgressVisibility(visibility)

    fun setLoaderVisibility(visibility: Int) = setProgressVisibility(visibility)

    fun setMessageProgressVisibility(visibility: Int) = setProgressVisibility(visibility)

    // Error or empty message: "NRF" shows the message, "ERROR" the connection text, others hide it

    fun showMessage(type: String, message: String?) {
        // The host keeps the views of the screen that registered last; this screen's own come
        // first, since a screen shown again from the back stack does not register anew.
        rootView?.let { host?.initErrorView(it) }
        host?.showError(type, message)
    }

    fun showServerError(type: String, message: String?) = showMessage(type, message)

    fun showErrorState(type: String, message: String?) = showMessage(type, message)

    fun clearMessages() = showMessage("SFD", null)

    // Paging: set true once a page shorter than the page size has arrived

    @set:JvmName("assignLastPage")
    var isLastPage: Boolean = false

    var isEndReached: Boolean
        get() = isLastPage
        set(value) {
            isLastPage = value
        }

    fun setLastPage(lastPage: Boolean) {
        isLastPage = lastPage
    }

    fun setShouldReload(lastPage: Boolean) {
        isLastPage = lastPage
    }

    fun setHasMoreData(hasMore: Boolean) {
        isLastPage = !hasMore
    }

    /**
     * Keeps [counter] showing "last visible/total" while the list scrolls, and asks for the next
     * page when the last row comes into view. The last-page flag is raised while a page is asked
     * for, so one scroll asks once; the reply sets the flag again.
     */
    fun setupRecycler(recyclerView: RecyclerView, counter: TextView?, total: Int) {
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                if (counter != null) {
                    AppUtils.actions.updatePageIndicator(manager, counter, total)
                }
                val count = manager.itemCount
                if (dy > 0 && !isLastPage && count > 0 && manager.findLastVisibleItemPosition() >= count - 1) {
                    isLastPage = true
                    onReady()
                }
            }
        })
    }

    fun updateCounter(recyclerView: RecyclerView, counter: TextView?, total: Int) =
        setupRecycler(recyclerView, counter, total)

    fun showTotalCount(recyclerView: RecyclerView, counter: TextView?, total: Int) =
        setupRecycler(recyclerView, counter, total)

    fun attachScrollCounter(recyclerView: RecyclerView, counter: TextView?, total: Int) =
        setupRecycler(recyclerView, counter, total)

    /** Asks for the next page; screens override whichever of the three names they use. */
    open fun onReady() {
        onReload()
    }

    open fun onReload() {
        reload()
    }

    open fun reload() {
    }

    // Network check: false, with the connection message when asked, while offline

    fun checkConnection(showError: Boolean): Boolean? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val connected = manager?.activeNetworkInfo?.isConnected == true
        if (!connected && showError) {
            showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
        }
        return connected
    }

    fun shouldReload(showError: Boolean): Boolean? = checkConnection(showError)

    // Delivery area notice, shown when a reply carries a pincode message

    fun showPincodeMessage() {
        host?.setAreaSelectionVisible(true)
    }

    fun showPinCodeMessage() = showPincodeMessage()

    fun setRefreshing(visible: Boolean) {
        host?.setAreaSelectionVisible(visible)
    }

    // Search bar of the activity

    fun setSearch(show: Boolean, listener: SearchQueryListener?) {
        host?.setSearchVisible(show, listener)
    }

    fun showSearchBar(show: Boolean, listener: SearchQueryListener?) = setSearch(show, listener)

    fun toggleSearch(show: Boolean, listener: SearchQueryListener?) = setSearch(show, listener)

    fun toggleSearchBar(show: Boolean, listener: SearchQueryListener?) = setSearch(show, listener)

    // Delivery area change listener

    fun setPinCodeListener(listener: SearchListener?) {
        host?.areaListener = listener
    }

    fun registerListener(listener: SearchListener?) = setPinCodeListener(listener)

    fun registerSearchListener(listener: SearchListener?) = setPinCodeListener(listener)

    fun setItemClickListener(listener: SearchListener?) = setPinCodeListener(listener)

    // Navigation

    fun navigateTo(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        host?.navigateToFragment(fragment, addToBackStack, tag)
    }

    fun pushFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) =
        navigateTo(fragment, addToBackStack, tag)

    fun showFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) =
        navigateTo(fragment, addToBackStack, tag)

    /** Switches the bottom tab, as a tap on the menu item with this id does. */
    fun navigateById(menuId: Int) {
        host?.selectNavItem(menuId)
    }

    // Chrome

    fun setNavigationVisible(show: Boolean) {
        host?.setActionBarVisible(show)
    }

    fun setNavigationEnabled(show: Boolean) = setNavigationVisible(show)

    fun setBackEnabled(show: Boolean) = setNavigationVisible(show)

    fun setActionVisible(show: Boolean) = setNavigationVisible(show)

    fun setToolbarVisible(show: Boolean) = setNavigationVisible(show)

    fun setBottomNavigationVisible(show: Boolean) {
        activity?.findViewById<View>(R.id.bottom_navigation_view)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /** The app has no navigation drawer, so there is nothing to lock. */
    fun setDrawerLocked(locked: Boolean) {
    }

    fun setLoading(elevated: Boolean) {
        host?.setAppBarElevated(elevated)
    }

    // Session

    fun isLoggedIn(showDialog: Boolean): Boolean? = host?.isLoggedIn(showDialog)

    fun checkLogin(showDialog: Boolean): Boolean? = isLoggedIn(showDialog)

    fun logout() {
        host?.showLogoutDialog()
    }

    val preferenceStore: PreferenceStore?
        get() = host?.session

    // Toolbar badges

    fun refreshBadges() {
        host?.refreshOptionsMenu()
    }

    fun itemsCountChanged(changed: Boolean) = refreshBadges()

    fun fetchCartItems() = refreshBadges()

    fun updateToolbar() = refreshBadges()

    fun refreshPinCode() = refreshBadges()

    open fun clearViewCache() {
    }
}
