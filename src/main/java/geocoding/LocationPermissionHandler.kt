/*
 * Drives the location flow for an Activity or a Service: it checks fine and coarse location
 * permission, then checks the device location settings, then starts fused location updates and
 * forwards each result to tagged listeners. Construction starts this chain at once. Where the user
 * must act, an Activity gets the permission dialog or a settings resolution dialog, while a
 * Service gets a notification instead. The host must forward onRequestPermissionsResult and
 * onActivityResult here so the chain can resume, and tagged permission listeners learn whether a
 * prompt should be shown.
 */
package geocoding

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.belbera.app.ui.activity.BaseActivity
import com.fortuneonline.app.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.ui.sheet.PreferenceStore

/**
 * Acts as its own success and failure listener for the settings check and as its own permission
 * callback target. The context must therefore be a Service or an Activity, and any other context
 * fails at the Activity casts.
 */
class LocationPermissionHandler private constructor(
    private val context: Context
) : OnSuccessListener<LocationSettingsResponse?>,
    OnFailureListener,
      EasyPermissions.PermissionCallbacks {


    // Location settings
    private val settingsClient: SettingsClient
    /**
     * Filled in during init by getOrCreateLocationRequest, and nullable only so that helper can
     * create it lazily.
     */
    private var locationRequest: LocationRequest? = null
    private var locationSettingsRequest: LocationSettingsRequest? =
        null
    private val fusedLocationClient: FusedLocationProviderClient?

    //Trackers
    private var isPromptEnabled = true
    /**
     * Lazily created maps keyed by caller tag. Adding under an existing tag replaces that
     * listener, and as a HashMap the dispatch order is unspecified.
     */
    private var locationListeners: MutableMap<String, LocationListener>? =
        null
    private var permissionListeners: MutableMap<String, PermissionStateListener>? =
        null
    /**
     * Set true once updates are requested, and reset on stop, on a cancelled resolution or when
     * settings cannot be changed.
     */
    private var isRequestingUpdates = false

    /**
     * Receives location results from the fused location provider.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        // Only the most recent location of each batch is forwarded.
        override fun onLocationResult(locationResult: LocationResult) {
            //Dispatch location changes back to the registered location listeners
            notifyLocationListeners(locationResult.lastLocation)
        }
    }

    /**
     * Constructor.
     */
    init {
        settingsClient = LocationServices.getSettingsClient(context)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // Order matters here. The settings request is built from locationRequest, which it asserts
        // is non-null, and requestLocationPermission may go straight on to the settings check,
        // which needs locationSettingsRequest.
        locationRequest = getOrCreateLocationRequest()
        buildSettingsRequest()
        requestLocationPermission()
    }


    /**
     * The location request object is a data object that stores various quality of service
     * parameters
     * for requests to the fused location provider.
     */
    private fun getOrCreateLocationRequest(): LocationRequest {
        if (locationRequest == null) {
            // Example: with these values, updates aim for every 10 s, may arrive as often as every
            // 5 s, and are delivered only after the device moves at least 30 m.
            val request = LocationRequest()
            // Sets the desired interval for active location updates.
            request.interval = 10000
            // Sets the fastest rate for active location updates.
            request.fastestInterval = 5000
            // Requests location updates with the highest possible accuracy.
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            request.smallestDisplacement = 30f
            locationRequest = request
        }
        return locationRequest!!
    }

    /**
     * EasyPermissions re-invokes this method once request code 102 is fully granted. It returns
     * true only when both permissions are held. Otherwise a Service posts a notification, and any
     * other context must be an Activity that shows the rationale dialog; false is returned so
     * callers wait for the callback.
     */
    @AfterPermissionGranted(102)
    private fun checkLocationPermission(): Boolean {
        val permissions = arrayOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        //Permission already granted
        // Request the permissions
        if (EasyPermissions.hasPermissions(context, *permissions)) return true
        else if (isServiceContext()) {
            val content = context.getString(R.string.permission_request)
            showLocationNotification(content)
        } else
            EasyPermissions.requestPermissions(
                context as Activity,
                context.getString(R.string.permission_location),
                102,
                *permissions
            )
        return false
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        // Either fine or coarse permission is enough, and the method returns early only when both
        // are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) return
        if (fusedLocationClient != null) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
            isRequestingUpdates = true
        }

    }

    /**
     * Uses a [LocationSettingsRequest.Builder] to build a [LocationSettingsRequest] that is used for checking location settings
     * on the device.
     */
    private fun buildSettingsRequest() {
        // Wraps the single location request, so the settings check asks about exactly the accuracy
        // and interval the updates will use.
        val batch = LocationSettingsRequest.Builder()
        batch.addLocationRequest(locationRequest!!)
        locationSettingsRequest = batch.build()
    }

    private fun showLocationNotification(content: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Skips posting while the location notification is already showing.
        if (hasActiveLocationNotification(manager)) return
        val notification: NotificationCompat.Builder
        val intent = Intent(context, BaseActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Tapping opens BaseActivity and clears the activities above it. FLAG_UPDATE_CURRENT
        // reuses a pending intent with request code 0 and refreshes its extras.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_logo)
            .setContentTitle(content)
            .setContentText(context.getString(R.string.this_app_requires_location_permission))
            .setAutoCancel(true)
            .setSound(alarmSound)
            .setContentIntent(pendingIntent)
        // Channels exist only on Android O and later, and creating one with an existing id does
        // not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                "When require location setting to be enable",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(notificationChannel)
        }
        // Reusing LOCATION_NOTIFICATION_ID replaces an earlier notification rather than stacking a
        // new one.
        manager.notify(LOCATION_NOTIFICATION_ID, notification.build())
    }

    private fun hasActiveLocationNotification(manager: NotificationManager): Boolean {
        // Active notifications cannot be queried below Android M, so there the check always
        // reports none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notifications = manager.activeNotifications ?: return false
            for (notification in notifications) {
                if (notification.id == LOCATION_NOTIFICATION_ID) return true
            }
        }
        return false
    }

    private fun isServiceContext(): Boolean {
        return context is Service
    }


    private fun notifyPermissionListeners(granted: Boolean) {
        if (permissionListeners != null) {
            for ((_, permissionListener) in permissionListeners!!)
                permissionListener.onStateChanged(granted)
        }
    }

    /**
     * For a Service the task listeners are not tied to any lifecycle. For an Activity they are
     * scoped to it and removed when it stops. Success leads to onSuccess and failure to onFailure.
     */
    private fun checkLocationSettings() {
        if (isServiceContext()) {
            settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(this)
                .addOnFailureListener(this)
        } else {
            settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener((context as Activity), this)
                .addOnFailureListener(
                    (context as Activity), this
                )
        }
    }

    /**
     * Delivers the location to every location listener, then drops all permission listeners, so
     * permission callbacks end once a location has been delivered.
     */
    private fun notifyLocationListeners(location: Location?) {
        if (locationListeners != null) {
            for ((_, listener) in locationListeners!!)
                listener.onLocationChanged(location)
        }
        removePermissionListener(null)
    }

    fun addLocationListener(tag: String, listener: LocationListener) {
        if (locationListeners == null)
            locationListeners =
                HashMap()
        (locationListeners!!)[tag] = listener
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        StringBuilder().append("onPermissionsDenied:").append(requestCode).append(':').append(perms.size)
        // A denial reports true to permission listeners.
        notifyPermissionListeners(true)
    }

    fun addPermissionListener(tag: String, listener: PermissionStateListener) {
        if (permissionListeners == null)
            permissionListeners =
                HashMap()
        permissionListeners!![tag] = listener
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        StringBuilder().append("onPermissionsGranted:").append(requestCode).append(':').append(perms.size)
        // Re-checks both permissions before moving on, because the grant may cover only part of
        // the request.
        if (checkLocationPermission()) checkLocationSettings()
    }

    /**
     * Must be forwarded from the host Activity. Code 101 matches the request code given to
     * startResolutionForResult in onFailure, and other result codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == 101) {
            when (resultCode) {
                Activity.RESULT_OK ->                         // All required changes were successfully made
                {
                    // Settings were enabled, so listeners are told no prompt is needed and the
                    // settings check is repeated so updates can start.
                    notifyPermissionListeners(false)
                    checkLocationSettings()
                }
                Activity.RESULT_CANCELED -> {
                    // The user declined the settings change, so listeners are told to show a
                    // prompt.
                    isRequestingUpdates = false
                    notifyPermissionListeners(true)
                }
            }
        }
    }

    /**
     * Location Settings needed are satisfied.
     */
    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
        requestUpdates()
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    fun stopLocationUpdates() {
        // Asserts that the fused client is present. The keys are copied first, because removing
        // entries while iterating the live key set would throw ConcurrentModificationException.
        fusedLocationClient!!.removeLocationUpdates(locationCallback)
        isRequestingUpdates = false
        if (locationListeners != null) {
            for (key in locationListeners!!.keys.toList())
                removeLocationListener(key)
        }
    }

    fun removeLocationListener(tag: String?) {
        if (locationListeners != null) {
            // A null tag removes all location listeners.
            if (tag == null) locationListeners!!.clear()
            else locationListeners!!.remove(tag)
        }
    }

    override fun onFailure(e: Exception) {
        // Expects the settings task to fail with an ApiException. Its statusCode selects the
        // branch, and codes other than the two handled here are ignored.
        val statusCode = (e as ApiException).statusCode
        when (statusCode) {
            // The user cannot fix these settings, so updates are marked off.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> isRequestingUpdates =
                false

            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                // With prompting turned off, the last location stored in PreferenceStore is
                // delivered instead of asking the user.
                if (!isPromptEnabled) {
                    val location = PreferenceStore(context).location
                    notifyLocationListeners(location)
                    return
                }
                // A Service cannot show the resolution dialog, so it posts a notification. An
                // Activity starts the resolution with request code 101, which comes back through
                // onActivityResult.
                if (isServiceContext()) {
                    val content = context.getString(R.string.turn_on_location)
                    showLocationNotification(content)
                } else {
                    try {
                        val rae = e as ResolvableApiException
                        rae.startResolutionForResult(
                            (context as Activity),
                            101
                        )
                    } catch (sie: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }
    }

    @Suppress("deprecation")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The host must forward permission results here. EasyPermissions then calls
        // onPermissionsGranted or onPermissionsDenied, plus any method annotated for that request
        // code.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    fun removePermissionListener(key: String?) {
        if (permissionListeners != null) {
            // A null key clears all permission listeners.
            if (key == null) permissionListeners!!.clear()
            else permissionListeners!!.remove(key)
        }
    }

    fun retryLocationPermission() {
        // Runs the same chain as the constructor: settings are checked only when permission is
        // already held, and otherwise the flow resumes through the permission callbacks.
        if (checkLocationPermission()) checkLocationSettings()
    }

    fun requestLocationPermission() {
        if (checkLocationPermission()) checkLocationSettings()
    }

    interface PermissionStateListener {
        /**
         * showPrompt is true after a denial or a declined settings change, and false after
         * settings were enabled.
         */
        fun onStateChanged(showPrompt: Boolean)
    }

    companion object {
        /**
         * Identifies the single location notification, both when posting it and when checking
         * whether it is active.
         */
        private const val LOCATION_NOTIFICATION_ID = 101
        private const val CHANNEL_ID = "location_permission"

        /**
         * Constructing the handler runs the permission and settings chain immediately, so pass the
         * Activity or Service that will receive the callbacks.
         */
        fun create(context: Context): LocationPermissionHandler {
            return LocationPermissionHandler(context)
        }
    }
}
