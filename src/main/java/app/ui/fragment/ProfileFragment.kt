/*
 * Shows the profile screen: the stored user and a settings menu bound into a binding that is
 * created once. The user and menu are rebound on every resume, so changes made on other screens
 * appear on return. Menu taps reach onItemClick with the Setting as the first parameter. Its id
 * opens edit profile, orders, the address list, notifications, or signs the user in or out. The
 * navigation drawer is unlocked while the screen is resumed and locked again when its view is
 * destroyed.
 */
package app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.listener.ItemClickListener
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.ui.activity.AddressListActivity
import com.belbera.app.ui.activity.SignInActivity
import app.ui.adapter.SettingAdapter
import app.ui.binding.BaseUserBinding
import com.belbera.app.ui.model.Setting
import com.fortuneonline.app.R

class ProfileFragment : BaseFragment(), View.OnClickListener, ItemClickListener {
    /**
     * Created once and reused when the view is recreated.
     */
    private var binding: BaseUserBinding? = null

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarTitle(getString(R.string.my_profile))
        // Only the layout is set up here; user data and the menu are bound in onResume.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_profile, container, false
            )
            binding!!.executePendingBindings()
            setContentView(binding!!.root)
            setupViews()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // The drawer is locked before the base class tears the view down, undoing the unlock from
        // onResume.
        setDrawerLocked(true)
        super.onDestroyView()
    }


    private fun setupViews() {
        noop()
    }

    private fun noop() {
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
            }
        }
    }

    override fun onItemClick(view: View?, pos: Int?, id: Int?, vararg params: Any?) {
        // The first parameter must be a Setting; ids not matched below do nothing.
        val menu = params[0] as Setting
        when (menu.id) {
            1 -> {
                navigateTo(EditProfileFragment.companion.create(), true, "EditProfileFragment")
            }

            9 -> {
                navigateTo(OrdersFragment.create(), true, "OrdersFragment")
            }

            10 -> {
                val intent = Intent(context, AddressListActivity::class.java)
                // The extra is read by the address list activity.
                intent.putExtra("comingFrom", 1)
                startActivity(intent)
            }

            11 -> {
                navigateTo(
                    NotificationsFragment.newInstance(),
                    true,
                    "NotificationFragment"
                )
            }

            13 -> {
                // isLoggedIn returns a nullable value, and !! throws if it is null; a signed-in
                // user is logged out, otherwise the sign-in screen opens.
                val isSignedIn = isLoggedIn(false)!!
                if (isSignedIn) {
                    logout()
                } else {
                    val intent = Intent(requireContext(), SignInActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun loadProfileMenu() {

        // Called from onResume, so the user and a new menu adapter are rebound on every return to
        // the screen.
        binding!!.setUser(preferenceStore!!.user)
        AnalyticsLogger()
            .withContext(requireContext())
            .trackScreenView("Profile", ProfileFragment::class.java)

        val menus: Setting.CREATOR = Setting.CREATOR
        val profileMenu = menus.getProfileMenu(requireActivity())
        binding!!.setUserHandler(SettingAdapter(profileMenu, this))
    }

    override fun onResume() {
        super.onResume()
        setBottomNavigationVisible(true)
        setDrawerLocked(false)
        // Runs after the drawer is unlocked, so the menu is rebuilt while the screen is fully
        // active.
        loadProfileMenu()
    }

}
