/*
 * Shows the user's notifications ten at a time and lets the user clear them all. fetchData posts
 * startRange and recordLimit to the list endpoint. onListResult sorts the reply by status and
 * passes it to processList, which builds the NotificationAdapter for the first page, appends later
 * pages, and moves pageOffset and isLastPage forward. The adapter held in the binding also marks
 * whether any page is loaded, so a reset must null it together with pageOffset and isLastPage.
 * Tapping a top-deal or new-arrival notification opens the matching product list.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.fcm.MyFirebaseMessagingService
import app.ui.adapter.NotificationAdapter
import app.ui.binding.AbstractItemListBinding
import app.ui.listener.ItemClickListener
import com.belbera.app.ui.model.Notification
import com.belbera.app.ui.model.RequestQuery
import app.ui.sheet.AppUtils
import app.ui.sheet.CartViewModel
import app.ui.sheet.MessageDialog
import com.fortuneonline.app.R

class NotificationsFragment : BaseFragment(), ItemClickListener,
        ApiRequest.ListCallback {

    /**
     * Created once in onCreateView and never cleared here, since onDestroyView only calls super. A
     * recreated view reuses the same root and does not run init again.
     */
    private var binding: AbstractItemListBinding? = null

    /**
     * Start index of the next page to request. It grows by 10 for each non-empty page and is set
     * back to 0 only when the list is cleared.
     */
    private var pageOffset = 0

    /**
     * Passes no callback, so the reply does not update the screen; the delete handler empties the
     * local list before calling this.
     */
    private fun clearAllData() {
        val endPoint = "https://api.store.example/api/notification/clearAll"
        val requestBuilder = ApiRequest()
        requestBuilder.setContext(requireContext())
                .setEndpoint(endPoint)
                .setFormParams(null)
                .setCallback(null)
                .execute()
    }

    /**
     * While no adapter exists, the full-screen progress is shown; for later pages only the small
     * header bar appears. onListResult hides both.
     */
    private fun fetchData() {
        if (binding!!.itemList == null) {
            showProgress(View.VISIBLE)
        } else {
            binding!!.headerBinding.secondaryProgressBar.visibility = View.VISIBLE
        }

        val endPoint = "https://api.store.example/api/notification/list"
        val requestBuilder = ApiRequest()
        requestBuilder.setContext(requireContext())
                .setEndpoint(endPoint)
                .setFormParams(prepareParams())
                .setListCallback(this)
                .execute()
    }

    private fun prepareParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        // The page asked for starts where the rows already shown end.
        params["startRange"] = "$pageOffset"
        // Must match the 10 in processList, where a shorter page marks the last page and
        // pageOffset advances by that amount.
        params["recordLimit"] = "10"
        return params
    }

    private fun initData() {
    }

    /**
     * An empty or null list means there is nothing at all when no adapter exists yet, and no more
     * pages otherwise. Example: a first reply of 10 rows builds the adapter and sets pageOffset to
     * 10 with isLastPage false. A next reply of 4 rows is appended, so pageOffset becomes 20 and
     * isLastPage becomes true. An empty reply after that only shows the toast.
     */
    private fun processList(list: ArrayList<Notification>?) {
        if (list == null || list.size == 0) {
            if (binding!!.itemList == null) {
                showMessage("NRF", getString(R.string.no_notifications_available))
            } else {
                AppUtils.actions.showToast(context, getString(R.string.no_more_data_available))
            }
        } else {
            val viewModel = CartViewModel.getInstance()
            viewModel.redeemedPoints = 0

            clearMessages()
            isLastPage = list.size < 10
            pageOffset += 10

            if (binding!!.itemList == null)
                binding!!.itemList = NotificationAdapter(list, this)
            else
                binding!!.itemList?.addItems(list)
        }
    }

    private fun init() {
        val logger = AnalyticsLogger()
        logger.withContext(requireContext())
                .trackScreenView("MyNotifications", NotificationsFragment::class.java)

        initData()
        fetchData()
    }

    companion object NotificationsFragmentFactory {
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    /**
     * objects[0] must be the tapped Notification. Its type is compared without regard to case, and
     * any other type leaves the screen unchanged.
     */
    override fun onItemClick(view: View?, type: Int?, position: Int?, vararg objects: Any?) {
        val obj = objects[0] as Notification
        var requestQuery: RequestQuery? = null
        if (obj.type.equals(MyFirebaseMessagingService.TOP_DEAL_TYPE, ignoreCase = true)) {
            requestQuery = RequestQuery(getString(R.string.best_deals_products))

        } else if (obj.type.equals(MyFirebaseMessagingService.NEW_ARRIVAL_TYPE, ignoreCase = true)) {
            requestQuery = RequestQuery(getString(R.string.new_arrival_products))
        }
        if (requestQuery != null) {
            navigateTo(ProductListFragment.newInstance(requestQuery), true, "ViewAllProductsFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarTitle(getString(R.string.notifications))

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
            binding!!.executePendingBindings()
            setRootView(binding!!.root)
            init()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // The delete action does anything only while a list is loaded.
            if (binding!!.itemList != null) {
                val dialogBuilder = MessageDialog(requireContext())
                dialogBuilder.setCancelable(false)
                        .setCancelVisible(true)
                        .setFullWidth(false)
                        .setMessage(getString(R.string.clear_all_notification))
                        .setTitle(getString(R.string.are_you_sure_you_want_to_clear_all_notifications))
                        .setDismissListener(object : MessageDialog.DismissListener {
                            override fun onDismiss(positiveButtonClicked: Boolean) {
                                // The adapter is nulled before processList(null), so that call
                                // takes the no-adapter branch and shows the empty message instead
                                // of the toast. Resetting pageOffset and isLastPage makes a later
                                // fetch start from the first page.
                                if (positiveButtonClicked) {
                                    binding!!.itemList = null
                                    pageOffset = 0
                                    isLastPage = false
                                    processList(null)
                                    clearAllData()
                                }
                            }
                        })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Skipped once the fragment is detached, since it touches the binding and calls getString.
     * Replies from other endpoints only hide the progress indicators.
     */
    override fun <T> onListResult(api: String?, status: String?, list: List<T>?) {
        if (isAdded) {
            showProgress(View.GONE)
            binding!!.headerBinding.secondaryProgressBar.visibility = View.GONE
            if (api.equals("https://api.store.example/api/notification/list", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    processList(list as ArrayList<Notification>)
                } else if (status.equals("NRF", ignoreCase = true)) {
                    processList(null)
                } else {
                    showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_search)
        item.isVisible = false

        menu.findItem(R.id.action_cart).isVisible = false
        menu.findItem(R.id.action_notification).isVisible = false
        menu.findItem(R.id.action_delete).isVisible = true

        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        setToolbarVisible(true)
    }

    /**
     * Each call asks for the page starting at the current pageOffset, so repeated calls walk
     * forward through the pages.
     */
    override fun onReady() {
        super.onReady()
        fetchData()
    }
}
