/*
 * Runs a survey as a step-by-step form: the parceled Form is shown one field fragment at a time in
 * a child container, and the previous/next controls, the dot indicator and the button label follow
 * the form's currentPosition. onCreateView builds the binding once, then initSurvey and
 * bindCallbacks run in that order, so the adapter exists before any click. Finishing asks for user
 * details, turns them and every answered field into one JSON body, and posts it through
 * ApiRequest. The request result comes back to response, which picks a success or failure dialog.
 * The click flag in the AnswerViewModel held by AppController is the state shared with other code.
 */
package com.belbera.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.BaseFragment
import app.ui.listener.ResponseCallback
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.controller.AppController
import com.belbera.app.ui.activity.HomeActivity
import com.belbera.app.ui.activity.SurveyFormsActivity
import app.ui.adapter.FieldsPagerAdapter
import app.ui.binding.FormPagerBinding
import com.belbera.app.ui.model.Form
import app.ui.sheet.MessageDialog
import com.fortuneonline.app.R
import org.json.JSONArray
import org.json.JSONObject
import viewmodel.AnswerViewModel

class SurveyFormFragment : BaseFragment(), View.OnClickListener, ApiRequest.ResponseCallback {

    companion object Factory {
        fun createInstance(form: Form): Fragment {
            // The key "form" must match the one initSurvey reads back with getParcelable.
            return SurveyFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("form", form)
                }
            }
        }
    }

    private var binding: FormPagerBinding? = null


    /**
     * Opens HomeActivity with the load_page extra, then finishes the host; the cast throws
     * ClassCastException if the host is not a SurveyFormsActivity.
     */
    private val goHome = {
        startActivity(Intent(requireContext(), HomeActivity::class.java).apply {
            putExtra("load_page", 7)
        })
        (context as SurveyFormsActivity).finish()
    }

    /**
     * Builds the request body from the dialog's user data and the form's answered fields; missing
     * firstName, lastName or age keys make getString throw JSONException.
     */
    private fun buildSubmission(userData: JSONObject): JSONObject {
        val submission = JSONObject()
        submission.put("userId", preferenceStore!!.userId!!)
        submission.put("surveyId", binding!!.form!!.formId!!)
        // The name is first and last name joined by one space, e.g. "Ann" and "Lee" give "Ann
        // Lee".
        submission.put("name", userData.getString("firstName") + " " + userData.getString("lastName"))
        submission.put("age", userData.getString("age"))
        val questionList = JSONObject()
        // Unanswered fields are left out; an answered field whose type matches no branch below
        // still appears, with only questionType set.
        for (field in binding!!.form!!.fields!!) {
            if (field.wasAnswerGiven) {
                val question = JSONObject()
                question.put("questionType", field.type)
                val answer: Any?
                if (field.type.equals("LongText") ||
                        field.type.equals("ShortText") ||
                        field.type.equals("Number")) {
                    answer = field.answer
                    question.put("answer", answer)
                } else if (field.type.equals("Media")) {
                    val uploadedMedia = field.uploadedMedia
                    // A Media field with no uploaded media gets no answer key.
                    if (uploadedMedia != null) {
                        answer = uploadedMedia.mediaID!!
                        question.put("answer", answer)
                    }
                } else if (field.type.equals("Rating") ||
                        field.type.equals("Range")) {
                    answer = field.selectedScale
                    question.put("answer", answer)
                } else if (field.type.equals("Single_Choice") ||
                        field.type.equals("Multi_Choice") ||
                        field.type.equals("picture_choice") ||
                        field.type.equals("Dropdown")) {
                    // An answered choice field with nothing selected sends an empty array.
                    val choiceIds = JSONArray()
                    answer = choiceIds
                    for (choice in field.choices!!) {
                        if (choice.isSelected) {
                            choiceIds.put(choice.id!!)
                        }
                    }
                    question.put("answer", answer)
                } else if (field.type.equals("Matrix_Choice")) {
                    val matrixAnswer = JSONObject()
                    answer = matrixAnswer
                    // Each other row maps its rowID to a one-element array, e.g. row "r1" with
                    // column "c2" gives {"r1":["c2"]}; a row with no selection maps to [].
                    for (row in field.matrixRows!!) {
                        // The "00" row is skipped when building the matrix answer
                        if (!row.rowID.equals("00", true)) {
                            val columns = JSONArray()
                            if (row.selectedColumn != null) {
                                columns.put(row.selectedColumn!!.columnID!!)
                            }
                            matrixAnswer.put(row.rowID!!, columns)
                        }
                    }
                    question.put("answer", answer)
                }
                // Questions are keyed by fieldId, so a repeated fieldId overwrites the earlier
                // entry.
                questionList.put(field.fieldId!!, question)
            }
        }
        submission.put("questionList", questionList)
        submission.toString()
        return submission
    }


    /**
     * The request calls back into this fragment's response method with the endpoint, so the URL
     * here must match the one compared there.
     */
    private val submitSurvey = { stringObjectMap: JSONObject ->
        ApiRequest()
                .setContext(requireContext())
                .setEndpoint("https://api.store.example/api/survey/respondant/surveyQuestion/submit")
                .setJsonBody(this.buildSubmission(stringObjectMap))
                .setCallback(this)
                .execute()
    }

    /**
     * Sets the forward control from the position: before the last field it shows Next; on the last
     * field it shows Finish and hides the forward layout only when that field is also the first.
     * With 3 fields, positions 0 and 1 show Next and position 2 shows Finish. With 0 fields,
     * position 0 takes the second branch and the forward layout is hidden.
     */
    private fun updateNavigation() {
        if (binding!!.form!!.currentPosition < binding!!.form!!.fields!!.size - 1) {
            binding!!.subtitleText.setText(getString(R.string.next))
            binding!!.previousImage.setImageResource(R.drawable.ic_next_arrow)
            binding!!.rightLayout.visibility = View.VISIBLE
        } else if (binding!!.form!!.currentPosition == 0 &&
                binding!!.form!!.currentPosition != binding!!.form!!.fields!!.size - 1) {
            binding!!.rightLayout.visibility = View.GONE
        } else {
            if (binding!!.form!!.currentPosition == 0) {
                binding!!.rightLayout.visibility = View.GONE
            } else {
                binding!!.rightLayout.visibility = View.VISIBLE
            }
            binding!!.subtitleText.setText(getString(R.string.finish))
            binding!!.previousImage.setImageResource(R.drawable.ic_done)
        }
        binding!!.indicator.setDotSelection(binding!!.form!!.currentPosition)
    }

    private fun initSurvey() {
        binding!!.form = requireArguments().getParcelable("form")
        binding!!.executePendingBindings()
        // The view model is scoped to this fragment and shared through the AppController instance,
        // which onClick later reads to set clickEvent.
        val parentClickViewModel = ViewModelProvider(this).get(AnswerViewModel::class.java)
        val appController = AppController.getInstance()!!
        appController.model = parentClickViewModel
        binding!!.listener = FieldsPagerAdapter(childFragmentManager, binding!!.form!!.fields!!)
        // The first page is shown at the form's stored currentPosition, not always at 0.
        showFragment(binding!!.listener!!.getItem(binding!!.form!!.currentPosition), true)
        binding!!.indicator.initDots(binding!!.listener!!.count)
        binding!!.indicator.setDotSelection(binding!!.form!!.currentPosition)
        updateNavigation()
    }

    private fun bindCallbacks() {
        binding!!.leftLayout.setOnClickListener(this)
        binding!!.rightLayout.setOnClickListener(this)
    }

    private fun fetchUserData() {
        // The dialog result is cast to JSONObject; a null or other type throws ClassCastException
        // instead of submitting.
        MessageDialog.Companion.showUserDetailsDialog(requireContext(), object : ResponseCallback {
            override fun response(obj: Any?) {
                (obj as JSONObject).let(submitSurvey)
            }
        })
    }

    /**
     * Replaces whatever page is in surveyContainer; with addToBackStack the entry is named after
     * the fragment class.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        (if (addToBackStack) childFragmentManager.beginTransaction().replace(R.id.surveyContainer, fragment).addToBackStack(fragment.javaClass.name) else childFragmentManager.beginTransaction().replace(R.id.surveyContainer, fragment)).commit()
    }

    // View.OnClickListener
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                // clickEvent is set true before any check and set back to false only when the step
                // below finishes, not on the early returns.
                AppController.getInstance()!!.model!!.clickEvent.value = true
                if (binding!!.subtitleText.text.toString().equals(getString(R.string.finish), true)) {
                    // On Finish, only a non-null adapter reporting isReadOnly leads to the
                    // user-details dialog and submission.
                    if (binding!!.listener != null && binding!!.listener!!.isReadOnly) {
                        fetchUserData()
                        updateNavigation()
                        return
                    }
                    MessageDialog(requireContext())
                            .setCancelable(false)
                            .setCancelVisible(false)
                            .setFullWidth(false)
                            .setIcon(R.drawable.maps_sv_error_icon)
                            .setMessage("Mandatory Field")
                            .setTitle("Please fill add the details")
                            .setConfirmText(R.string.ok)
                            .setDismissListener(null)
                    updateNavigation()
                    return
                } else if (binding!!.listener == null || !binding!!.listener!!.isReadOnly) {
                    MessageDialog(requireContext())
                            .setCancelable(false)
                            .setCancelVisible(false)
                            .setFullWidth(false)
                            .setIcon(R.drawable.maps_sv_error_icon)
                            .setMessage("Mandatory Field")
                            .setTitle("Please fill add the details")
                            .setConfirmText(R.string.ok)
                            .setDismissListener(null)
                    updateNavigation()
                    return
                } else {
                    binding!!.form!!.currentPosition++
                }
            }

            R.id.btnPrev -> {
                // At the first field there is nothing to go back to, so only the controls are
                // refreshed.
                if (binding!!.form!!.currentPosition == 0) {
                    updateNavigation()
                    return
                }
                binding!!.form!!.currentPosition--
                binding!!.indicator.setDotSelection(binding!!.form!!.currentPosition)
            }

            else -> return
        }
        AppController.getInstance()!!.model!!.clickEvent.value = false
        // Each step puts the page for the new position on the back stack.
        showFragment(binding!!.listener!!.getItem(binding!!.form!!.currentPosition), true)
        updateNavigation()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        super.setTitle(getString(R.string.fortune_buddy))
        // The binding outlives the view, so a recreated view reuses it and the survey is not set
        // up again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_form, viewGroup, false)
            binding!!.executePendingBindings()
            super.setRootView(binding!!.root)
            initSurvey()
            bindCallbacks()
            AnalyticsLogger().withContext(requireContext()).trackScreenView("SurveyForm", SurveyFormFragment::class.java)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the navigation that onResume hides while the survey is showing.
        setNavigationVisible(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        setNavigationVisible(false)
    }

    override fun <T> response(s: String?, s2: String?, t: T) {
        if (s.equals("https://api.store.example/api/survey/respondant/surveyQuestion/submit", true)) {
            // The let block runs before setDismissListener reads this variable, so on success the
            // listener that calls goHome is already set.
            var onDismissListener: MessageDialog.DismissListener? = null
            MessageDialog(requireContext())
                    .setCancelable(false)
                    .setCancelVisible(false)
                    .setFullWidth(false)
                    .setIcon(R.drawable.app_logo_small)
                    .let {
                        // A second argument of "SFD", compared ignoring case, selects the
                        // thank-you text; any other value, null included, selects the failure text
                        // and leaves no dismiss listener.
                        if (s2.equals("SFD", true)) {
                            onDismissListener = object : MessageDialog.DismissListener {
                                override fun onDismiss(z: Boolean) {
                                    goHome()
                                }
                            }
                            it.setMessage("Thank you for completing our survey")
                                    .setTitle(binding!!.form!!.thankyouMessage)
                                    .setConfirmText(R.string.ok)
                        } else {
                            it.setMessage("Failed to submit survey")
                                    .setTitle("Please try again or check back later.")
                                    .setConfirmText(R.string.ok)
                        }
                    }
                    .setDismissListener(onDismissListener)
        }
    }
}
