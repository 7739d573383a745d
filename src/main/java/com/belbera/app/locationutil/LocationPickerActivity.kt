/*
 * Lets the user pick a place on a map and returns it to the caller as the "address" extra with
 * RESULT_OK. The incoming address and can_edit flag decide where the camera starts and whether map
 * gestures look up addresses. Without an incoming address, device location fixes move the camera.
 * When editing is allowed, camera moves store the target in defaultLatLng; when the camera settles
 * or the map is tapped, that point is reverse-geocoded into a fresh Address. Typed searches go to
 * a remote lookup instead. Each lookup replaces the address field, so confirming returns the most
 * recent result.
 */
package com.belbera.app.locationutil

import api.ApiCallbacks
import app.ui.binding.ActivityBaseBinding
import app.ui.sheet.AppUtils
import app.ui.sheet.PreferenceStore
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.model.Address
import com.fortuneonline.app.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationListener
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapsInitializer
import com.google.android.libraries.maps.OnMapReadyCallback
import com.google.android.libraries.maps.SupportMapFragment
import com.google.android.libraries.maps.model.LatLng
import geocoding.AddressGeocoder
import geocoding.LocationConverter
import geocoding.LocationPermissionHandler
import geocoding.LocationPermissionHandler.PermissionStateListener
import org.json.JSONObject

