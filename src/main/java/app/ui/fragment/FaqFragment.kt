/*
 * Shows a list of FAQ entries through a data-bound adapter. The first onCreateView inflates the
 * layout, logs a screen view and fills the list from the faqs of SampleData. onListResult can
 * later push a list for one endpoint through the same showFaqs path. showFaqs builds the adapter
 * on the first non-empty list and swaps items in afterwards. The binding outlives view recreation,
 * so initData runs once per fragment instance.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.adapter.FaqAdapter
import app.ui.binding.ItemListBinding
import app.ui.listener.ItemClickListener
import app.ui.sheet.SampleData
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.FAQ
import com.fortuneonline.app.R

class FaqFragment : BaseFragment(), ItemClickListener, ApiRequest.ListCallback {
    private lateinit var binding: ItemListBinding

    companion object {
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }
    }

    private fun initData() {
        AnalyticsLogger().withContext(context!!).trackScreenView("FAQ", FaqFragment::class.java)
        showFaqs(SampleData(context!!).faqs)
    }

    private fun showFaqs(listData: ArrayList<FAQ>?) {
        val responseData = listData
        when {
            // Null or empty data shows the no-data message only while nothing has been listed yet;
            // once an adapter exists, the current items stay on screen.
            responseData == null || responseData.isEmpty() ->
                when {
                    binding.adapter == null -> showMessage(
                        "NRF",
                        getString(R.string.no_data_available)
                    )
                }
            // The first non-empty list creates the adapter with this fragment as click listener;
            // any later list replaces its items through setItems.
            binding.adapter == null ->
                binding.adapter = FaqAdapter(responseData, this)
            else -> binding.adapter?.setItems(responseData)
        }
    }

    override fun <T : Any?> onListResult(url: String?, status: String?, listData: List<T>?) {
        when {
            // Results that arrive after the fragment is detached are dropped, because getString
            // and the binding need it attached.
            isAdded -> {
                setLoadingVisibility(View.GONE)
                when {
                    url.equals(
                        "https://api.store.example/api/notification/list",
                        true
                    ) -> when {
                        // Status "SFD" shows the list, "NRF" goes down the empty path, and any
                        // other status shows the connection error.
                        status.equals(
                            "SFD",
                            true
                        ) -> showFaqs(listData as ArrayList<FAQ>)
                        status.equals(
                            "NRF",
                            true
                        ) -> showFaqs(null)
                        else -> showMessage(
                            "ERROR",
                            getString(R.string.please_check_your_internet_connect)
                        )
                    }
                }
            }
        }
    }

    override fun onItemClick(view: View?, tag: Int?, position: Int?, vararg data: Any?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarTitle(getString(R.string.faq))
        // Only the first call inflates and loads; later view creations reuse the same root view.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_faqs, container, false
            )
            binding.executePendingBindings()
            rootView = binding.root
            initData()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setActionVisible(true)
    }
}
