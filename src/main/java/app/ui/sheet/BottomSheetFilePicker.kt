/*
 * Shows a bottom sheet with take, pick and close buttons and returns a captured or chosen image or
 * video file to a PickerListener. A tap stores a request code derived from pickType, checks the
 * camera and storage permissions through EasyPermissions, and then starts a camera capture into a
 * new file or a gallery pick. onActivityResult resolves the file, compresses images in
 * lifecycleScope and passes the file to the listener. It then sets the sheet state to hidden, and
 * sheetCallback turns that into dismiss(). configure must supply pickType and a non-null listener
 * before any result arrives, because the listener is dereferenced with !!.
 */
package app.ui.sheet

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BasePhotoDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException

class BottomSheetFilePicker : BottomSheetDialogFragment(), EasyPermissions.PermissionCallbacks, View.OnClickListener {

    // 1 picks images (compressed after picking), 2 picks videos
    private var pickType = 1
    /**
     * Null until setupDialog inflates the layout; every later access uses !!, so views are only
     * touched after setupDialog has run.
     */
    private var binding: BasePhotoDialogBinding? = null
    /**
     * Shared by launchPicker and onActivityResult. It holds the camera's target file, and a
     * gallery pick replaces it with the resolved file.
     */
    private var outputFile: File? = null
    /**
     * True while a camera or gallery activity is in front, so that the onPause it causes does not
     * close the sheet.
     */
    private var pickerLaunched = false
    // What the camera and the gallery need; asked for together, and all of them must be granted.
    private val pickerPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private var listener: PickerListener? = null


