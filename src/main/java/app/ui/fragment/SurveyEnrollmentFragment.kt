/*
 * Fetches survey enrollment details from a remote endpoint, shows them, and lets the user join the
 * survey group. The view is inflated once, then initSurvey logs the screen view, binds the button
 * and calls loadDetails, which sends a request with this fragment as the callback. response sorts
 * replies by endpoint and status, with "SFD" as success: a details reply is stored in
 * surveyDetails and rendered, and a join reply marks the cached user as joined and opens the
 * survey list. onClick reads surveyDetails, so it needs a successful details reply first.
 */
package app.ui.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.activity.SurveyFormsActivity
import com.belbera.app.ui.model.Field
import com.belbera.app.ui.model.User
import com.fortuneonline.app.R
import com.google.gson.Gson
import app.ui.binding.PlaceholderBinding
import app.ui.listener.ResponseCallback
import app.ui.sheet.AppUtils
import app.ui.sheet.JoinSurveySheet
import org.json.JSONObject

/**
 * Acts as its own ApiRequest callback and click listener, so it passes itself to requests and
 * buttons.
 */
class SurveyEnrollmentFragment : BaseFragment(), ApiRequest.ResponseCallback, View.OnClickListener {
    /**
     * Kept across view recreation; onCreateView inflates only while this is null.
     */
    private var binding: PlaceholderBinding? = null
    /**
     * Set only by a successful details reply; onClick reads its "question" field.
     */
    private var surveyDetails: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Expects a nested "SurveyDetails" object with "info" and a top-level HTML "faq";
     * getJSONObject and getString throw JSONException if either key is missing.
     */
    private fun showDetails(surveyDetails: JSONObject?) {
        var subMessage: Spanned?
        if (surveyDetails != null) {
            binding!!.actionsLayout.visibility =  View.VISIBLE
            binding!!.titleText.setText(surveyDetails.getJSONObject("SurveyDetails").getString("info"))
            // The flags overload of fromHtml exists only from API 24; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                subMessage =
                    Html.fromHtml(
                        surveyDetails.getString("faq"),
                        Html.FROM_HTML_MODE_LEGACY
                    )
            } else {
                subMessage =
                    Html.fromHtml(surveyDetails.getString("faq"))
            }
            binding!!.subMessageText.text = subMessage
            return
        }
        binding!!.actionsLayout.visibility = View.GONE
        // Uses the same "NRF" code that response compares against.
        showMessage("NRF", "no details available")
    }

    private fun initSurvey() {
        AnalyticsLogger().withContext(requireContext())
            .trackScreenView("SurveyEnrollment", SurveyEnrollmentFragment::class.java)
        bindClickListeners()
        loadDetails()
    }

    private fun bindClickListeners() {
        binding!!.goShoppingButton.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("Join Acme Buddy: The home tester club")
        // Inflation and initSurvey run only on the first call, so a reused view does not request
        // the details again.
        if (binding == null) {
            binding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_survey_enrollment,
                    viewGroup,
                    false
                )
            binding!!.executePendingBindings()
            super.setContentView(binding!!.getRoot())
            initSurvey()
        }
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the search, cart and notification items while this screen is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search).setVisible(false)
        menu.findItem(R.id.action_cart).setVisible(false)
        menu.findItem(R.id.action_notification).setVisible(false)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * s is the endpoint, s1 the status and hResponse the body; both strings are compared ignoring
     * case.
     */
    override fun <T> response(s: String?, s1: String?, hResponse: T) {
        // Responses can arrive after the fragment is detached; without this check,
        // requireContext() and preferenceStore would run with no host.
        if (isAdded) {
            if (s.equals(
                    "https://api.store.example/api/survey/respondant/details",
                    true
                )
            ) {
                // Hides the progress indicator that loadDetails showed, whatever the status.
                setProgressVisibility(View.GONE)
                if (s1.equals("SFD", true)) {
                    // The body must be a JSON string; the cast or the JSONObject constructor
                    // throws otherwise.
                    surveyDetails = JSONObject(hResponse as String)
                    showDetails(surveyDetails)
                } else {
                    // Any status other than SFD is treated as "no details"
                    s1.equals("NRF", true)
                    showDetails(null)
                }
            } else if (s.equals(
                    "https://api.store.example/api/survey/respondant/joinSurvey",
                    true
                )
            ) {
                if (s1.equals("SFD", true)) {
                    val user: User =
                        preferenceStore!!.getUser()!!
                    // Saving the flag sends later taps straight to the survey list.
                    user.hasJoinedSurveyGroup = true
                    preferenceStore!!.setUser(user)
                    openSurveyList()
                } else {
                    AppUtils.actions.showToast(requireContext(), "Failed to enroll")
                }
            }
        }
    }

    /**
     * Sends the sheet's answer as the JSON body; the reply arrives in the joinSurvey branch of
     * response.
     */
    private fun joinSurvey(answer: JSONObject?) {
        val request: ApiRequest =
            ApiRequest().setContext(getContext()).setEndpoint(
                "https://api.store.example/api/survey/respondant/joinSurvey"
            ).setJsonBody(answer).setCallback(this)
        request.execute()
    }

    /**
     * Works only when the host activity is a SurveyFormsActivity, because the cast throws for any
     * other host.
     */
    private fun openSurveyList() {
        (getContext() as SurveyFormsActivity).navigateToFragment(
            SurveyListFragment.create(), true, "SurveyListFragment"
        )
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.btnJoinSurvey) {
            // Users already in the group skip the sheet.
            if (preferenceStore!!.getUser()!!.hasJoinedSurveyGroup) {
                openSurveyList()
            } else {
                // The "question" value is a JSON string that Gson turns into a Field for the
                // sheet.
                val question: Field? =
                    Gson().fromJson(
                        surveyDetails!!.getString("question"),
                        Field::class.java
                    )
                // The sheet's result is cast to JSONObject before it is passed to joinSurvey.
                JoinSurveySheet().withField(question)
                    .withListener(
                        ResponseCallback { data: Any? -> joinSurvey(data as JSONObject) }).showNow(
                        (getContext() as BaseActivity).getSupportFragmentManager(),
                        (getContext() as BaseActivity).getString(R.string.join_fortune_buddy)
                    )
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return SurveyEnrollmentFragment()
        }
    }

    /**
     * Sends no form parameters; the response details branch hides the progress indicator again.
     */
    private fun loadDetails() {
        setProgressVisibility(View.VISIBLE)
        val request: ApiRequest =
            ApiRequest().setContext(requireActivity()).setEndpoint(
                "https://api.store.example/api/survey/respondant/details"
            ).setFormParams(null).setCallback(this)
        request.execute()
    }
}
