/*
 * Shows one category's products in pages of ten. The list is limited to the saved default pin code
 * and can be narrowed by a search keyword. It restarts from the first page when the pin code or
 * keyword changes, after a filter choice or a non-null sort choice, or on pull to refresh. Each
 * request goes through loadProducts, which posts buildQueryParams built from offset, category and
 * keyword. The reply comes back in response, which hands the page to showProducts. showProducts
 * either creates the adapter or appends to it, and advances offset. A null binding.adapter marks
 * "no page shown yet" everywhere, so resetPaging must run before loadProducts whenever the list
 * should start over.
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
import app.ui.listener.ItemClickListener
import app.ui.listener.SearchListener
import listener.SearchQueryListener
import app.ui.listener.ResponseCallback
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import app.ui.adapter.ProductListAdapter
import app.ui.binding.RecordListBinding
import com.belbera.app.ui.model.Category
import com.belbera.app.ui.model.DataModel
import com.belbera.app.ui.model.FilterData
import com.belbera.app.ui.model.GenericData
import com.belbera.app.ui.model.PinCode
import com.belbera.app.ui.model.ProductInfo
import app.ui.sheet.AppUtils
import app.ui.sheet.FilterSheetFragment
import app.ui.sheet.ListSheetFragment
import app.ui.sheet.PreferenceStore
import app.ui.sheet.SampleData
import com.fortuneonline.app.R

/**
 * The fragment is its own callback for network results, search text, pin code selection and item
 * clicks, so each of those events lands in one of the overrides below.
 */
