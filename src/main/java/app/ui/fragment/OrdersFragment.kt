/*
 * Shows the signed-in user's orders in pages of ten, posted as a JSON body with startRange and
 * recordLimit. binding.listState holds the adapter. While it is null, no page has been shown yet.
 * That state picks the loader style, the empty view, and whether a page creates the adapter or is
 * appended. fetchOrders runs once from initialize and again on each reload. onListResult passes
 * each page to showOrders, which advances offset.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.listener.ItemClickListener
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import app.ui.adapter.OrderAdapter
import app.ui.binding.ProductListBinding
import com.belbera.app.ui.model.Order
import app.ui.sheet.AppUtils
import com.fortuneonline.app.R
import org.json.JSONObject

class OrdersFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback {

    /**
     * Checked with isInitialized in onCreateView, so a recreated view reuses the same binding and
     * the orders already loaded.
     */
    private lateinit var binding: ProductListBinding
    /**
     * Start index of the next page; grows by 10 per non-empty page.
     */
    private var offset = 0

    companion object {
        fun create(): OrdersFragment {
            return OrdersFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarTitle(getString(R.string.my_orders))
        // Setup and the first request run only on the first view creation of this instance.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_orders,
                container,
                false
            )
            binding.executePendingBindings()
            setContentView(binding.root)
            initialize()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initialize() {
        AnalyticsLogger()
            .withContext(requireContext())
            .trackScreenView("MyOrders", OrdersFragment::class.java)
        noop()

        fetchOrders()
    }

    private fun noop() {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        setBottomNavigationVisible(true)
    }

    private fun fetchOrders() {
        // The first page uses the full loader; later pages use the toolbar progress bar.
        if (binding.listState == null) {
            setLoaderVisibility(View.VISIBLE)
        } else {
            binding.toolbarLayout.progressBar.visibility = View.VISIBLE
        }
        val jsonObject = JSONObject()
        // The page asked for starts where the orders already shown end.
        jsonObject.put("startRange", offset)
        jsonObject.put("recordLimit", 10)
        // activity!! means this must only run while the fragment is attached.
        ApiRequest()
            .setContext(activity!!)
            .setEndpoint("https://api.store.example/api/user/myorder")
            .setJsonBody(jsonObject)
            .setListCallback(this)
            .execute()
    }

    /**
     * Replies after detachment are dropped; both loaders are hidden before the status is checked.
     */
    override fun <T> onListResult(endpoint: String?, status: String?, list: List<T>?) {
        if (isAdded) {
            setLoaderVisibility(View.GONE)
            binding.toolbarLayout.progressBar.visibility = View.GONE

            if (endpoint.equals("https://api.store.example/api/user/myorder", true)) {
                if (status.equals("SFD", true)) {
                    // Only the "SFD" status carries the order list; "NRF" is handled as an empty
                    // page, anything else shows the connection error.
                    showOrders(list as ArrayList<Order>)
                } else if (status.equals("NRF", true)) {
                    showOrders(null)
                } else {
                    showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
                }
            }
        }
    }

    /**
     * An empty first page shows rootLayout, an empty later page hides it and shows a toast, and a
     * non-empty page hides it and creates or extends the adapter.
     */
    private fun showOrders(orders: ArrayList<Order>?) {
        if (orders.isNullOrEmpty()) {
            if (binding.listState == null) {
                binding.rootLayout.visibility = View.VISIBLE
            } else {
                binding.rootLayout.visibility = View.GONE
                AppUtils.actions.showToast(context, getString(R.string.no_more_data_available))
            }
        } else {
            binding.rootLayout.visibility = View.GONE
            // A page shorter than the page size is the last one
            setHasMoreData(orders.size >= 10)
            // Advances by the page size, e.g. 0, then 10, then 20, regardless of how many orders
            // came back.
            offset += 10
            if (binding.listState == null) {
                binding.listState = OrderAdapter(orders, this)
            } else {
                binding.listState?.addOrders(orders)
            }
        }
    }

    override fun onItemClick(view: View?, pos: Int?, id: Int?, vararg params: Any?) {
        val order = params[0] as Order
    }

    override fun reload() {
        super.reload()
        // Offset is not reset here, so the request continues after the last page loaded.
        fetchOrders()
    }
}
