/*
 * Shows a paged product list described by a RequestQuery passed in the arguments. If the query
 * already carries a product list, that list is shown directly. Otherwise it posts the pincode and
 * any keyword to the top-product endpoint, and response() picks either data or arrayList from the
 * reply, depending on the query title. showProducts creates the adapter on the first page, appends
 * later pages, and tracks pageOffset and isEndReached. resetList clears that state, so search,
 * filter and sort all restart from page one. Whether the search bar is open is kept in searchOpen
 * and restored in onResume.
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
import app.ui.listener.ItemClickListener
import app.ui.listener.ResponseCallback
import listener.SearchQueryListener
import app.ui.sheet.AppUtils
import app.ui.sheet.FilterSheetFragment
import app.ui.sheet.ListSheetFragment
import app.ui.sheet.SampleData
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.DataModel
import com.belbera.app.ui.model.FilterData
import com.belbera.app.ui.model.GenericData
import com.belbera.app.ui.model.ProductInfo
import com.belbera.app.ui.model.RequestQuery
import com.fortuneonline.app.R
import org.json.JSONObject

/**
 * Replies come in two ways: onListResult accepts lists for the query's own url, and response()
 * handles the top-product request this class sends.
 */
class ProductListFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback, SearchQueryListener, ApiRequest.ResponseCallback {
    private lateinit var binding: RecordListBinding
    /**
     * Read from the arguments in initData. Its arrayList picks the data source, its title goes to
     * the adapter, and its url filters onListResult. requestProducts dereferences it with !!, so
     * the argument must be present.
     */
    private var requestQuery: RequestQuery? = null
    /**
     * Set by the filter sheet callback (null clears it) and handed back to the sheet the next time
     * it opens, so it shows the last choice.
     */
    private var filterData: FilterData? = null
    /**
     * Grows by 10 for each non-empty page shown and returns to 0 in resetList.
     */
    private var pageOffset: Int = 0
    /**
     * Tracks whether the search bar is open, so the menu action toggles it and onResume can reopen
     * it.
     */
    private var searchOpen: Boolean = false
    /**
     * Set by onSearch and added to every later request body until the next search changes it.
     */
    private var keyword: String? = null