class CategoryProductListFragment : BaseFragment(), ItemClickListener, SearchQueryListener,
    ApiRequest.ResponseCallback, SearchListener {

    /**
     * Set on the first onCreateView and kept afterwards; every other method dereferences it with
     * !!, so none may run before the view is first created.
     */
    private var binding: RecordListBinding? = null
    private var category: Category? = null
    /**
     * Start index sent as startRange; it grows by 10 per non-empty page (0, 10, 20...) and returns
     * to 0 in resetPaging.
     */
    private var offset = 0
    /**
     * Null means no search; it also decides which total the counter shows and which empty-state
     * message appears.
     */
    private var keyword: String? = null
    /**
     * Last result of the filter sheet, handed back to the sheet when it is opened again; null once
     * the sheet returns nothing.
     */
    private var filterData: FilterData? = null
    /**
     * Tracks whether the search bar is open, so the search menu item toggles it and onResume can
     * reopen it.
     */
    private var searchVisible: Boolean = false

    companion object {
        fun newInstance(category: Category?): Fragment {
            val args = Bundle()
            // Read back under the same key in initialize; a null category leaves CategoryId out of
            // the request and makes the counter use the server count.
            args.putParcelable("category", category)
            val fragment = CategoryProductListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created only once, so a view recreated from the back stack gets the same
        // root with its adapter and paging intact, and initialize runs once per instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_products,
                container, false
            )
            binding!!.executePendingBindings()
            setContentView(binding!!.root)
            initialize()
        }
        // Runs after initialize on the first pass, so category has already been read from the
        // arguments when the title is set.
        setToolbarTitle(category?.name)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun initialize() {
        // Must be read before loadProducts below, because buildQueryParams adds CategoryId from
        // it.
        category = arguments?.getParcelable("category")

        AnalyticsLogger()
            .withContext(requireContext())
            .trackScreenView("ProductListing", CategoryProductListFragment::class.java)

        setupListeners()
        loadProducts()
    }

    private fun setupListeners() {
        // Clearing paging first makes the reply replace the list instead of appending to it.
        binding!!.swipeRefresh.setOnRefreshListener {
            resetPaging()
            loadProducts()
        }
    }

    /**
     * Builds the form fields of one page request, e.g. offset 20 with a category and keyword gives
     * pinCode, startRange "20", recordLimit "10", CategoryId and keyword; a missing default pin
     * code or code throws here.
     */
    private fun buildQueryParams(): Map<String, String> {
        val map = HashMap<String, String>()
        map["pinCode"] = preferenceStore!!.defaultPincode!!.code!!
        map["startRange"] = "$offset"
        map["recordLimit"] = "10"
        category?.let { map["CategoryId"] = it.id!! }
        keyword?.let { map["keyword"] = it }
        return map
    }

    /**
     * Turning more-data back on undoes a short last page, and clearing the adapter makes the next
     * load and reply act as a first page.
     */
    private fun resetPaging() {
        setHasMoreData(true)
        offset = 0
        binding!!.adapter = null
    }

    private fun loadProducts() {
        // A first page turns off the swipe spinner and uses the full loader; a follow-up page
        // shows the small progress bar unless the swipe spinner is already running.
        if (binding!!.adapter == null) {
            binding!!.swipeRefresh.isRefreshing = false
            setLoaderVisibility(View.VISIBLE)
        } else {
            if (!binding!!.swipeRefresh.isRefreshing) {
                binding!!.includeLayoutError.progressBar.visibility = View.VISIBLE
            }
        }

        // The reply is delivered to response on this fragment through setCallback(this).
        ApiRequest()
            .setContext(requireContext())
            .setEndpoint("https://api.store.example/api/pincodesellerproduct/list")
            .setFormParams(buildQueryParams())
            .setCallback(this)
            .execute()
    }

    /**
     * Replies that arrive after the fragment is detached are dropped; otherwise all three loading
     * indicators are cleared whatever the status, and the current default pin code is rebound.
     */
    override fun <T> response(endpoint: String?, status: String?, t: T?) {
        if (isAdded) {
            setLoaderVisibility(View.GONE)
            binding!!.pinCode = PreferenceStore(requireContext()).defaultPincode!!
            binding!!.includeLayoutError.progressBar.visibility = View.GONE
            binding!!.swipeRefresh.isRefreshing = false
            if (endpoint.equals("https://api.store.example/api/pincodesellerproduct/list", true)) {
                // Only the "SFD" status carries a DataModel; "NRF" is treated as an empty page and
                // any other status shows the connection error.
                if (status.equals("SFD", true)) {
                    val data = t as DataModel
                    val recyclerView = binding!!.recyclerOffers
                    val txtCounter = binding!!.txtTotalCounter

                    // The total count is shown only when no keyword search is active
                    val category = this.category
                    // For example, a category with productCount 40 shows 40 even if data.count
                    // differs; data.count is used only when there is no category.
                    updateCounter(
                        recyclerView,
                        txtCounter,
                        (if (keyword.isNullOrEmpty()) (if (category != null) category.productCount else data.count) else 0)
                    )

                    // A null product list takes the same path as an empty one in showProducts.
                    val products = data.data
                    if (products != null) {
                        showProducts(products as ArrayList<ProductInfo>)
                    } else {
                        showProducts(null)
                    }


                    // The pin code notice is shown only when the server fills pincodeMessage.
                    if (data.pincodeMessage != null) {
                        showPincodeMessage()
                    }
                } else if (status.equals("NRF", true)) {
                    showProducts(null)
                } else {
                    showMessage("ERROR", getString(R.string.please_check_your_internet_connect))
                }
            }
        }
    }

    /**
     * Handles four cases: empty first page with a keyword shows a message, empty first page
     * without one shows the no-record layout, empty later page shows a toast, and a non-empty page
     * creates or extends the adapter.
     */
    private fun showProducts(products: ArrayList<ProductInfo>?) {
        if (products.isNullOrEmpty()) {
            if (binding!!.adapter == null) {
                if (keyword != null) {
                    showMessage("NRF", requireContext().getString(R.string.no_products_available))
                } else {
                    binding!!.layoutNoRecord.visibility = View.VISIBLE
                }
            } else {
                binding!!.layoutNoRecord.visibility = View.GONE
                AppUtils.actions.showToast(context, getString(R.string.no_more_products_available))
            }
        } else {
            binding!!.layoutNoRecord.visibility = View.GONE
            // A page shorter than the page size is the last one
            setHasMoreData(products.size >= 10)
            // Offset moves by the page size, not by the rows received, so a page of 7 still moves
            // it from 0 to 10.
            offset += 10
            if (binding!!.adapter == null) {
                binding!!.adapter = ProductListAdapter(products, 1, "ProductList", this)
            } else {
                binding!!.adapter?.addProducts(products)
            }
        }
    }

    override fun onItemClick(view: View?, pos: Int?, id: Int?, vararg params: Any?) {

    }

    /**
     * Next page, asked for by the list's scroll hook (set up in updateCounter) at the last row.
     */
    override fun onReady() {
        super.onReady()
        // The adapter already exists at this point, so this appends the page starting at the
        // offset advanced by the last showProducts.
        loadProducts()
    }

    override fun onAreaSelected(pinCode: PinCode) {
        if (isAdded) {
            // The swipe indicator is set first; loadProducts then switches to the full loader
            // because resetPaging has cleared the adapter.
            binding!!.swipeRefresh.isRefreshing = true
            binding!!.pinCode = PreferenceStore(requireContext()).defaultPincode!!
            resetPaging()
            loadProducts()
        }
    }

    override fun onSearch(keyword: String?) {
        if (context != null) {
            // An empty keyword is still sent as a field, but the counter treats it like no search.
            this.keyword = keyword
            resetPaging()
            loadProducts()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // On this screen only search and cart are shown in the shared menu.
        menu.findItem(R.id.action_search).isVisible = true
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_sort).isVisible = false
        menu.findItem(R.id.action_cart).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                if (searchVisible) {
                    searchVisible = false
                    // Passing this makes the fragment receive the search text through onSearch;
                    // null detaches it when the bar closes.
                    toggleSearchBar(false, null)
                } else {
                    searchVisible = true
                    toggleSearchBar(true, this)
                }
            }
            R.id.action_filter -> {
                // The current filter is handed to the sheet; whether the sheet returns a value or
                // null, the list restarts from the first page.
                FilterSheetFragment().setFilterData(filterData)
                    .setCallback(object : ResponseCallback {
                        override fun response(o: Any?) {
                            if (o != null) {
                                filterData = o as FilterData
                            } else {
                                filterData = null
                            }
                            resetPaging()
                            loadProducts()
                        }
                    })
                    .showNow(childFragmentManager, getString(R.string.filters))
            }
            R.id.action_sort -> {
                ListSheetFragment()
                    .setItems(SampleData(requireContext()).getSortOptions())
                    .setCallback(object : ResponseCallback {
                        // Dismissing without a choice (null) leaves the list as it is; any choice
                        // restarts it.
                        override fun response(o: Any?) {
                            if (o != null) {
                                val data = o as GenericData
                                resetPaging()
                                loadProducts()
                            }
                        }
                    })
                    .showNow(childFragmentManager, getString(R.string.sort))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setBottomNavigationVisible(true)
        // The listener is registered again on each resume so pin code and search events reach this
        // instance.
        refreshPinCode()

        registerListener(this)

        // If a list is already shown for one pin code and the saved default now differs
        // (case-insensitive), the list is rebound and reloaded from the first page; e.g. a list
        // loaded for code A reloads when the default has become B.
        if (binding!!.adapter != null) {
            if (binding!!.pinCode != null) {
                val currentCode = binding!!.pinCode!!.code!!
                val savedPinCode = PreferenceStore(requireContext()).defaultPincode!!
                if (!currentCode.equals(savedPinCode.code, true)) {
                    binding!!.swipeRefresh.isRefreshing = true
                    binding!!.pinCode = PreferenceStore(requireContext()).defaultPincode!!
                    resetPaging()
                    loadProducts()
                }
            }
        }

        // Reopens the search bar when it was open on leaving, and reattaches this fragment to it.
        if (searchVisible) {
            toggleSearchBar(true, this)
        }
    }

}
