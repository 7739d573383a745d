/*
 * Shows a refreshable, searchable list of categories fetched from the server for the stored
 * default pincode, and opens a product list when one is tapped. The layout is inflated once per
 * fragment instance, and setUp wires the swipe refresh and sends the first request. Every later
 * refresh sends the same request again. Answers arrive in onListResult, which either builds a
 * CategoryAdapter on the binding's refreshState or passes the new items to the existing one. The
 * searchActive flag outlives the view, and onResume uses it to reopen the search bar with this
 * fragment as listener.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.adapter.CategoryAdapter
import app.ui.binding.RefreshBinding2
import app.ui.listener.ItemClickListener
import listener.SearchQueryListener
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.Category
import com.fortuneonline.app.R
import org.json.JSONObject

class CategoriesFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback, SearchQueryListener {

    companion object Factory {
        fun create(): CategoriesFragment = CategoriesFragment()
    }

    private lateinit var binding: RefreshBinding2
    /**
     * Flipped by each tap on the search action. onResume reads it so the search bar comes back
     * after returning to this screen.
     */
    private var searchActive: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) //Your fragment wants to add items to the action bar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarTitle(getString(R.string.categories))
        // The binding is kept across view recreation, so setUp runs only once and a return from
        // the back stack neither re-wires the refresh nor sends a second request.
        if (!::binding.isInitialized) {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false)
            binding.executePendingBindings()
            super.setRefreshBinding(binding.root)
            setUp()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // All three toolbar actions are shown on this screen, while SurveyListFragment hides the
        // same three.
        menu.findItem(R.id.action_search).isVisible = true
        menu.findItem(R.id.action_cart).isVisible = true
        menu.findItem(R.id.action_notification).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // Closing the search passes no listener, so keywords stop reaching onSearch until the
            // search is opened again.
            if (searchActive) {
                searchActive = false
                setSearch(false, null)
            } else {
                searchActive = true
                setSearch(true, this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger().withContext(context!!).trackScreenView("Categories", CategoriesFragment::class.java)
        itemsCountChanged(false)
        fetchCartItems()
        // Reapplies the open search bar, because the flag is the only record of it across pause
        // and resume.
        if (searchActive) {
            setSearch(true, this)
        }
    }

    private fun setUp() {
        setupRefresh()
        loadCategories()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            loadCategories()
        }
    }

    private fun loadCategories() {
        //Show loader if view model is not already attached
        if (binding.refreshState == null) {
            // A null refreshState means no adapter exists yet, so only the first load shows the
            // full-screen progress (0 is View.VISIBLE) and clears the swipe spinner. Later loads
            // rely on the swipe spinner alone.
            binding.refreshLayout.isRefreshing = false
            setMessageProgressVisibility(0)
        }

        ApiRequest().setContext(activity!!)
            .setEndpoint("https://api.store.example/api/category/list")
            .setJsonBody(buildRequestBody())
            .setListCallback(this)
            .execute()
    }

    private fun buildRequestBody(): JSONObject {
        val jsonBody = JSONObject()
        // Every step is force-unwrapped, so a missing store, pincode or code throws
        // NullPointerException before any request is sent.
        jsonBody.put("pincode", preferenceStore!!.defaultPincode!!.code!!)
        return jsonBody
    }

    override fun <T> onListResult(url: String?, resultCode: String?, serviceResponse: List<T>?) {
        // Results can arrive after the fragment is detached. Returning early keeps getString and
        // the binding from being used in that state.
        if (!isAdded) return
        setMessageProgressVisibility(View.GONE)
        binding.refreshLayout.isRefreshing = false

        // The URL is compared ignoring case. Results from any other endpoint only clear the
        // progress indicators.
        if (url.equals("https://api.store.example/api/category/list", true)) {
            when {
                resultCode.equals("SFD", true) -> {
                    showCategories(serviceResponse as ArrayList<Category>)
                }
                resultCode.equals("NRF", true) -> {
                    showCategories(null)
                }
                else -> {
                    // Any other result code, null included, shows the connection message.
                    showServerError("ERROR", getString(R.string.please_check_your_internet_connect))
                }
            }
        }
    }

    private fun showCategories(items: ArrayList<Category>?) {
        // Null and empty lists are handled alike. The message appears only when no adapter exists,
        // so a refresh that returns nothing leaves the current list on screen.
        if (items == null || items.isEmpty()) {
            if (binding.refreshState == null) {
                showServerError("NRF", getString(R.string.no_categories_available))
            }
        } else {
            //Set View Model
            if (binding.refreshState == null) {
                //Set View Model
                binding.refreshState = CategoryAdapter(items, 1, this)
            } else {
                //View model is already set, only update items
                binding.refreshState?.replaceCategories(items)
            }
        }
    }

    override fun onItemClick(view: View?, eventCode: Int?, layoutId: Int?, vararg objects: Any?) {
         // objects[0] must be a Category with a non-null id, or the cast or the force-unwrap
         // throws.
         val category = objects[0] as Category
         AnalyticsLogger().withContext(context!!).trackSelectContent(category.name, category.id!!, "Categories")
         pushFragment(CategoryProductListFragment.newInstance(category), true, "ProductsFragment")
    }

    override fun onSearch(keyword: String?) {
        // Keywords typed before the first successful load are dropped, because no adapter exists
        // yet to filter.
        if (binding.refreshState != null) {
            binding.refreshState!!.filter!!.filter(keyword)
        }
    }
}
