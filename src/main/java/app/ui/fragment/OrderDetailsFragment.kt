/*
 * Shows one order and its products. init reads the "order" parcelable from the arguments, binds it
 * and hands over to initOrder. If that order already carries products they go straight to
 * processProductList; otherwise viewOrder fetches the order by id. onListResult then rebinds the
 * fetched order and fills the list from it. The binding outlives view recreation, so init runs
 * once per fragment instance.
 */
package app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.PageContentActivity
import app.ui.adapter.OrderDetailAdapter
import app.ui.binding.OrderBinding2
import app.ui.listener.ItemClickListener
import com.belbera.app.ui.model.Order
import com.belbera.app.ui.model.OrderProductInfo
import com.fortuneonline.app.R
import org.json.JSONObject

class OrderDetailsFragment : BaseFragment(), ItemClickListener,
        View.OnClickListener, ApiRequest.ListCallback {

    private var binding: OrderBinding2? = null

    /**
     * Comes from the arguments and may be null, since newInstance accepts a null Order. viewOrder
     * needs it and its id to be non-null.
     */
    private var order: Order? = null

    private fun init() {
        order = arguments?.getParcelable("order")
        binding!!.order = order
        val logger = AnalyticsLogger()
        logger.withContext(context!!)
                .trackScreenView("OrderDetail", OrderDetailsFragment::class.java)
        initOrder()
    }

    /**
     * The order is looked up by id in a JSON body, and the reply arrives in onListResult through
     * the list callback.
     */
    private fun viewOrder() {
        binding!!.rootLayout.visibility = View.VISIBLE
        showProgress(View.VISIBLE)
        val postParam = JSONObject()
        postParam.put("orderId", binding!!.order!!.id!!)
        val endPoint = "https://api.store.example/api/user/myorder"
        val requestBuilder = ApiRequest()
        requestBuilder.setContext(context!!)
                .setEndpoint(endPoint)
                .setJsonBody(postParam)
                .setListCallback(this)
                .execute()
    }

    /**
     * When no adapter exists yet, an empty or null list shows the no-products message. Once an
     * adapter exists, an empty list leaves it untouched. A non-empty list creates the adapter the
     * first time and replaces its items afterwards.
     */
    private fun processProductList(products: ArrayList<OrderProductInfo>?) {
        if (products == null || products.size == 0) {
            if (binding!!.itemAdapter == null) {
                showMessage("NRF", getString(R.string.no_products_available))
            }
        } else {
            if (binding!!.itemAdapter == null) {
                binding!!.itemAdapter = OrderDetailAdapter(products, binding!!.order, this)
            } else
                binding!!.itemAdapter?.setItems(products)
        }
    }

    private fun underLineTermsConditions() {
        binding!!.dateText.setOnClickListener(this)
    }

    // Uses the products already on the order, otherwise loads the order from the server
    private fun initOrder() {
        if (binding!!.order?.products != null) {
            processProductList(binding!!.order?.products)
            underLineTermsConditions()
        } else {
            viewOrder()
        }
    }

    /**
     * Unlike the other list screens there is no isAdded check before the binding and showMessage
     * are used.
     */
    override fun <T> onListResult(API: String?, status: String?, list: List<T>?) {
        if (API == "https://api.store.example/api/user/myorder") {
            showProgress(View.GONE)
            if (status == "SFD") {
                val orders = list as ArrayList<Order?>
                // A successful reply is expected to hold at least one order, and only the first is
                // used; orders[0] on an empty list would throw.
                val order = orders[0]!!
                showMessage("SFD", null)
                binding!!.rootLayout.visibility = View.VISIBLE
                binding!!.order = order
                // The fetched order is shown as it is; fetching again when it has no products
                // would repeat the request without end.
                processProductList(order.products)
                underLineTermsConditions()
            } else {
                showMessage("NRF", "failed to load order info")
            }
        }
    }

    override fun onItemClick(view: View?, type: Int?, position: Int?, vararg objects: Any?) {}

    /**
     * Only a view with id btnTermsCondition opens the page; clicks from other views are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnTermsCondition) {
            val intent = Intent(context, PageContentActivity::class.java)
            // page type of the terms and conditions page
            intent.putExtra("pageType", 14)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarTitle("Order Details")
        // Keeping the binding across view recreation stops init, and with it the analytics event
        // and any fetch, from running again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, container, false)
            binding!!.executePendingBindings()
            setRootView(binding!!.root)
            init()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search).setVisible(false)
        val item = menu.findItem(R.id.action_cart)
        item.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    companion object OrderDetailsFragmentFactory {
        /**
         * The order travels as a Parcelable argument, so it is still there when the system
         * recreates the fragment from its arguments.
         */
        fun newInstance(order: Order?): Fragment {
            val args = Bundle()
            args.putParcelable("order", order)

            val fragment: Fragment = OrderDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarVisible(true)
    }
}
