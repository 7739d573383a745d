/*
 * Drives a storefront home screen whose sections load as a chain of network requests keyed on the
 * stored default pincode. onResume or a pull-to-refresh starts loadHomeData, and each result
 * callback then starts the next request: banners, categories, top products, then top offers and
 * the unread notification count. onListResult and response route results by comparing the request
 * URL, hide the loading indicator and fill adapters kept on the data binding. The binding is
 * created once and kept, so its adapter fields also record which sections have already loaded.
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
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.BannerPagerAdapter
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.ProductListAdapter
import app.ui.binding.HomeBinding2
import app.ui.listener.ItemClickListener
import app.ui.listener.SearchListener
import app.ui.sheet.AppUtils
import app.ui.sheet.CartViewModel
import app.ui.sheet.PreferenceStore
import app.ui.sheet.SampleData
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Banner
import com.belbera.app.ui.model.Category
import com.belbera.app.ui.model.DataModel
import com.belbera.app.ui.model.PinCode
import com.belbera.app.ui.model.Product
import com.belbera.app.ui.model.ProductInfo
import com.belbera.app.ui.model.RequestQuery
import com.fortuneonline.app.R
import org.json.JSONObject
import kotlin.math.roundToInt

class HomeFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback, View.OnClickListener,
    ApiRequest.ResponseCallback, SearchListener {
    /**
     * Created in onCreateView and never cleared here, so it outlives the view; the adapter fields
     * on it tell later calls whether a section has loaded before.
     */
    private var binding: HomeBinding2? = null

    /**
     * Shows the loading indicator only before the first banner adapter exists, so later refreshes
     * rely on the swipe indicator instead. Sends the pincode as form parameters and reports
     * through onListResult, which continues with loadCategories.
     */
    private fun loadBanners() {
        if (binding!!.sliderHandler == null) {
            setLoadingVisibility(View.VISIBLE)
        }
        val loadApi = ApiRequest()
        loadApi.setContext(requireActivity())
            .setEndpoint("https://api.store.example/api/banner/list")
            .setFormParams(jsonParamsPinCode)
            .setListCallback(this)
            .execute()
    }

    /**
     * Starts the load chain. A pincode with a codeID goes through the banner request; without one,
     * jsonParamsPinCode could not be built, so sample banners are shown and the chain skips
     * straight to categories. Both preferenceStore and its default pincode must be non-null.
     */
    private fun loadHomeData() {
        val user = preferenceStore!!.defaultPincode!!
        if (user.codeID != null) {
            loadBanners()
        } else {
            setBanners(null)
            loadCategories()
        }
    }
    /**
     * Sends no body; the result returns through response, where the count reaches CartViewModel
     * and the badges are refreshed.
     */
    private fun loadUnreadCount() {
        val loadApi = ApiRequest()
        loadApi.setContext(requireActivity())
            .setEndpoint("https://api.store.example/api/notification/unreadcount")
            .setJsonBody(null)
            .setCallback(this)
            .execute()
    }

    /**
     * JSON body for the category, top-product and top-offer requests, rebuilt from the stored
     * default pincode on every read.
     */
    private val jsonPincode: JSONObject
        get() {
            val jsonObject = JSONObject()
            val pinCode = preferenceStore!!.defaultPincode!!
            jsonObject.put("pincode", pinCode.code)
            return jsonObject
        }
    /**
     * Form parameters for the banner request only; reading it needs a non-null codeID, which
     * loadHomeData checks first.
     */
    private val jsonParamsPinCode: Map<String, String>
        get() {
            val options: MutableMap<String, String> = HashMap()
            val pinCode = preferenceStore!!.defaultPincode!!
            options["pincodeId"] = pinCode.codeID!!
            options["view"] = "app"
            return options
        }

    /**
     * The indicator is keyed to the category adapter, so it shows only on the first category load.
     * The list comes back to onListResult, which then calls loadTopProducts whatever the status.
     */
    private fun loadCategories() {
        if (binding!!.productHandler == null) {
            setLoadingVisibility(View.VISIBLE)
        }
        val loadApi = ApiRequest()
        loadApi.setContext(requireActivity())
            .setEndpoint("https://api.store.example/api/category/list")
            .setJsonBody(jsonPincode)
            .setListCallback(this)
            .execute()
    }

    /**
     * The indicator shows only while the best-deals adapter does not exist yet. The result arrives
     * in response, not onListResult, because it returns one DataModel carrying two product lists.
     */
    private fun loadTopProducts() {
        if (binding!!.categoryHandler == null) {
            setLoadingVisibility(View.VISIBLE)
        }
        val loadApi = ApiRequest()
        loadApi.setContext(requireActivity())
            .setEndpoint("https://api.store.example/api/homepage/top-product")
            .setJsonBody(jsonPincode)
            .setCallback(this)
            .execute()
    }

    /**
     * Fills the top-offers section; its "view all" leads to the Offers tab.
     */
    private fun loadTopOffers() {
        // Last list request of the chain; its onListResult branch stops the swipe indicator and
        // fills the top-offers adapter.
        val loadApi = ApiRequest()
        loadApi.setContext(requireActivity())
            .setEndpoint("https://api.store.example/api/homepage/")
            .setJsonBody(jsonPincode)
            .setListCallback(this)
            .execute()
    }

    /**
     * A null list, from a failed banner request or a pincode without codeID, is replaced by sample
     * banners, so the slider always gets pages.
     */
    private fun setBanners(banners: ArrayList<Banner>?) {
        var bannerList = banners
        if (bannerList == null) {
            val data = SampleData(requireContext())
            bannerList = data.getBanners()
        }
        val bannerLayout = binding!!.viewPager.layoutParams
        // Banner height follows the screen width
        val w = AppUtils.actions.getScreenWidth(requireContext())
        // The slider keeps a 2.6:1 width-to-height ratio; for a 1080-pixel-wide screen the height
        // is 1080 / 2.6 ≈ 415.38, rounded to 415.
        bannerLayout.height = (w / 2.6).roundToInt()
        // A new adapter is made on every call, unlike the product sections, which reuse theirs.
        binding!!.sliderHandler = BannerPagerAdapter(bannerList!!, true)
        binding!!.viewPager.adapter = (binding!!.sliderHandler)
        binding!!.indicator.setViewPager(binding!!.viewPager)
    }

    /**
     * Called once, from the first onCreateView; the four view-all texts all route to onClick, and
     * a swipe reruns the whole chain.
     */
    private fun setupListeners() {
        binding!!.textOne.setOnClickListener(this)
        binding!!.textThree.setOnClickListener(this)
        binding!!.textFour.setOnClickListener(this)
        binding!!.textTwo.setOnClickListener(this)
        binding!!.refreshLayout.setOnRefreshListener { loadHomeData() }
    }

    /**
     * Builds the new-arrivals adapter on first data and afterwards swaps its products in place;
     * null clears the adapter from the binding, which the textTwo branch of onClick then treats as
     * nothing to open.
     */
    private fun setNewArrivalProducts(products: ArrayList<ProductInfo>?) {
        if (products != null) {
            if (binding!!.promoHandler == null) {
                val title = getString(R.string.new_arrival_products)
                binding!!.promoHandler = ProductListAdapter(products, 2, title, this)
            } else {
                val adapter: ProductListAdapter? = binding!!.promoHandler
                adapter?.setProducts(products)
            }
        } else {
            binding!!.promoHandler = null
        }
    }

    /**
     * categories must be non-null; onListResult only calls this with a successful result. The
     * layout manager is chosen only on the first call, so later replacements keep the first layout
     * even if the count crosses 7.
     */
    private fun setCategories(categories: ArrayList<Category>?) {
        if (binding!!.productHandler == null) {
            // Many categories scroll sideways in two rows, few fill a three-column grid
            if (categories!!.size > 7) {
                // For example, 8 categories give two horizontal rows of four, while 7 or fewer use
                // vertical rows of three.
                binding!!.productHandler = CategoryAdapter(categories, 2, this)
                binding!!.recyclerView.layoutManager = GridLayoutManager(
                    context, 2, GridLayoutManager.HORIZONTAL, false
                )
            } else {
                binding!!.productHandler = CategoryAdapter(categories, 1, this)
                binding!!.recyclerView.layoutManager = GridLayoutManager(
                    context, 3, GridLayoutManager.VERTICAL, false
                )
            }
        } else {
            val adapter: CategoryAdapter? = binding!!.productHandler
            adapter?.replaceCategories(categories!!)
        }
    }

    /**
     * Same create-or-update pattern as the other product sections, stored in bannerHandler; the
     * title passed is a fixed string rather than a resource.
     */
    private fun setTopOffers(products: ArrayList<ProductInfo>?) {
        if (products != null) {
            if (binding!!.bannerHandler == null) {
                binding!!.bannerHandler = ProductListAdapter(products, 2, "TopOffers", this)
            } else {
                val adapter: ProductListAdapter? = binding!!.bannerHandler
                adapter?.setProducts(products)
            }
        } else {
            binding!!.bannerHandler = null
        }
    }

    /**
     * Fills categoryHandler, which loadTopProducts also reads to decide on the loading indicator
     * and textFour reads to open the full list; null removes the section.
     */
    private fun setBestDeals(products: ArrayList<ProductInfo>?) {
        if (products != null) {
            if (binding!!.categoryHandler == null) {
                val title = getString(R.string.best_deals_products)
                binding!!.categoryHandler = ProductListAdapter(products, 2, title, this)
            } else {
                val adapter: ProductListAdapter? = binding!!.categoryHandler
                adapter?.setProducts(products)
            }
        } else {
            binding!!.categoryHandler = null
        }
    }

    /**
     * Handles the three list requests, told apart by URL ignoring case. Nothing runs once the
     * fragment is detached, since requireContext would throw. Every call rebinds the stored
     * pincode before routing, so the shown pincode follows the latest stored value.
     */
    override fun <T> onListResult(url: String?, status: String?, listData: List<out T>?) {
        if (isAdded) {
            setLoadingVisibility(View.GONE)
            val pinCode = PreferenceStore(requireContext()).defaultPincode!!
            binding!!.setPinCode(pinCode)
            if (url.equals("https://api.store.example/api/banner/list", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    setBanners(listData as ArrayList<Banner>)
                } else {
                    setBanners(null)
                }
                // Categories load even after a failed banner request, keeping the chain going.
                loadCategories()
            } else if (url.equals("https://api.store.example/api/category/list", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    setCategories(listData as ArrayList<Category>)
                }
                // Likewise, top products are requested regardless of the category status.
                loadTopProducts()
            } else if (url.equals("https://api.store.example/api/homepage/", ignoreCase = true)) {
                // One of two places that end the swipe refresh, alongside the top-product branch
                // of response.
                binding!!.refreshLayout.isRefreshing = false
                if (status.equals("SFD", ignoreCase = true)) {
                    setTopOffers(listData as ArrayList<ProductInfo>)
                }
            }
        }
    }
    /**
     * Only Category items navigate: the selection is logged with its name and id, which must be
     * non-null, and the category's product list is pushed onto the back stack.
     */
    override fun onItemClick(view: View?, type: Int?, position: Int?, vararg data: Any?) {
        if (data[0] is Product) {
            val product: Product = data[0] as Product
        } else if (data[0] is Category) {
            val category: Category = data[0] as Category
            AnalyticsLogger()
                .withContext(requireContext())
                .trackSelectContent(category.name, category.id!!, "Categories")
            val fragment = CategoryProductListFragment.newInstance(category)
            navigateTo(fragment, true, "ProductsFragment")
        }
    }

    /**
     * Reads the stored default pincode rather than the argument, shows the swipe indicator and
     * rebinds the pincode before reloading; nothing happens before the binding exists or when no
     * default is stored.
     */
    override fun onAreaSelected(pinCode: PinCode) {
        if (binding == null) return
        val opCode = PreferenceStore(requireContext()).defaultPincode
        if (opCode != null) {
            binding!!.refreshLayout.isRefreshing = true
            val user = PreferenceStore(requireContext()).defaultPincode!!
            binding!!.setPinCode(user)
            loadHomeData()
        }
    }

    /**
     * Routes the four view-all texts: two switch navigation destinations, and the other two open a
     * product list seeded with the products already loaded.
     */
    override fun onClick(v: View?) {
        if (v == binding!!.textOne) {
            navigateById(R.id.nav_category)
        } else if (v == binding!!.textThree) {
            navigateById(R.id.nav_offers)
        } else if (v == binding!!.textFour) {
            val query = RequestQuery()
            query.title = getString(R.string.best_deals_products)
            query.url = ("https://api.store.example/api/homepage/top-product")
            // Requires the best-deals adapter to exist, that is, a successful top-product load
            // that returned data.
            val adapter = binding!!.categoryHandler
            query.arrayList = adapter!!.products
            val fragment = ProductListFragment.newInstance(query)
            navigateTo(fragment, true, "ViewAllProductsFragment")
        } else if (v == binding!!.textTwo) {
            val query = RequestQuery()
            query.title = getString(R.string.new_arrival_products)
            query.url = ("https://api.store.example/api/homepage/top-product")
            // With no new-arrival adapter the tap is ignored.
            val adapter = binding!!.promoHandler ?: return
            query.arrayList = adapter.products
            val fragment = ProductListFragment.newInstance(query)
            navigateTo(fragment, true, "ViewAllProductsFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onPrepareOptionsMenu runs and the search, cart and notification actions show.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitle(getString(R.string.app_name))
        // The binding survives view destruction, so a returning fragment reuses the same root and
        // the listeners are attached only once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
            binding!!.executePendingBindings()
            super.setRootView(binding!!.root)
            setupListeners()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Search pushes a new fragment but still falls through to the superclass handler.
        if (id == R.id.action_search) {
            val searchFragment = SearchFragment.create()
            navigateTo(searchFragment, true, "GenericSearchFragment")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Paired with the resumeAutoScroll call in onResume.
        binding?.viewPager?.pauseAutoScroll()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search).setVisible(true)
        menu.findItem(R.id.action_cart).setVisible(true)
        menu.findItem(R.id.action_notification).setVisible(true)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger()
            .withContext(requireContext())
            .trackScreenView("HomeScreen", HomeFragment::class.java)

        setNavigationEnabled(false)
        refreshBadges()
        setItemClickListener(this)
        // A missing category adapter means the first load never completed, so the whole chain
        // runs. Otherwise it reloads only when the bound pincode code differs from the stored one,
        // for example after a pincode was picked on another screen.
        val adapter: CategoryAdapter? = binding!!.productHandler
        if (adapter != null) {
            if (binding!!.pinCode != null) {
                val code = binding!!.pinCode!!.code
                val opCode = PreferenceStore(requireContext()).defaultPincode
                // Reload when the stored pincode differs from the one shown
                if (!code!!.equals(opCode!!.code, ignoreCase = true)) {
                    binding!!.refreshLayout.isRefreshing = true
                    loadHomeData()
                }
            }
        } else {
            loadHomeData()
        }
        // Auto-scroll resumes last, after any reload has been started.
        binding?.viewPager?.resumeAutoScroll()
    }

    /**
     * Handles the two single-object requests, again only while attached.
     */
    override fun <T> response(url: String?, status: String?, model: T) {
        if (isAdded) {
            setLoadingVisibility(View.GONE)
            if (url.equals("https://api.store.example/api/homepage/top-product", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    val dataModel: DataModel = model as DataModel
                    // An empty list is treated like a missing one, so a section with zero products
                    // is removed rather than shown empty.
                    if (dataModel.data != null && dataModel.data!!.size > 0) {
                        setBestDeals(dataModel.data as ArrayList<ProductInfo>)
                    } else {
                        setBestDeals(null)
                    }
                    if (dataModel.arrayList != null && dataModel.arrayList!!.size > 0) {
                        setNewArrivalProducts(dataModel.arrayList as ArrayList<ProductInfo>)
                    } else {
                        setNewArrivalProducts(null)
                    }
                    // Only the presence of a message matters; its text is not passed along.
                    if (dataModel.pincodeMessage != null) {
                        showPincodeMessage()
                    }
                }
                // The top offers and the unread count are requested regardless of status and end
                // the chain, so the swipe indicator stops here.
                loadTopOffers()
                loadUnreadCount()
                binding!!.refreshLayout.isRefreshing = false
            } else if (url.equals("https://api.store.example/api/notification/unreadcount", ignoreCase = true)) {
                if (status.equals("SFD", ignoreCase = true)) {
                    val count: Int = model as Int
                    count.toString()
                    // The count is handed to the shared CartViewModel through setRedeemedPoints
                    // before the badges are redrawn.
                    CartViewModel.getInstance().setRedeemedPoints(count)
                    refreshBadges()
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the stored pincode at load time.
         */
        fun newInstance(): Fragment {
            return HomeFragment()
        }
    }
}
