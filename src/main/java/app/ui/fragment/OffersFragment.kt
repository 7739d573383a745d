/*
 * Shows the offers screen as a tab strip linked to a pager whose adapter gets one title, and
 * adjusts the toolbar for it. The title is set on each view creation, and the options-menu
 * callbacks hide search and show cart and notifications. The binding is built once per fragment
 * instance and handed back on later view creations.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.adapter.TabPagerAdapter
import app.ui.binding.TabPagerBinding
import com.fortuneonline.app.R

/**
 * The Offers tab: a tab strip over a pager, one page of products per title.
 */
class OffersFragment : BaseFragment() {

    private var binding: TabPagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarTitle(getString(R.string.offers))
        // The binding outlives the view, so the pages survive a return from the back stack.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_tab, container, false)
            binding!!.executePendingBindings()
            val titles = arrayListOf(getString(R.string.best_deals_products))
            // Uses the child fragment manager because the pages are fragments nested in this one.
            binding!!.viewPager.adapter = TabPagerAdapter(childFragmentManager, titles)
            binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        }
        return binding!!.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem gives null for an item the current menu lacks, and the ?. call then skips it.
        menu.findItem(R.id.action_search)?.isVisible = false
        menu.findItem(R.id.action_cart)?.isVisible = true
        menu.findItem(R.id.action_notification)?.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    companion object {
        fun create(): Fragment {
            return OffersFragment()
        }
    }
}
