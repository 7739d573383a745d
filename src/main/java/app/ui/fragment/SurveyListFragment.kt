/*
 * Shows a list of surveys for the current user and default pincode, requested ten records at a
 * time, and opens a survey's start screen when one is tapped. offset is sent as startRange and
 * grows by ten only when a non-empty page arrives. resetList sets it back to zero before a swipe
 * refresh. onResume asks shouldReload whether to fetch, and results flow through onListResult into
 * showSurveys. showSurveys creates the SurveyAdapter on binding.viewModel the first time and
 * passes later lists to setItems.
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
import app.ui.adapter.SurveyAdapter
import app.ui.binding.RefreshListBinding
import app.ui.listener.ItemClickListener
import app.ui.sheet.AppUtils
import app.ui.sheet.PreferenceStore
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.SurveyFormsActivity
import com.belbera.app.ui.model.Form
import com.fortuneonline.app.R
import org.json.JSONObject

class SurveyListFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback, View.OnClickListener {

    companion object Factory {
        fun create(): Fragment = SurveyListFragment()
    }

    private lateinit var binding: RefreshListBinding
    /**
     * The start index of the next request, always a multiple of 10. After two non-empty pages it
     * is 20.
     */
    private var offset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) //Your fragment wants to add items to the action bar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarTitle(getString(R.string.surveys))
        if (!::binding.isInitialized) {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_survey_list, container, false)
            binding.executePendingBindings()
            super.setRefreshBinding(binding.root)
            setUp()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // shouldReload is force-unwrapped. When it is false, showSurveys(null) runs, which shows
        // the no-data message if there is no adapter and otherwise the no-more-surveys toast.
        if (shouldReload(false)!!) {
            loadSurveys()
        } else {
            showSurveys(null)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.action_cart).isVisible = false
        menu.findItem(R.id.action_notification).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUp() {
        // The screen view is logged in setUp, so it is logged once per binding rather than on
        // every resume as on the categories screen.
        AnalyticsLogger().withContext(requireContext()).trackScreenView("SurveyList", SurveyListFragment::class.java)
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            // Resetting first makes the request start at 0 and makes its result build a new
            // adapter.
            resetList()
            loadSurveys()
        }
    }

    override fun reload() {
        super.reload()
        // Uses the current offset, so it does not restart from the first page.
        loadSurveys()
    }

    private fun loadSurveys() {
        //Show loader if view model is not already attached
        if (binding.viewModel == null) {
            // With no adapter, the full-screen progress is shown. Otherwise the secondary bar is
            // shown, but only when the swipe spinner is not already running, so the two never show
            // together.
            binding.refreshLayout.isRefreshing = false
            setMessageProgressVisibility(0)
        } else {
            if (!binding.refreshLayout.isRefreshing) {
                binding.includedLayout.secondaryProgressBar.visibility = View.VISIBLE
            }
        }

        val jsonBody = JSONObject()
        // A missing user id, pincode or pincode code throws here before any request is sent.
        jsonBody.put("userId", PreferenceStore(requireContext()).userId!!)
        jsonBody.put("pincode", PreferenceStore(requireContext()).defaultPincode!!.code!!)
        // The page asked for starts where the surveys already shown end.
        jsonBody.put("startRange", offset)
        // This 10 must match the 10 in showSurveys, which is used both to advance offset and to
        // test the page length.
        jsonBody.put("recordLimit", 10)
        ApiRequest().setContext(requireActivity())
            .setEndpoint("https://api.store.example/api/survey/respondant/listSurvey")
            .setJsonBody(jsonBody)
            .setListCallback(this)
            .execute()
    }

    override fun <T : Any?> onListResult(endpoint: String?, status: String?, list: List<T>?) {
        if (!isAdded) return
        setMessageProgressVisibility(View.GONE)
        binding.refreshLayout.isRefreshing = false
        // All three progress indicators are cleared for any endpoint, before the endpoint is
        // checked.
        binding.includedLayout.secondaryProgressBar.visibility = View.GONE
        if (endpoint.equals("https://api.store.example/api/survey/respondant/listSurvey", true)) {
            when {
                status.equals("SFD", true) -> {
                    showSurveys(list as ArrayList<Form>)
                }
                status.equals("NRF", true) -> {
                    showSurveys(null)
                }
                else -> {
                    // Failures are treated like an empty answer, so the user sees the no-data
                    // message or the toast, not a server error.
                    showSurveys(null)
                }
            }
        }
    }

    private fun showSurveys(list: ArrayList<Form>?) {
        if (list == null || list.isEmpty()) {
            if (binding.viewModel == null) {
                showServerError("NRF", getString(R.string.no_data_available))
            } else {
                AppUtils.actions.showToast(context, getString(R.string.no_more_survey_available))
            }
        } else {
            // A page shorter than the page size is the last one.
            setShouldReload(list.size < 10)
            // A page of 10 at offset 0 gives offset 10 and setShouldReload(false). A following
            // page of 4 gives offset 20 and setShouldReload(true).
            offset += 10
            if (binding.viewModel == null) {
                //Set View Model
                binding.viewModel = SurveyAdapter(list, this)
            } else {
                //View model is already set, only update items
                binding.viewModel?.setItems(list)
            }
        }
    }

    private fun resetList() {
        setShouldReload(false)
        offset = 0
        // With the adapter cleared, the next loadSurveys shows the full-screen loader and the next
        // result builds a fresh SurveyAdapter.
        binding.viewModel = null
    }

    override fun onItemClick(view: View?, eventCode: Int?, layoutId: Int?, vararg objects: Any?) {
        // Layout id 5 resets the list instead of opening a survey
        if (layoutId == 5) {
            binding.viewModel = null
            // With viewModel cleared, this shows the full-screen no-data message. offset is left
            // unchanged.
            showSurveys(null)
        } else {
            val data = objects[0] as Form
            (context as SurveyFormsActivity).navigateToFragment(SurveyStartFragment.newInstance(data), true, "WelcomeFormFragment")
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
        }
    }
}