    interface PickerListener {
        fun onFilePicked(pickType: Int, file: File?)
    }

    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Every hide, whether from the close button, a delivered file or onPause, ends here in
     * dismiss().
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }


    private fun setupViews() {
        binding!!.takePhotoCard.setOnClickListener(this)
        binding!!.closeCard.setOnClickListener(this)
        binding!!.pickPhotoCard.setOnClickListener(this)
        // The title is the tag passed when the fragment is shown.
        binding!!.titleText.text = tag
    }


    /**
     * EasyPermissions calls this method again once every permission asked for under code 101 is
     * granted.
     */
    @AfterPermissionGranted(101)
    private fun requestCameraPermission(): Boolean {
        // Returns true only when all three permissions are held; otherwise it shows the rationale
        // dialog and the picker is launched later from onPermissionsGranted.
        return if (EasyPermissions.hasPermissions(context!!, *pickerPermissions)) {
            true
        } else {
            EasyPermissions.requestPermissions(this, getString(com.fortuneonline.app.R.string.permission_camera_rationale), 101, *pickerPermissions)
            false
        }
    }

    // Request codes: 1 take photo, 2 pick photo, 4 record video, 5 pick video
    private fun launchPicker(requestCode: Int) {
        pickerLaunched = true

        // Example: with pickType 2, the take button gives code 4 (video capture into an .mp4), and
        // the pick button gives code 5.
        when (requestCode) {
            1, 4 -> {
                val takePhoto = requestCode == 1
                val tempIntent = Intent(if (takePhoto) MediaStore.ACTION_IMAGE_CAPTURE else MediaStore.ACTION_VIDEO_CAPTURE)
                outputFile = FileUtils.companion.createFileWithExtension(null, if (takePhoto) ".jpg" else ".mp4")
                // The camera app gets a content Uri for the new file, not its path.
                val outputFileUri = FileUtils.companion.getContentUri(context, outputFile)
                tempIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                // We can ask for write access to the Uri too.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tempIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } else {
                    // Below Lollipop, a Uri passed only as an extra is not covered by the intent's
                    // grant flags, so each package that can handle the capture intent is granted
                    // read and write access directly.
                    val resInfoList = context!!.packageManager.queryIntentActivities(tempIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        context!!.grantUriPermission(packageName, outputFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
                // Reusing the request code lets onActivityResult tell a photo capture from a video
                // capture.
                startActivityForResult(tempIntent, if (takePhoto) 1 else 4)
            }
            2 -> {
                val pickImageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickImageIntent.type = "image/*"
                startActivityForResult(pickImageIntent, 2)
            }
            5 -> {
                val pickImageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickImageIntent.type = "video/*"
                startActivityForResult(pickImageIntent, 5)
            }
            else -> {
            }
        }
    }


    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        "onPermissionsDenied:$requestCode:${perms.size}"
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        "onPermissionsGranted:$requestCode:${perms.size}"
        // EasyPermissions can report a partial grant, so the picker is launched only once all
        // three permissions are held.
        if (EasyPermissions.hasPermissions(context!!, *pickerPermissions)) {
            launchPicker(permRequestCode)
        }
    }

    /**
     * Keeps the code chosen in onClick across the asynchronous permission dialog, so
     * onPermissionsGranted launches the same picker.
     */
    private var permRequestCode = 1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before the result is checked, so a cancelled pick also lets onPause close the
        // sheet again.
        pickerLaunched = false
        // Any other result delivers nothing and leaves the sheet open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    FileUtils.companion.getContentUri(context, outputFile)
                }
                4 -> {
                    FileUtils.companion.getContentUri(context, outputFile)
                }
                2 -> {
                    outputFile = FileUtils.companion.getFileFromUri(context!!, data!!.data)
                }
                5 -> {
                    outputFile = FileUtils.companion.getFileFromUri(context!!, data!!.data)
                }
            }

            // The local copy is what the coroutine captures, and it allows the null check to
            // smart-cast.
            val file = outputFile
            // ── Image compression  ──────────────────────────────────────
            if (file != null && pickType == 1) {
                val localScope = this
                // The job runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed before compression ends.
                localScope.lifecycleScope.launch {
                    try {
                        val context = context!!
                        val compressed = Compressor.compress(context, file, compressionPatch = ImageCompressConfig)
                        // The listener receives the request code (1 or 2), not pickType.
                        listener!!.onFilePicked(requestCode, compressed)
                        behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    } catch (e: IOException) {
                        // On an IOException, no file is delivered and the sheet stays open.
                        e.printStackTrace()
                    }
                }
            } else {
                // Videos, and results where outputFile is null, are passed on without compression.
                listener!!.onFilePicked(requestCode, outputFile)
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else {
            "" + resultCode
        }
    }
    /**
     * An object of function type, so it can be passed as Compressor's compressionPatch.
     */
    private object ImageCompressConfig : (Compression) -> Unit {
        override fun invoke(compression: Compression) {
            compression.resolution(640, 640)
            compression.quality(80)
            compression.format(Bitmap.CompressFormat.JPEG)
            // Caps the output at 2 * 1024 * 1024 = 2,097,152 bytes.
            compression.size(2 * 1024 * 1024L)
        }
    }
    override fun onClick(view: View) {
        when (view.id) {
            com.fortuneonline.app.R.id.btnClose -> {behavior!!.state = BottomSheetBehavior.STATE_HIDDEN}
            com.fortuneonline.app.R.id.btnTakePhoto->{
                 // pickType 2 (video) maps the camera button to code 4; any other value maps it to
                 // code 1.
                 permRequestCode = if (pickType == 2) 4 else 1
                if (requestCameraPermission()) {
                    launchPicker(permRequestCode)
                }
            }
            com.fortuneonline.app.R.id.btnPickPhoto->{
                 permRequestCode = if (pickType == 2) 5 else 2

                if (requestCameraPermission()) {
                    launchPicker(permRequestCode)
                }
            }
            else -> {}
        }
    }
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.fortuneonline.app.R.layout.bottom_sheet_file_picker, null, false)

        dialog.setContentView(binding!!.root)

        // The inflated root must sit inside the dialog's bottom sheet view, whose
        // CoordinatorLayout params carry the BottomSheetBehavior.
        val params = (binding!!.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            this.behavior = behavior
            this.behavior!!.addBottomSheetCallback(sheetCallback)
        }

        (binding!!.root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // Runs last because it needs binding.
        setupViews()
    }

    private fun collapseIfExpanded(): Boolean {
        // Acts only on an expanded sheet; it returns true when it hid and dismissed it.
        if (behavior != null && behavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            dismiss()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Leaving the app while no picker is open closes an expanded sheet.
        if (!pickerLaunched) collapseIfExpanded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result so EasyPermissions can call onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Returns this so it can be chained with show().
     */
    fun configure(pick_type: Int,listener: PickerListener?): BottomSheetFilePicker {
        pickType = pick_type
        this.listener = listener

        return this
    }

    companion object
}
