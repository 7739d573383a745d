/*
 * Shows the start page of a survey Form passed in the arguments and opens SurveyFormFragment when
 * next is tapped. loadQuestions binds the argument form and, except for form "121", hides the
 * content while it requests questions by survey id. response() then binds the returned Form or
 * shows a no-data message. As an Observer, it also binds the first form of any list it is given.
 * The binding is kept across view recreation, so loading runs once per instance.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.binding.FormBinding
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.fragment.SurveyFormFragment
import com.belbera.app.ui.model.Form
import com.fortuneonline.app.R
import org.json.JSONObject

class SurveyStartFragment : BaseFragment(), View.OnClickListener, Observer<MutableList<Form>>,
    ApiRequest.ResponseCallback {
    private lateinit var binding: FormBinding

    /**
     * A click on a view with id btnNext passes the currently bound form, which may already be the
     * server's reply, to the form fragment.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                showFragment(
                    SurveyFormFragment.createInstance(binding.form!!),
                    true,
                    "SurveyFormFragment"
                )
            }
        }
    }

    companion object {
        /**
         * The form is stored under the "form" key that loadQuestions reads back.
         */
        fun newInstance(form: Form): Fragment {
            val args = Bundle()
            args.putParcelable("form", form)
            val surveyFragment = SurveyStartFragment()
            surveyFragment.arguments = args
            return surveyFragment
        }
    }

    private fun loadQuestions() {
        AnalyticsLogger().withContext(requireContext())
            .trackScreenView("SurveyDetailPage", SurveyStartFragment::class.java)
        // requireArguments throws without arguments, and the form!! below throws if "form" is
        // missing.
        binding.form = requireArguments().getParcelable("form")
        when {
            // Form "121" does not load its questions from the server
            !binding.form!!.formId.equals(
                "121",
                true
            ) -> {
                // The content stays hidden until showSurvey makes it visible on a successful
                // reply.
                binding.parentLayout.visibility = View.GONE
                setLoadingVisibility(View.VISIBLE)
                ApiRequest().setContext(requireContext())
                    .setEndpoint("https://api.store.example/api/survey/respondant/question/list")
                    .setJsonBody(JSONObject().apply {
                        // formId!! throws if the form has no id.
                        put("surveyId", binding.form!!.formId!!)
                    })
                    .setCallback(this)
                    .execute()
            }
        }
    }

    private fun setupButton() {
        binding.nextButton.setOnClickListener(this)
    }

    override fun <T> response(url: String?, status: String?, response: T) {
        when {
            // Only this url is handled. The loader is hidden first, and any status other than
            // "SFD" is treated as no data.
            url.equals(
                "https://api.store.example/api/survey/respondant/question/list",
                true
            ) -> {
                setLoadingVisibility(View.GONE)
                when {
                    status.equals(
                        "SFD",
                        true
                    ) -> showSurvey(response as Form)
                    else -> showSurvey(null)
                }
            }
        }
    }

    private fun showSurvey(form: Form?) {
        when {
            form == null -> showMessage(
                "NRF",
                getString(R.string.no_data_available)
            )
            else -> {
                binding.parentLayout.visibility = View.VISIBLE
                binding.form = form
                // Applies the new form to the views right away instead of waiting for the next
                // frame.
                binding.executePendingBindings()
            }
        }
    }

    override fun onChanged(formList: MutableList<Form>?) {
        // The list must be non-null and non-empty: formList!! throws on null and [0] throws on an
        // empty list.
        formList!![0]?.let {
            binding.form = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the options menu through onPrepareOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarTitle(getString(R.string.fortune_buddy))
        // Only the first call inflates, loads and wires the button; later view creations reuse the
        // same root.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_survery_startpage, container, false
            )
            binding.executePendingBindings()
            rootView = binding.root
            loadQuestions()
            setupButton()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }
}