    companion object {

        /**
         * The query may be null; it is stored under the "requestQuery" key that initData reads
         * back.
         */
        fun newInstance(queryRequest: RequestQuery?): Fragment {
            val args = Bundle()
            args.putParcelable("requestQuery", queryRequest)
            val fragment = ProductListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initData() {
        requestQuery = arguments?.getParcelable("requestQuery")
        // The list is set up here only when the query already holds products, and it is sized by
        // their count.
        requestQuery?.arrayList?.let { setupRecycler(it.size) }
        AnalyticsLogger().withContext(context!!)
            .trackScreenView("ViewAllProducts", ProductListFragment::class.java)
        requestProducts()
    }

    private fun requestProducts() {
        // A preloaded list in the query is shown as is, so no request is made in that case.
        if (requestQuery!!.arrayList != null)
            showProducts(requestQuery?.arrayList)
        else {
            // The first load shows the full loading view; when an adapter already exists, only the
            // secondary progress bar appears, so the list stays visible.
            when {
                binding.adapter == null -> {
                    setLoadingVisibility(View.VISIBLE)
                }
                else -> binding.includeLayoutError.secondaryProgressBar.visibility = View.VISIBLE
            }
            ApiRequest().setContext(activity!!)
                .setEndpoint("https://api.store.example/api/homepage/top-product")
                .setJsonBody(buildPincodeBody())
                .setCallback(this)
                .execute()
        }
    }

    /**
     * The body holds the pincode and any search keyword. Both preferenceStore and its
     * defaultPincode must be non-null, or this throws.
     */
    private fun buildPincodeBody(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("pincode", preferenceStore!!.defaultPincode!!.code)
        // With a null keyword the key is left out entirely rather than sent as null.
        keyword?.let { jsonObject.put("keyword", it) }
        return jsonObject
    }

    private fun resetList() {
        // Clearing the adapter makes the next showProducts build a new one instead of appending,
        // so this must run before requestProducts.
        isEndReached = false
        pageOffset = 0
        binding.adapter = null
    }

    private fun setupRecycler(productCount: Int) {
        // Pull-to-refresh only stops its spinner here; it does not reload the list.
        binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false }
        val recyclerView = binding.recyclerOffers
        super.setupRecycler(recyclerView, binding.txtTotalCounter, productCount)
    }

    override fun onItemClick(view: View?, tag: Int?, position: Int?, vararg data: Any?) {

    }

    private fun showProducts(listData: ArrayList<ProductInfo>?) {
        val products = listData
        when {
            // An empty first load shows the no-products message; an empty page after products are
            // listed only shows a "no more products" toast.
            products == null || products.isEmpty() ->
                when {
                    binding.adapter == null -> showMessage(
                        "NRF",
                        getString(R.string.no_products_available)
                    )
                    else -> AppUtils.actions.showToast(
                        context,
                        getString(R.string.no_more_products_available)
                    )
                }
            else -> {
                // The recycler setup receives this page's size, not a running total.
                setupRecycler(products.size)
                // Fewer than a full page of 10 means there is nothing more to load
                isEndReached = products.size < 10
                // For example, a first page of 10 gives isEndReached false and offset 10; a next
                // page of 4 gives isEndReached true and offset 20.
                pageOffset += 10
                when {
                    binding.adapter == null -> {
                        // requestQuery?.title!! throws if the query has no title.
                        binding.adapter = ProductListAdapter(
                            products,
                            1,
                            requestQuery?.title!!,
                            null
                        )
                    }
                    else -> binding.adapter?.addProducts(products)
                }
            }
        }
    }

    override fun <T : Any?> onListResult(url: String?, status: String?, listData: List<T>?) {
        when {
            isAdded -> {
                setLoadingVisibility(View.GONE)
                binding.includeLayoutError.secondaryProgressBar.visibility = View.GONE
                when {
                    // Lists for any other url are ignored; the loaders are hidden before the check
                    // either way.
                    url.equals(requestQuery?.url, true) ->
                        when {
                            // Status "SFD" appends the list, "NRF" goes down the empty path, and
                            // any other status shows the connection error.
                            status.equals("SFD", true) ->
                                showProducts(listData as ArrayList<ProductInfo>)
                            status.equals("NRF", true) ->
                                showProducts(null)
                            else -> showMessage(
                                "ERROR",
                                getString(R.string.please_check_your_internet_connect)
                            )
                        }
                }
            }
        }
    }

    /**
     * Starts again from the first page with the keyword, which later loads keep. It is skipped
     * when there is no context.
     */
    override fun onSearch(keyword: String?) {
        when {
            context != null -> {
                this.keyword = keyword
                // The reset comes first, so the first page for the new keyword replaces the old
                // list.
                resetList()
                requestProducts()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_products, container, false
            )
            binding.executePendingBindings()
            rootView = binding.root
            initData()
        }
        // Runs on every view creation, after initData has read requestQuery on the first one.
        setToolbarTitle(requestQuery?.title)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The sheet opens with the current filterData. Its callback stores the new selection,
            // or null to clear it, then reloads from page one.
            R.id.action_filter -> FilterSheetFragment()
                .setFilterData(filterData)
                .setCallback(object : ResponseCallback {
                    override fun response(response: Any?) {
                        when {
                            response != null -> {
                                val selectedFilter = response as FilterData
                                filterData = selectedFilter
                            }
                            else -> filterData = null
                        }
                        resetList()
                        requestProducts()
                    }
                })
                .showNow(childFragmentManager, getString(R.string.filters))
            // Opening passes this fragment as the search listener; closing passes null.
            R.id.action_search -> when {
                !searchOpen -> {
                    searchOpen = true
                    toggleSearch(true, this)
                }
                else -> {
                    searchOpen = false
                    toggleSearch(false, null)
                }
            }
            // A non-null sort choice reloads from page one; a null response leaves the list
            // unchanged.
            R.id.action_sort -> ListSheetFragment()
                .setItems(SampleData(context!!).sortOptions)
                .setCallback(object : ResponseCallback {
                    override fun response(response: Any?) {
                        when {
                            response != null -> {
                                val sortOption = response as GenericData
                                resetList()
                                requestProducts()
                            }
                        }
                    }
                })
                .showNow(childFragmentManager, getString(R.string.sort))
        }
        // The result of super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Search and cart are visible here, while filter and sort are hidden.
        menu.findItem(R.id.action_search).isVisible = true
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_sort).isVisible = false
        menu.findItem(R.id.action_cart).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        setActionVisible(true)
        when {
            // Reopens the search bar after returning if it was open before, rebinding this
            // fragment as listener.
            searchOpen -> toggleSearch(true, this)
        }
    }

    override fun onReady() {
        super.onReady()

    }

    /**
     * Only the top-product reply is handled, and only while the fragment is attached.
     */
    override fun <T> response(url: String?, status: String?, response: T) {
        when {
            isAdded -> {
                setLoadingVisibility(View.GONE)
                when {
                    url.equals(
                        "https://api.store.example/api/homepage/top-product",
                        true
                    ) -> {
                        when {
                            status.equals(
                                "SFD",
                                true
                            ) -> {
                                val dataModel = response as DataModel
                                when {
                                    // Queries titled with the best-deals string read
                                    // dataModel.data; all others read dataModel.arrayList. A null
                                    // or empty list skips showProducts, so nothing new is shown.
                                    requestQuery?.title.equals(
                                        context!!.getString(R.string.best_deals_products),
                                        true
                                    ) -> {
                                        when {
                                            dataModel.data != null && dataModel.data!!.size > 0 -> showProducts(
                                                dataModel.data as ArrayList<ProductInfo>
                                            )
                                        }
                                    }
                                    else -> {
                                        when {
                                            dataModel.arrayList != null && dataModel.arrayList!!.size > 0 -> showProducts(
                                                dataModel.arrayList as ArrayList<ProductInfo>
                                            )
                                        }
                                    }
                                }
                                when {
                                    // The pincode message is shown whenever the reply carries one,
                                    // whatever happened with the list.
                                    dataModel.pincodeMessage != null -> showPincodeMessage()
                                }
                            }
                            status.equals("NRF", true) -> showProducts(null)
                            else -> showMessage(
                                "ERROR",
                                getString(R.string.please_check_your_internet_connect)
                            )
                        }
                        // The refresh spinner stops after any status for this url.
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
    }
}
