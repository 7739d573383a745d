/*
 * Builds the settings screen from two lists of Setting rows, each shown by a SettingAdapter that
 * reports taps back to onItemClick. onItemClick dispatches on the row's numeric id to fragments,
 * activities, sharing, logout or the notification toggle, checking login first for some ids. The
 * header opens the profile. The loading state is set when the view is destroyed and cleared
 * shortly after each resume.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.adapter.SettingAdapter
import app.ui.binding.UserProfileBinding
import app.ui.listener.ItemClickListener
import app.ui.sheet.AppUtils
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.AddressListActivity
import com.belbera.app.ui.activity.PageContentActivity
import com.belbera.app.ui.activity.ReferNEarnActivity
import com.belbera.app.ui.activity.SignInActivity
import com.belbera.app.ui.activity.SurveyFormsActivity
import com.belbera.app.ui.model.Setting
import com.fortuneonline.app.R

class SettingsFragment : BaseFragment(), View.OnClickListener, ItemClickListener {

    private lateinit var binding: UserProfileBinding

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarTitle(getString(R.string.settings))
        // Views are inflated once per fragment instance and reused when the fragment returns, so
        // bindSettings and the analytics screen view run only on the first creation.
        if (this::binding.isInitialized.not()) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
            binding.executePendingBindings()
            super.setRootView(binding.root)
            initViews()
            bindSettings()
        }

        return binding.root
    }

    private fun initViews() {
        initHooks()
    }

    @SuppressLint("SetTextI18n")
    private fun bindSettings() {

        val menus: Setting.CREATOR = Setting.CREATOR
        // The first section holds the profile menu. The second holds the general settings plus the
        // two extra rows added below.
        binding.sectionOneAdapter = SettingAdapter(menus.getProfileMenu(requireActivity()), this)
        val settings = menus.getSettings(requireActivity())
        // Customer help (id 2) and FAQ (id 4) are handled in onItemClick but have no row in the
        // built list, so they are added here.
        settings.add(Setting(2, R.drawable.ic_contact_us, getString(R.string.customer_help), true))
        settings.add(Setting(4, R.drawable.ic_about_us, getString(R.string.faq), true))
        binding.sectionTwoAdapter = SettingAdapter(settings, this)

        // The header is bound once, so a user later stored in preferenceStore does not reach it
        // until the view is inflated again.
        binding.user = preferenceStore!!.user

        "${binding.user!!.mobile} <=="

        AnalyticsLogger().withContext(requireContext())
            .trackScreenView("Settings", SettingsFragment::class.java)
        binding.txtBuild.text = "v2.0.0.21092022"
    }

    private fun initHooks() {
        // The user header opens the profile screen.
        binding.layoutHeader.setOnClickListener(this)
    }

    override fun onItemClick(
        view: View?, position: Int?, id: Int?, vararg arguments: Any?
    ) {
        // The tapped Setting arrives as the first argument. Ids not listed below, such as 12 and
        // 14, do nothing.
        val item = arguments[0] as Setting

        when (item.id) {
            1 -> {
                // checkLogin(true) gates ids 1, 9 and 16, and its result is forced non-null.
                if (checkLogin(true)!!) {
                    navigateTo(EditProfileFragment.companion.create(), true, "EditProfileFragment")
                }
            }
            2 -> {
                navigateTo(CustomerSupportFragment.companion.create(), true, "CustomerHelpFragment")
            }
            3 -> {
                navigateTo(ContactUsFragment.companion.create(), true, "ContactUsFragment")
            }
            4 -> {
                navigateTo(FaqFragment.newInstance(), true, "FAQsFragment")
            }
            5 -> {
                // Ids 5, 6 and 7 open the same activity and differ only in the pageType extra,
                // which equals the id.
                val intent = Intent(context, PageContentActivity::class.java)
                intent.putExtra("pageType", 5)
                startActivity(intent)
            }
            6 -> {
                val intent = Intent(context, PageContentActivity::class.java)
                intent.putExtra("pageType", 6)
                startActivity(intent)
            }
            7 -> {
                val intent = Intent(context, PageContentActivity::class.java)
                intent.putExtra("pageType", 7)
                startActivity(intent)
            }
            8 -> {
                AppUtils.actions.shareApp(requireContext())
            }
            9 -> {
                if (checkLogin(true)!!) {
                    navigateTo(OrdersFragment.create(), true, "OrdersFragment")
                }
            }
            10 -> {
                val intent = Intent(context, AddressListActivity::class.java)
                intent.putExtra("comingFrom", 1)
                startActivity(intent)
            }
            11 -> {
                navigateTo(NotificationsFragment.newInstance(), true, "NotificationFragment")
            }
            13 -> {
                // Logged in users are logged out, others are sent to sign in
                if (checkLogin(false)!!) {
                    logout()
                } else {
                    startActivity(Intent(requireContext(), SignInActivity::class.java))
                }
            }
            15 -> {
                val intent = Intent(context, ReferNEarnActivity::class.java)
                startActivity(intent)
            }
            16 -> {
                if (checkLogin(true)!!) {
                    // The row's toggle flips locally first and the list redraws; then the server
                    // and the stored user are updated.
                    item.isToggleEnable = item.isToggleEnable.not()
                    binding.sectionTwoAdapter!!.notifyDataSetChanged()
                    toggleNotification()
                }
            }
            17 -> {
                val intent = Intent(context, SurveyFormsActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun toggleNotification() {
        val params = HashMap<String, String>()
        // The value sent is the opposite of the stored flag. With notificationEnabled true,
        // "false" is sent and the stored flag becomes false.
        params["sendNotification"] =
            if (preferenceStore!!.user!!.notificationEnabled) "false" else "true"
        // No callback is set, so the stored flag below flips as soon as the request is started,
        // whatever the server replies.
        ApiRequest().setContext(requireContext())
            .setEndpoint("https://api.store.example/api/user/sendNotification")
            .setFormParams(params)
            .setCallback(null).execute()
        val user = preferenceStore!!.user
        // The user is read, changed and written back through the setter, so the store receives the
        // change.
        user!!.notificationEnabled = !preferenceStore!!.user!!.notificationEnabled
        preferenceStore!!.user = user
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutHeader -> navigateTo(ProfileFragment.newInstance(), true, "ProfileFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Marks the screen as loading when its view goes away; onResume clears it again.
        setLoading(true)
    }

    override fun onResume() {
        super.onResume()
        setRefreshing(false)
        // Loading is cleared 200 ms after resume, while refreshing is turned off at once.
        Handler().postDelayed({ setLoading(false) }, 200)
    }
}
