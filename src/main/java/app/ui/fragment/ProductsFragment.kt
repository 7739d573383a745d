/*
 * Shows top products for the user's default pincode. fetchData posts the pincode to the
 * top-product endpoint with this fragment as ResponseCallback. response unpacks the DataModel,
 * shows the total count and passes the rows to processList, which creates or extends the
 * ProductListAdapter. Swipe-to-refresh and a new area choice both call initData before fetchData,
 * so the list is rebuilt from nothing instead of appended to. The fragment registers itself as
 * search listener on each resume.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import app.ui.adapter.ProductListAdapter
import app.ui.binding.RecordListBinding
import app.ui.listener.ItemClickListener
import app.ui.listener.SearchListener
import com.belbera.app.ui.model.DataModel
import com.belbera.app.ui.model.PinCode
import com.belbera.app.ui.model.ProductInfo
import app.ui.sheet.AppUtils
import com.fortuneonline.app.R
import org.json.JSONObject

class ProductsFragment : BaseFragment(), ItemClickListener,
        ApiRequest.ListCallback, ApiRequest.ResponseCallback,
        SearchListener {

    private var binding: RecordListBinding? = null

    /**
     * Counts loaded rows in steps of 10 and goes back to 0 in initData.
     */
    private var pageOffset = 0


    private fun init() {
        val type = arguments?.getString("type")
        val logger = AnalyticsLogger()
        logger.withContext(context!!)
                .trackScreenView("Offers", ProductsFragment::class.java)
        initRefresh()
        fetchData()
    }

    private fun fetchData() {
        if (binding!!.adapter == null) {
            showProgress(View.VISIBLE)
        } else {
            binding!!.includeLayoutError.secondaryProgressBar.visibility = View.VISIBLE
        }
        val endPoint = "https://api.store.example/api/homepage/top-product"
        val requestBuilder = ApiRequest()
        requestBuilder.setContext(activity!!)
                .setEndpoint(endPoint)
                .setJsonBody(preparePostBody())
                .setCallback(this)
                .execute()
    }

    /**
     * Requires preferenceStore and its defaultPincode to be set; the body carries only the pincode
     * code.
     */
    private fun preparePostBody(): JSONObject {
        val postParam = JSONObject()
        val localStorage = preferenceStore!!
        postParam.put("pincode", localStorage.defaultPincode!!.code)
        return postParam
    }

    /**
     * Nulling the adapter makes the next fetch show the full progress view and makes processList
     * build a new adapter instead of appending.
     */
    private fun initData() {
        binding!!.layoutNoRecordOffer.visibility = View.GONE
        isLastPage = false
        pageOffset = 0
        binding!!.adapter = null
    }

    private fun initRefresh() {
        binding!!.swipeRefresh.setOnRefreshListener {
            initData()
            fetchData()
        }
    }

    /**
     * Example: no adapter and 7 rows builds an adapter of 7, sets pageOffset to 10 and isLastPage
     * true. An empty list with no adapter shows the no-record layout; with an adapter it hides
     * that layout and shows a toast.
     */
    private fun processList(list: ArrayList<ProductInfo>?) {
        if (list == null || list.size == 0) {
            if (binding!!.adapter == null) {
                binding!!.layoutNoRecordOffer.visibility = View.VISIBLE
            } else {
                AppUtils.actions.showToast(context, getString(R.string.no_more_products_available))
                binding!!.layoutNoRecordOffer.visibility = View.GONE
            }
        } else {
            binding!!.layoutNoRecordOffer.visibility = View.GONE
            isLastPage = list.size < 10
            pageOffset += 10
            if (binding!!.adapter == null) {
                val type = getString(R.string.best_deals_products)
                binding!!.adapter = ProductListAdapter(list, 1, type, null)
            } else
                binding!!.adapter?.addProducts(list)
        }
    }

    /**
     * Handles only replies from the pincodesellerproduct list endpoint, using the same status
     * branches as response.
     */
    override fun <T> onListResult(EndPoint: String?, status: String?, list: List<T>?) {
        if (isAdded) {
            showProgress(View.GONE)
            binding!!.swipeRefresh.isRefreshing = false
            binding!!.includeLayoutError.secondaryProgressBar.visibility = View.GONE
            if (EndPoint.equals("https://api.store.example/api/pincodesellerproduct/list", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    processList(list as ArrayList<ProductInfo>)
                } else if (status.equals("NRF", ignoreCase = true)) {
                    processList(null)
                } else {
                    showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
                }
            }
        }
    }

    override fun onItemClick(view: View?, type: Int?, position: Int?, vararg objects: Any?) {}
    /**
     * The refresh indicator is switched on here because no swipe started it. The chosen pinCode is
     * not read; the request takes the default pincode from preferenceStore.
     */
    override fun onAreaSelected(pinCode: PinCode) {
        binding!!.swipeRefresh.isRefreshing = true
        initData()
        fetchData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container, false)
            binding!!.executePendingBindings()
            setRootView(binding!!.root)
            init()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Registering on every resume keeps this fragment as the target for area selection while it is
     * on screen.
     */
    override fun onResume() {
        super.onResume()
        clearMessages()
        registerSearchListener(this)
    }

    override fun onReady() {
        super.onReady()
    }

    companion object ProductsFragmentFactory {
        fun newInstance(type: String): Fragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment: Fragment = ProductsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A successful reply must carry a DataModel. Its data list goes to processList, and the
     * pincode notice appears whenever pincodeMessage is non-null, even with no rows.
     */
    override fun <T> response(endPoint: String?, status: String?, obj: T) {
        if (isAdded) {
            showProgress(View.GONE)
            binding!!.swipeRefresh.isRefreshing = false
            binding!!.includeLayoutError.secondaryProgressBar.visibility = View.GONE
            if (endPoint.equals("https://api.store.example/api/homepage/top-product", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    val dataModel = obj as DataModel
                    val list = dataModel.data
                    if (list != null && list.size > 0) {
                        // The total counter is updated only when rows came back; an empty result
                        // leaves the previous count in place.
                        showTotalCount(binding!!.recyclerOffers, binding!!.txtTotalCounter, dataModel.count)
                        processList(list as ArrayList<ProductInfo>)
                    } else processList(null)
                    if (dataModel.pincodeMessage != null) {
                        showPincodeMessage()
                    }
                } else if (status.equals("NRF", ignoreCase = true)) {
                    processList(null)
                } else {
                    showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
                }
            }
        }
    }
}