class LocationPickerActivity : BaseActivity(), GoogleMap.OnCameraMoveListener, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener,
	GoogleMap.OnCameraIdleListener, TextView.OnEditorActionListener, GoogleMap.OnMapClickListener, LocationListener, PermissionStateListener {
	
	private lateinit var binding: ActivityBaseBinding
	private var googleMap: GoogleMap? = null
	/**
	 * The address being edited: it comes from the intent at first and is replaced on every geocode
	 * or search result. Confirm returns it only when it has a pin code.
	 */
	private var address: Address? = null
	private var locationTracker: LocationPermissionHandler? = null
	/**
	 * Starting camera target for showAddress when there is no usable address; after that,
	 * onCameraMove overwrites it with the latest camera target.
	 */
	private var defaultLatLng = LatLng(23.0225, 72.5714)
	/**
	 * When true, each location fix in onLocationChanged moves the camera to zoom 18; it is false
	 * when an address was passed in, and the current-location button sets it back to true.
	 */
	private var followLocation = true
	/**
	 * When false, the confirm button is hidden and onMapReady registers no map listeners, so taps
	 * and drags never geocode.
	 */
	private var canEdit = true
	
	/**
	 * Hides the progress bar shown by a search, since every search result ends up here through
	 * showAddress.
	 */
	private fun moveCamera(latLng: LatLng, zoom: Float) {
		binding.progressBar.visibility = View.GONE
		
		if (binding.markerView.visibility == View.VISIBLE) binding.markerView.visibility = View.GONE
		
		// A zoom of 0 or less keeps the current zoom level. Without Play Services no map was loaded,
		// so there is no camera to move.
		if (zoom > 0) googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
		else googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
	}
	
	private fun initClickListener() {
		setupToolbar()
		binding.screenTitle.text = getString(R.string.select_location)
		
		binding.edtLocationSearch.setOnEditorActionListener(this)
		
		binding.btnConfirmAddress.setOnClickListener(this)
		binding.btnCurrentLocation.setOnClickListener(this)
		binding.imgClear.setOnClickListener(this)
	}
	
	private fun readIntentExtras() {
		if (intent != null && intent.extras != null) {
			address = intent.getParcelableExtra("address")
			canEdit = intent.getBooleanExtra("can_edit", true)
		}
		
		binding.btnConfirmAddress.visibility = if (canEdit) View.VISIBLE else View.INVISIBLE
		// An address passed in pins the camera to that address; without one, location fixes move
		// the camera.
		followLocation = address == null
	}
	
	private fun setupMap() {
		val googlePlayServices = GoogleApiAvailability.getInstance()
		val result = googlePlayServices.isGooglePlayServicesAvailable(this)
		// Without Play Services only the platform error dialog is shown: no map is requested and
		// location updates are not started.
		if (result != ConnectionResult.SUCCESS) googlePlayServices.getErrorDialog(this, result, 10).show()
		else {
			MapsInitializer.initialize(this)
			
			// The map fragment must exist in activity_location_picker, or the !! throws.
			val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
			mapFragment!!.getMapAsync(this)
			startLocationUpdates()
		}
	}
	
	/**
	 * A missing address or one without coordinates gives defaultLatLng at zoom 10; otherwise the
	 * address's own point is shown at zoom 18.
	 */
	private fun showAddress(address: Address?) {
		var zoom = 10f
		var latLng = defaultLatLng
		if (address != null && address.hasLatLng()) {
			latLng = address.latLng
			zoom = 18f
		}
		
		moveCamera(latLng, zoom)
	}
	
	/**
	 * Replays the stored location once permission is granted (the handler reports false then, and
	 * true after a denial); the !! requires PreferenceStore to already hold one.
	 */
	override fun onStateChanged(showPrompt: Boolean) {
		if (!showPrompt) {
			val lastKnownLocation = PreferenceStore(this).location!!
			onLocationChanged(lastKnownLocation)
		}
	}
	
	/**
	 * The empty intent with RESULT_CANCELED tells the caller that no address was chosen.
	 */
	override fun onBackPressed() {
		setResult(RESULT_CANCELED, Intent())
		finish()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_location_picker)
		
		// The intent extras are read before the map is requested, because onMapReady uses canEdit
		// and address.
		initClickListener()
		readIntentExtras()
		setupMap()
	}
	
	override fun onMapReady(map: GoogleMap) {
		googleMap = map
		googleMap!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
		googleMap!!.uiSettings.isZoomControlsEnabled = false
		googleMap!!.uiSettings.isMapToolbarEnabled = true
		googleMap!!.uiSettings.isMyLocationButtonEnabled = false
		
		if (canEdit) {
			googleMap!!.setOnMapClickListener(this)
			googleMap!!.setOnCameraMoveListener(this)
			googleMap!!.setOnCameraIdleListener(this)
			googleMap!!.setOnCameraMoveStartedListener(this)
		}
		
		// Confirm stays disabled until showAddressFromMap finds a formatted address for the point.
		binding.btnConfirmAddress.isEnabled = false
		showAddress(address)
	}
	
	override fun onCameraMoveStarted(reason: Int) {
		binding.toolbarTitle.visibility = View.GONE
	}
	
	override fun onCameraIdle() {
		// defaultLatLng follows the camera target while the map moves
		val cam = defaultLatLng
		showAddressFromMap(AddressGeocoder.instance.reverseGeocode(cam.latitude, cam.longitude))
	}
	
	/**
	 * Only registered when canEdit is true; onCameraIdle reads the value stored here when the
	 * camera settles.
	 */
	override fun onCameraMove() {
		val position = googleMap!!.getCameraPosition()
		val latlng = position.target
		defaultLatLng = LatLng(latlng.latitude, latlng.longitude)
	}
	
	override fun onClick(view: View?) {
		super.onClick(view)
		when (view!!.id) {
			R.id.btn_current_location -> {
				followLocation = true
				// Creates the tracker if needed and registers this activity again before asking
				// for permission again, so the next fix moves the camera.
				locationTracker = startLocationUpdates()
				locationTracker!!.retryLocationPermission()
			}
			R.id.btn_confirm_address -> {
				if (address != null && address!!.getPinCode() != null) {
					val intent = Intent()
					intent.putExtra("address", address)
					setResult(RESULT_OK, intent)
					finish()
				} else AppUtils.actions.showToast(this, "Please select a valid location to continue.")
			}
			R.id.img_clear -> binding.edtLocationSearch.setText("")
			else -> {
			}
		}
	}
	
	/**
	 * Results from the tracker's own requests are forwarded only once a tracker exists; otherwise
	 * they are dropped.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (locationTracker != null) locationTracker!!.onActivityResult(requestCode, resultCode, data)
	}
	
	/**
	 * For search or done, the progress bar stays visible until showAddress calls moveCamera.
	 * Returning false leaves the key event unconsumed.
	 */
	override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
		if (v.id == R.id.edt_location_search) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
				binding.progressBar.visibility = View.VISIBLE
				binding.btnConfirmAddress.isEnabled = false
				
				fetchLocationDetails(v.text.toString(), ApiCallbacks.SuccessListener<JSONObject?> { response ->
					parseAddress(response)?.let { showAddress(it) }
				})
			}
		}
		return false
	}
	
	override fun onLocationChanged(location: Location) {
		if (followLocation) moveCamera(LocationConverter.toLatLng(location), 18f)
		// locationTracker is set by startLocationUpdates before this listener is registered, so
		// the !! holds. Updates stop when the fix differs from the one PreferenceStore holds.
		if (!PreferenceStore(this).isSameAsLocation(location)) locationTracker!!.stopLocationUpdates()
	}
	
	/**
	 * Taps toggle the title: a visible title is hidden; otherwise the tapped point is geocoded,
	 * and confirm stays disabled until a formatted address comes back.
	 */
	override fun onMapClick(latLng: LatLng) {
		if (binding.toolbarTitle.visibility == View.VISIBLE) binding.toolbarTitle.visibility = View.GONE
		else {
			binding.toolbarTitle.text = ""
			binding.toolbarTitle.visibility = View.VISIBLE
			binding.toolbarTitle.setText(R.string.generating_address)
			binding.btnConfirmAddress.isEnabled = false
			showAddressFromMap(AddressGeocoder.instance.reverseGeocode(latLng.latitude, latLng.longitude))
		}
	}
	
	/**
	 * Stops updates while paused; onResume registers the listeners again.
	 */
	override fun onPause() {
		super.onPause()
		if (locationTracker != null) locationTracker!!.stopLocationUpdates()
	}
	
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (locationTracker != null) locationTracker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}
	
	override fun onResume() {
		startLocationUpdates()
		super.onResume()
	}
	
	/**
	 * Reuses one tracker per activity and registers both listeners under TAG, then returns the
	 * tracker so onClick can retry the permission request.
	 */
	protected fun startLocationUpdates(): LocationPermissionHandler? {
		if (locationTracker == null) locationTracker = LocationPermissionHandler.create(this)
		locationTracker!!.addLocationListener(TAG, this)
		locationTracker!!.addPermissionListener(TAG, this)
		return locationTracker
	}
	
	private fun fetchLocationDetails(location: String, listener: ApiCallbacks.SuccessListener<JSONObject?>) {
		val body = JSONObject()
		body.put("location", location)
		
		ApiRequest().setContext(this).setEndpoint("https://api.store.example/api/location/locationDetails").setJsonBody(body)
			.setCallback(LocationDetailsCallback(listener)).execute()
	}
	
	/**
	 * Calls the listener only for the locationDetails endpoint (case-insensitive). A responseCode
	 * of "SFD" passes the response cast to JSONObject; any other code passes null.
	 */
	private class LocationDetailsCallback(private val listener: ApiCallbacks.SuccessListener<JSONObject?>) : ApiRequest.ResponseCallback {
		override fun <T> response(endpoint: String?, responseCode: String?, response: T) {
			if (endpoint.equals("https://api.store.example/api/location/locationDetails", ignoreCase = true)) {
				if (responseCode.equals("SFD", ignoreCase = true)) listener.onSuccess(response as JSONObject)
				else listener.onSuccess(null)
			}
		}
	}
	
	/**
	 * Like showAddressFromMap, but it leaves the confirm button as it is; for search results, only
	 * a later map geocode can enable it.
	 */
	private fun parseAddress(geocodeResponse: JSONObject?): Address? {
		val addressMap = AddressGeocoder.parseGeocodeResponse(geocodeResponse)
		address = Address()
		// With an empty map a toast is shown, and the blank Address is still stored and returned.
		if (addressMap.size > 0) {
			val address = addressMap.get("formatted")
			if (address != null && address.length > 0) {
				binding.toolbarTitle.text = address
				binding.toolbarTitle.visibility = View.VISIBLE
			}
			
			this.address!!.setAddressMap(this, addressMap)
		} else AppUtils.actions.showToast(this, "Location not found.")
		return this.address
	}
	
	/**
	 * Takes the reverse-geocode result for a map point, stores it as a fresh Address and enables
	 * confirm once a non-empty "formatted" entry is present.
	 */
	private fun showAddressFromMap(addressMap: HashMap<String, String>): Address? {
		address = Address()
		if (addressMap.size > 0) {
			val address = addressMap.get("formatted")
			if (address != null && address.length > 0) {
				binding.btnConfirmAddress.isEnabled = true
				binding.toolbarTitle.text = address
				binding.toolbarTitle.visibility = View.VISIBLE
			}
			
			this.address!!.setAddressMap(this, addressMap)
		} else AppUtils.actions.showToast(this, "Location not found.")
		return this.address
	}
	
	companion object {
		
		/**
		 * Key for the listeners that startLocationUpdates registers with the tracker.
		 */
		private val TAG = LocationPickerActivity::class.java.simpleName
	}
}
