/*
 * Searches the products offered for the stored default pin code, ten at a time, optionally
 * filtered by a keyword. loadProducts sends form parameters from buildParams, and the answer comes
 * back in response, which checks the message and either pages results into showProducts or shows
 * an error state. onSearch stores the keyword and restarts from offset 0. The first, unfiltered
 * load starts in setupScreen when the view is first inflated. While visible the fragment hides the
 * bottom navigation and shows the search bar, and it restores the navigation in onDestroyView.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.adapter.ProductListAdapter
import app.ui.binding.RecordListBinding
import app.ui.sheet.AppUtils
import app.ui.listener.ItemClickListener
import listener.SearchQueryListener
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.DataModel
import com.belbera.app.ui.model.ProductInfo
import com.fortuneonline.app.R

class SearchFragment : BaseFragment(), ItemClickListener, SearchQueryListener, ApiRequest.ResponseCallback {
    private var binding: RecordListBinding? = null
    private var offset = 0
    /**
     * Running total of the count field from every successful response; resetList does not clear
     * it.
     */
    private var maxCount = 0
    /**
     * When null or empty, no keyword parameter is sent.
     */
    private var keyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup, including the first load, happens only when the binding is first created.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container, false)
            binding!!.executePendingBindings()
            super.setContentView(binding!!.root)
            setupScreen()
        }
        setToolbarTitle("Search Product")
        return binding!!.root
    }

    private fun loadProducts() {
        // The full-screen progress shows for a first page, the smaller bar while appending.
        if (binding!!.adapter == null) {
            setProgressVisibility(View.VISIBLE)
        } else {
            binding!!.includeLayoutError.secondaryProgressBar.visibility = View.VISIBLE
        }
        ApiRequest()
            .setContext(activity!!)
            .setEndpoint("https://api.store.example/api/pincodesellerproduct/list")
            .setFormParams(buildParams())
            .setCallback(this)
            .execute()
    }

    /**
     * For example, the second page with keyword "rice" sends pinCode, startRange "10", recordLimit
     * "10" and keyword "rice".
     */
    private fun buildParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        // Both the stored pin code and its code must be non-null, or this throws.
        params["pinCode"] = preferenceStore!!.defaultPincode!!.code!!
        params["startRange"] = offset.toString()
        params["recordLimit"] = "10"
        if (!keyword.isNullOrEmpty()) {
            params["keyword"] = keyword!!
        }
        return params
    }

    /**
     * Clearing the adapter makes the next page start a new list and show the full-screen progress.
     */
    private fun resetList() {
        setLastPage(false)
        offset = 0
        binding!!.adapter = null
    }

    private fun setupRefresh() {
        binding!!.swipeRefresh.setOnRefreshListener { reloadProducts(this) }
    }

    private fun reloadProducts(fragment: SearchFragment) {
        fragment.resetList()
        fragment.loadProducts()
    }

    /**
     * An empty page shows the NRF error state when nothing is listed yet and only a toast after
     * earlier pages.
     */
    private fun showProducts(list: ArrayList<ProductInfo>?) {
        if (list == null || list.size == 0) {
            if (binding!!.adapter == null) {
                showErrorState("NRF", getString(R.string.no_products_available))
            } else {
                AppUtils.actions.showToast(context, getString(R.string.no_more_products_available))
            }
        } else {
            // Ten matches the recordLimit sent, so a shorter page marks the end.
            setLastPage(list.size < 10)
            offset += 10
            if (binding!!.adapter == null) {
                binding!!.adapter = ProductListAdapter(list, 1, "SearchResult", null)
            } else {
                binding!!.adapter?.addProducts(list)
            }
        }
    }

    private fun setupScreen() {
        // keyword is still null here, so the first load is unfiltered.
        AnalyticsLogger().withContext(context!!).trackScreenView("Search", SearchFragment::class.java)
        setupRefresh()
        loadProducts()
    }

    override fun onItemClick(view: View?, actionId: Int?, itemId: Int?, vararg data: Any?) {}
    override fun onSearch(keyword: String?) {
        // Stored before the context check, so a keyword that arrives while detached still applies
        // to the next load.
        this.keyword = keyword
        if (context == null) return
        resetList()
        loadProducts()
    }

    override fun onReload() {
        // Fetches the page at the current offset without clearing the list.
        super.onReload()
        loadProducts()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setBackEnabled(true)
        // Restored in onDestroyView.
        setBottomNavigationVisible(false)
        showSearchBar(true, this)
    }

    override fun onDestroyView() {
        setBottomNavigationVisible(true)
        super.onDestroyView()
    }

    override fun <T> response(endpoint: String?, message: String?, data: T) {
        // The request can finish after the fragment is detached, and the steps below need its
        // context and binding.
        if (!isAdded) {
            return
        }
        setProgressVisibility(View.GONE)
        binding!!.includeLayoutError.secondaryProgressBar.visibility = View.GONE
        binding!!.swipeRefresh.isRefreshing = false
        if (endpoint.equals("https://api.store.example/api/pincodesellerproduct/list", true)) {
            if (message.equals("SFD", true)) {
                val productList = data as DataModel
                maxCount += productList.count
                attachScrollCounter(binding!!.recyclerOffers, binding!!.txtTotalCounter, 0)
                // The handler leaves data null when the page is empty: showProducts then shows the
                // error state on a first page or the toast on a later one.
                showProducts(productList.data as ArrayList<ProductInfo>?)
                // Shown only when the response carries a pin code message.
                if (productList.pincodeMessage != null) {
                    showPinCodeMessage()
                }
            } else if (message.equals("NRF", true)) {
                // NRF is treated as an empty page.
                showProducts(null)
            } else {
                // Any other message shows the error state with the connection text.
                showErrorState("ERROR", getString(R.string.please_check_your_internet_connect))
            }
        }
    }

    companion object {
        fun create(): Fragment {
            return SearchFragment()
        }
    }
}
