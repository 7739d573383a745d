/*
 * Renders one form field and, for media fields, lets the user pick an image, preview it and upload
 * it, keeping the first returned media on the field. The view is built once per fragment instance
 * from the field and position set up by readArguments. Each time the fragment resumes, it
 * subscribes to a shared click event. When that event emits true, the fragment reports through
 * dispatchAnswer whether the field counts as answered.
 */
package app.ui.fields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.binding.FeedbackFormBinding
import listener.FieldCallback
import app.ui.sheet.AppUtils
import app.ui.sheet.BottomSheetFilePicker
import com.bumptech.glide.Glide
import com.belbera.app.controller.ApiRequest
import com.belbera.app.controller.AppController
import com.belbera.app.ui.model.Field
import com.belbera.app.ui.model.Media
import com.fortuneonline.app.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.File

class FieldTypeFragment : FieldFragment(), View.OnClickListener, ApiRequest.ResponseCallback {

    private lateinit var binding: FeedbackFormBinding
    private var clickObserver: Observer<Boolean>? = null

    /**
     * A subclass keeps the ArrayList<Media> element type at runtime, which Gson needs to build
     * Media objects instead of generic maps.
     */
    private class MediaListTypeToken : TypeToken<ArrayList<Media>>()


    companion object {

        fun newInstance(field: Field, position: Int, callback: FieldCallback?): Fragment {
            val args = Bundle()
            args.putParcelable("field", field)
            args.putInt("position", position)
            // The callback goes to the fragment, not the bundle, so it is not part of the saved
            // arguments.
            val fragment = FieldTypeFragment()
            fragment.setListener(callback)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding outlives the view, so a second onCreateView reuses the same views and field
        // state, including any uploaded media, instead of inflating again.
        if (::binding.isInitialized.not()) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_field_types, container, false)
            binding.executePendingBindings()
            readArguments()
            initBindings()
        }

        return binding.root
    }

    private fun initBindings() {
        if (field != null) {
            binding.field = field
            binding.setSelectedValue(position)
            setupClickListeners()
        }
    }

    private fun setupClickListeners() {
        binding.layoutMiddle.setOnClickListener(this)
        binding.firstIcon.setOnClickListener(this)
        AppUtils.actions.attachAlphaListener(binding.layoutMiddle)
        AppUtils.actions.attachFilterListener(binding.firstIcon)
    }

    private fun showImagePreview(file: File?) {
        if (file == null) {
            binding.secondIcon.setImageResource(0)
            binding.layoutBottom.visibility = View.VISIBLE
            binding.layoutFooter.visibility = View.GONE
            binding.secondIcon.visibility = View.INVISIBLE
            binding.firstIcon.visibility = View.INVISIBLE
        } else {
            Glide.with(requireContext()).load(file).into(binding.secondIcon)
            binding.layoutBottom.visibility = View.GONE
            binding.layoutFooter.visibility = View.VISIBLE
            binding.firstIcon.visibility = View.VISIBLE
            binding.secondIcon.visibility = View.GONE
            // The upload starts as soon as a file is shown, before any answer is dispatched.
            uploadImage(file)
        }
    }

    private fun updateRequiredState() {
        // Only a field whose type contains "Media" can be unanswered. For example, a media field
        // with no upload yet dispatches false, while any other field dispatches true.
        super.dispatchAnswer(if (binding.field!!.type.contains("Media")) binding.field!!.uploadedMedia != null else true)
    }

    private fun observeClicks() {
        clickObserver = Observer<Boolean> {
            if (it) updateRequiredState()
        }
        val clickEvent = AppController.getInstance()!!.model!!.clickEvent
        // An observer left from an earlier resume is dropped, so each click answers once.
        clickEvent.removeObservers(this)
        clickEvent.observe(this, clickObserver!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was registered against the fragment's lifecycle, which outlives the view,
        // so it is removed here when the view goes.
        clickObserver?.let { AppController.getInstance()!!.model!!.clickEvent.removeObserver(it) }
    }

    override fun onResume() {
        super.onResume()
        observeClicks()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_file_pick -> {
                // The picker is shown at once with showNow. A null file from it clears the
                // preview, just as the close button does.
                BottomSheetFilePicker().configure(1, object : BottomSheetFilePicker.PickerListener {
                    override fun onFilePicked(total: Int, file: File?) = showImagePreview(file)
                }).showNow(childFragmentManager, getString(R.string.choose_image_from))
            }
            R.id.ivClose -> { showImagePreview(null) }
        }
    }

    private fun uploadImage(image: File) {
        ApiRequest().setContext(context)
            .setEndpoint("https://api.store.example/api/media/add/gallery")
            .setFiles(buildFilesMap(image)).setFormParams(null).setCallback(this).execute()
    }

    private fun buildFilesMap(image: File): Map<String, File> {
        return HashMap<String, File>().also { it["files"] = image }
    }

    override fun <T> response(endpoint: String?, responseCode: String?, data: T) {
        when {
            // Only the upload reply is handled. The icon and footer change state whatever the
            // response code, and media is stored only when the code matches.
            endpoint.equals("https://api.store.example/api/media/add/gallery", true) -> {
                binding.secondIcon.visibility = View.VISIBLE
                binding.layoutFooter.visibility = View.GONE
                if (responseCode.equals("SFD", true)) {
                    AppUtils.actions.showToast(requireContext(), "Uploaded successfully")
                    val response = data as JSONObject
                    // The data field holds a JSON array string of media, parsed with the token
                    // type. Only the first entry is kept, and updateRequiredState later reads it.
                    val resultData = response.getString("data")
                    val mediaList = Gson().fromJson<ArrayList<Media>>(
                        resultData, MediaListTypeToken().type
                    )
                    binding.field!!.uploadedMedia = mediaList[0]
                }
            }
        }
    }
}
