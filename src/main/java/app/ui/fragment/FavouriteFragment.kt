/*
 * Shows a paged list of the user's favourite products for the stored default pin code.
 * loadFavourites posts a JSON body to the favourites endpoint, and the answer comes back
 * asynchronously in onListResult, which hands the page to showProducts. offset and the binding's
 * adapter together hold the paging state: resetList clears both, so the next load starts a fresh
 * list instead of appending. onResume, swipe refresh, search and a pin code change all reset and
 * then load, while onReload fetches the next page at the current offset.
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
import app.ui.adapter.ProductAdapter
import app.ui.binding.OrderListBinding
import app.ui.sheet.AppUtils
import app.ui.sheet.PreferenceStore
import app.ui.listener.ItemClickListener
import app.ui.listener.SearchListener
import listener.SearchQueryListener
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.model.PinCode
import com.belbera.app.ui.model.ProductInfo
import com.fortuneonline.app.R
import org.json.JSONObject

class FavouriteFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback, SearchQueryListener,
    View.OnClickListener, SearchListener {
    /**
     * Kept across view recreation, so the layout is inflated and setupScreen runs only the first
     * time onCreateView is called.
     */
    private var binding: OrderListBinding? = null
    /**
     * Start index of the next page to request; grows by 10 for each non-empty page shown.
     */
    private var offset = 0
    /**
     * Remembers the search bar toggle so onResume can reopen the bar.
     */
    private var searchVisible = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarTitle(getString(R.string.favourite))
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite, container, false)
            binding!!.executePendingBindings()
            super.setContentView(binding!!.root)
            setupScreen()
        }
        return binding!!.root
    }

    private fun loadFavourites() {
        // Without an adapter the full-screen progress shows. With a list already on screen, the
        // paging progress bar shows instead, unless the swipe spinner is already visible.
        if (binding!!.listAdapter == null) {
            binding!!.swipeRefresh.isRefreshing = false
            setProgressVisibility(View.VISIBLE)
        } else {
            if (!binding!!.swipeRefresh.isRefreshing) {
                binding!!.errorInclude.secondaryProgressBar.visibility = View.VISIBLE
            }
        }
        val jsonObject = JSONObject()
        // A default pin code must already be stored, or the non-null assertion throws.
        jsonObject.put("pinCode", PreferenceStore(context!!).defaultPincode!!.code)
        // The page asked for starts where the products already shown end.
        jsonObject.put("startRange", offset)
        // Must stay equal to the 10 used by showProducts for the offset step and the last-page
        // check.
        jsonObject.put("recordLimit", 10)
        // The result arrives in onListResult with this endpoint as its requestId.
        ApiRequest()
            .setContext(activity!!)
            .setEndpoint("https://api.store.example/api/favorite/list")
            .setJsonBody(jsonObject)
            .setListCallback(this)
            .execute()
    }

    /**
     * Dropping the adapter makes the next load show the full-screen progress and makes
     * showProducts build a new adapter instead of appending.
     */
    private fun resetList() {
        setLastPage(false)
        offset = 0
        binding!!.listAdapter = null
    }

    private fun setupRefresh() {
        // A swipe throws away the loaded pages and starts again from offset 0.
        binding!!.swipeRefresh.setOnRefreshListener { reloadFavourites(this) }
        binding!!.retryButton.setOnClickListener(this)
    }

    private fun reloadFavourites(fragment: FavouriteFragment) {
        fragment.resetList()
        fragment.loadFavourites()
    }

    /**
     * An empty or null page shows the empty layout when nothing is listed yet; when a list is
     * already shown, it hides that layout and only toasts.
     */
    private fun showProducts(list: ArrayList<ProductInfo>?) {
        if (list == null || list.size == 0) {
            if (binding!!.listAdapter == null) {
                binding!!.rootLayout.visibility = View.VISIBLE
            } else {
                binding!!.rootLayout.visibility = View.GONE
                AppUtils.actions.showToast(context, getString(R.string.no_more_products_available))
            }
        } else {
            binding!!.rootLayout.visibility = View.GONE
            // A page shorter than the page size is the last one. The offset moves by 10 per
            // result, e.g. from 0 to 10 after the first.
            setLastPage(list.size < 10)
            offset += 10
            if (binding!!.listAdapter == null) {
                binding!!.listAdapter = ProductAdapter(list, this)
            } else {
                binding!!.listAdapter?.addItems(list)
            }
        }
    }

    private fun setupScreen() {
        AnalyticsLogger().withContext(context!!).trackScreenView("Favourites", FavouriteFragment::class.java)
        setupRefresh()
    }

    override fun <T : Any?> onListResult(requestId: String?, responseId: String?, list: List<T>?) {
        // The request can finish after the fragment is detached, and the steps below need its
        // context and binding.
        if (!isAdded) {
            return
        }
        // All three progress indicators are hidden whatever the outcome.
        setProgressVisibility(View.GONE)
        binding!!.swipeRefresh.isRefreshing = false
        binding!!.errorInclude.secondaryProgressBar.visibility = View.GONE
        if (requestId.equals("https://api.store.example/api/favorite/list", true)) {
            // Any responseId other than SFD is handled as an empty page.
            if (responseId.equals("SFD", true)) {
                showProducts(list as ArrayList<ProductInfo>)
            } else {
                showProducts(null)
            }
        }
    }

    override fun onItemClick(view: View?, actionId: Int?, itemId: Int?, vararg data: Any?) {
        // For itemId 5 the list is dropped, and showProducts(null) then shows the empty layout.
        if (itemId == 5) {
            binding!!.listAdapter = null
            showProducts(null)
        }
    }

    override fun onSearch(keyword: String?) {
        // Restarts the favourites from the first page.
        if (context == null) return
        resetList()
        loadFavourites()
    }

    /**
     * The request reads the stored default pin code, so reloading picks up the newly selected
     * area.
     */
    override fun onAreaSelected(pin: PinCode) {
        binding!!.swipeRefresh.isRefreshing = true
        resetList()
        loadFavourites()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnGoShoping -> {
                (context as BaseActivity).selectNavItem(R.id.nav_home)
            }
        }
    }

    /**
     * Fetches the page at the current offset without clearing the list.
     */
    override fun onReload() {
        super.onReload()
        loadFavourites()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The search action is hidden, so the search branch in onOptionsItemSelected is only
        // reached if something else shows it.
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.action_cart).isVisible = true
        menu.findItem(R.id.action_notification).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                if (searchVisible) {
                    searchVisible = false
                    showSearchBar(false, null)
                } else {
                    searchVisible = true
                    // Passing this makes the bar's queries arrive in onSearch.
                    showSearchBar(true, this)
                }
            }
        }
        // Returns the superclass result, so this handler never reports the item as consumed on its
        // own.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so the list is always rebuilt from the first page; offline, the
     * cleared list falls to the empty layout.
     */
    override fun onResume() {
        super.onResume()
        setBackEnabled(false)
        updateToolbar()
        // Registers for onAreaSelected callbacks.
        setPinCodeListener(this)
        resetList()
        if (checkConnection(false)!!) {
            loadFavourites()
        } else {
            showProducts(null)
        }
        if (searchVisible) {
            showSearchBar(true, this)
        }
    }

    companion object {
        fun create(): Fragment {
            return FavouriteFragment()
        }
    }
}
