/*
 * Lets the user pick a place by panning a Google map, turns the camera target into an address and
 * returns the chosen GeoLocation to the host activity as its result. onViewCreated may read a
 * device fix through LocationManager and then starts initMap. When the map is ready, onMapReady
 * places the camera, and getGoogleMap configures it before animateCameraToCurrentPosition
 * registers the camera listeners. Each camera stop schedules a delayed reverse-geocoding request
 * through the shared ChooseLocationViewModel, and another move cancels it. The result is stored in
 * viewModel.geoLocation, whose observer also moves the camera when the selection changes
 * elsewhere; the dontSearch flag makes the next camera stop show that selection instead of
 * geocoding it again.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.databinding.FragmentChooseLocationViaMapBinding
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.viewmodel.ChooseLocationViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment itself is the map-ready, camera, my-location-button and location-update callback,
 * so the same instance is passed to getMapAsync, the camera listener setters and
 * requestLocationUpdates.
 */
class ChooseLocationViaMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMyLocationButtonClickListener,
    LocationListener {

    companion object {
        private const val TAG = "ChooseLocation"
        private const val ARG_LOCATION = "ARG_LOCATION"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param location Location
         * @return A new instance of fragment ChooseLocationViaMapFragment.
         */
        @JvmStatic
        fun newInstance(location: Location?) =
            ChooseLocationViaMapFragment().apply {
                // The location may be null; onCreate reads it back into the location field, and
                // getLocation may later replace it.
                arguments = Bundle().apply {
                    putParcelable(ARG_LOCATION, location)
                }
            }

        /**
         * Measured in metres because isSameLocation compares it with Location.distanceTo; two
         * targets 2.5 m apart count as the same, and no geocoding request is made.
         */
        private const val MAX_DISTANCE_FOR_SAME = 3

        //Map
        private const val mapAnimateSpeed = 400
        /**
         * In dp; getGoogleMap converts it to pixels before using it as the margin of the
         * repositioned button.
         */
        private const val DEFAULT_MARGIN = 10F
    }

    private lateinit var binding: FragmentChooseLocationViaMapBinding
    private var canGetLocation: Boolean = false
    /**
     * Set by the geoLocation observer for every non-first selection and consumed by the next
     * onCameraIdle, which then shows the stored address instead of geocoding, and resets the flag.
     */
    private var dontSearch: Boolean = false
    private lateinit var handler: Handler
    private var isGeocoding: Boolean = false
    private var listener: OnFragmentInteractionListener? = null
    private var location: Location? = null
    private lateinit var locationManager: LocationManager
    private var mSupportMapFragment: SupportMapFragment? = null
    /**
     * Null until the map is ready; while it is null the geoLocation observer only updates the text
     * and does not move the camera.
     */
    var map: GoogleMap? = null
    private var mapStyled: Boolean = false
    /**
     * False until the first camera idle after the listeners are registered; that idle only sets
     * it, and geocoding and the fake view start from the second idle on.
     */
    private var needVisibleFakeView: Boolean = false
    /**
     * Holds the latest idle target; the delayed runnable in onCameraIdle reads it when it runs,
     * not when it was posted.
     */
    private var newCameraTarget: LatLng? = null
    private var newCameraPosition: CameraPosition? = null

    /**
     * Shared with the activity through Koin, so a selection made by another screen of the same
     * activity lands in the same geoLocation.
     */
    private val viewModel: ChooseLocationViewModel by sharedViewModel()
    /**
     * The first selection that arrives with a latLng animates the camera without setting
     * dontSearch, so the idle that follows it still geocodes.
     */
    private var firstTimeInit = true
    private var showDescriptionForFirstTime = true
    private val myLocationButtonId = 2
    /**
     * Set true on every camera idle and cleared by onCameraMove and by the delayed runnable, so
     * only a runnable that finds it still true sends a geocoding request.
     */
    private var isCallGeoCodeApi: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        handler = Handler(Looper.getMainLooper())
        arguments?.let {
            location = it.getParcelable(ARG_LOCATION)
        }

        // With the fragment as owner, values are delivered only once it is started, which is after
        // onCreateView has assigned binding.
        viewModel.geoLocation.observe(this) {
            if (map != null) {
                if (it?.latLng != null) {
                    if (firstTimeInit) {
                        firstTimeInit = false
                    } else {
                        dontSearch = true
                    }
                    it.latLng?.let { latLng ->
                        map?.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLng, 15f
                            ), mapAnimateSpeed, null
                        )
                    }
                }
            }
            // primaryText is shown first and is replaced by fullText when that is present and
            // non-empty.
            binding.tvAddress.text = it?.primaryText
            binding.tvAddress.visibility = View.VISIBLE
            if (it?.fullText?.isNotEmpty() == true) {
                binding.tvAddress.text = it.fullText
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseLocationViaMapBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The device location is read only when the view model holds no selection with a
        // primaryText; otherwise the stored selection is used.
        if (viewModel.geoLocation.value != null && !TextUtils.isEmpty(viewModel.geoLocation.value?.primaryText)) {
        } else {
            location = getLocation()
        }

        binding.tvAddress.setHint(R.string.txt_hint_location_search_pickup)

        if (!TextUtils.isEmpty(viewModel.geoLocation.value?.fullText)) {
            binding.tvAddress.text = viewModel.geoLocation.value?.fullText
        }
        if (viewModel.isPickupLocation) {
            binding.btnSetLocation.text = getString(R.string.txt_set_pickup)
        } else {
            binding.btnSetLocation.text = getString(R.string.txt_set_destination)
        }
        // A valid selection is returned at once; otherwise the error icon is shown, and any typed
        // address turns red until onKeyboardOpened resets it.
        binding.btnSetLocation.apply {
            setOnClickListener {
                if (isSelectedLocationValid()) {
                    onSelectLocationSuccess(false)
                } else {
                    binding.ivError.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(binding.tvAddress.text)) {
                        binding.tvAddress.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.red_default
                            )
                        )
                    }
                }
            }
        }

        if (viewModel.isPickupLocation)
            binding.tvDescription.text = context?.getString(R.string.txt_select_pickup_description)
        else
            binding.tvDescription.text =
                context?.getString(R.string.txt_select_destination_description)

        // Both the search bar and the address text hand the request to the host, which runs the
        // text search.
        binding.rlSearchLocation.setOnClickListener {
            listener?.onRequestTextSearch()
        }

        binding.tvAddress.setOnClickListener {
            listener?.onRequestTextSearch()
        }
        // initMap runs last, after every view listener is set, because map callbacks may update
        // these views.
        initMap()
    }

    /**
     * Valid only when the selection has a latLng and the displayed text matches its fullText,
     * primaryText or secondaryText, ignoring case; for example, a fullText of "Main St, Town"
     * against a displayed "main st, town" passes.
     */
    private fun isSelectedLocationValid(): Boolean {
        val isSelectedAddressFullValid = viewModel.geoLocation.value != null && viewModel.geoLocation.value?.fullText != null &&
                viewModel.geoLocation.value?.fullText?.equals(binding.tvAddress.text.toString(), true) == true
        val isSelectedAddressPrimaryAndSecondaryValid = if (isSelectedAddressFullValid) true else
            viewModel.geoLocation.value?.primaryText.equals(binding.tvAddress.text.toString(), true) ||
                    viewModel.geoLocation.value?.secondaryText.equals(binding.tvAddress.text.toString(), true)

        return viewModel.geoLocation.value != null && viewModel.geoLocation.value?.latLng != null &&
                (isSelectedAddressFullValid || isSelectedAddressPrimaryAndSecondaryValid)
    }

    /**
     * Builds the result intent from the current selection and from two extras of the launching
     * intent, sets RESULT_OK and finishes the activity.
     */
    private fun onSelectLocationSuccess(resetBooking: Boolean) {
        val bundle = activity?.intent?.extras
        val intent = Intent().apply {
            putExtra("BUNDLE_RESET_BOOKING", resetBooking)
            putExtra("BUNDLE_DROP_OFF_LOCATION", viewModel.geoLocation.value as Parcelable?)
            // The position and pickup flag are copied back from the launching intent so the caller
            // can match this result to its request.
            putExtra("CURRENT_POSITION_IN_LOCATION_ADAPTER", bundle!!.getInt("CURRENT_POSITION_IN_LOCATION_ADAPTER"))
            putExtra("BUNDLE_IS_PICK_UP_LOCATION", bundle.getBoolean("BUNDLE_IS_PICK_UP_LOCATION", false))
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * The host must implement OnFragmentInteractionListener; any other context makes attach fail
     * at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDestroy() {
        // locationManager is assigned only inside getLocation, so updates are removed only if that
        // method ran.
        if (::locationManager.isInitialized) {
            locationManager.removeUpdates(this)
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Asks for updates from the network provider first (at most every 60 s or 10 m) and takes its
     * last known fix. GPS is used only when no fix was found. If neither provider is enabled, or a
     * call throws, the current value of the field is returned unchanged.
     */
    private fun getLocation(): Location? {
        try {
            locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // getting GPS status
            val isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)

            // getting network status
            val isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if (isGPSEnabled || isNetworkEnabled) {
                canGetLocation = true
                val locationListener = this
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        60000,
                        10f,
                        locationListener
                    )
                    location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only when the network provider gave no fix, or was
                    // disabled, so at most one provider fills location here.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000,
                            10f,
                            locationListener
                        )
                        location = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    }
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "getLocation: ", e)
        }

        return location
    }

    /**
     * Reuses a SupportMapFragment already in R.id.map, for example after the fragment is
     * recreated, and adds a new one otherwise; getMapAsync then calls onMapReady.
     */
    private fun initMap() {
        mSupportMapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        if (mSupportMapFragment == null) {
            mSupportMapFragment =
                SupportMapFragment.newInstance().also {
                    childFragmentManager.beginTransaction().replace(R.id.map, it)
                        .commitAllowingStateLoss()
                }
        }
        mSupportMapFragment?.getMapAsync(this)
    }

    /**
     * When the map is still null, this only asks for it again and returns null. Otherwise it
     * configures the map's UI and style, moves the button found by myLocationButtonId, and starts
     * animateCameraToCurrentPosition.
     */
    private fun getGoogleMap(): GoogleMap? {
        if (map == null) {
            mSupportMapFragment?.getMapAsync(this)
        } else {

            map?.uiSettings?.isZoomControlsEnabled = false

            map?.uiSettings?.isRotateGesturesEnabled = false

            map?.isMyLocationEnabled = true

            map?.setOnMyLocationButtonClickListener(this)

            customSettingsMap(map)

            var locationButton: View? = null

            try {
                // The lookup may find nothing; the layout is changed only when a view with
                // RelativeLayout parameters is found.
                locationButton = mSupportMapFragment?.view?.findViewById(myLocationButtonId)
            } catch (e: NullPointerException) {
                Log.e(TAG, "getGoogleMap: ", e)
            }

            if (locationButton != null && locationButton.layoutParams is RelativeLayout.LayoutParams) {
                // Move "MyLocationButton" to the bottom right corner
                val params = locationButton.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // A rule value of 0 removes that rule, so the button is no longer held to the
                // top-left corner.
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)

                // convert the default margin from dp to pixels
                val marginDp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    DEFAULT_MARGIN, resources.displayMetrics
                );
                // For example, 10 dp at a display density of 2.0 gives 20 px; toInt drops any
                // fraction.
                val margin = marginDp.toInt()

                // Set "MyLocationButton" margins on all sides
                params.setMargins(margin, margin, margin, margin)
                locationButton.layoutParams = params
            }

            animateCameraToCurrentPosition()
        }

        return map
    }

    /**
     * The host is told first. The camera then jumps without animation, at zoom level 2, to the
     * known location or to the default point, before getGoogleMap sets up the map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        listener?.onMapReady(googleMap)
        map = googleMap
        if (location != null) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location!!.latitude, location!!.longitude),
                    2f
                )
            )
        } else {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    Constants.DEFAULT_LATLNG_ASIA,
                    2f
                )
            )
        }

        getGoogleMap()
    }

    /**
     * Every camera stop runs this; which branch is taken depends on needVisibleFakeView, on
     * dontSearch and on whether the view model holds a selection.
     */
    override fun onCameraIdle() {
        newCameraPosition = map?.cameraPosition
        if (newCameraPosition != null) {
            val target = newCameraPosition!!.target
            if (target != null) {
                newCameraTarget = target
                if (needVisibleFakeView) {
                    binding.ivFakeView.visibility = View.VISIBLE

                    if (showDescriptionForFirstTime) {
                        showDescriptionForFirstTime = false
                        binding.tvDescription.visibility = View.VISIBLE
                    }

                    binding.ivError.visibility = View.GONE

                    // the location was set from outside the map, so it is shown without geocoding
                    if (viewModel.geoLocation.value != null && dontSearch) {
                        binding.tvAddress.text = viewModel.geoLocation.value?.fullText
                        binding.tvAddress.visibility = View.VISIBLE
                        if (viewModel.geoLocation.value?.fullText!!.isNotEmpty()) {
                            binding.tvAddress.text = viewModel.geoLocation.value?.fullText
                        }
                        binding.btnSetLocation.isEnabled = true
                        binding.btnSetLocation.setBackgroundResource(R.drawable.common_button_bg)
                        dontSearch = false
                    } else {
                        isCallGeoCodeApi = true
                        binding.chooseLocationProgressBar.visibility = View.VISIBLE
                        binding.tvAddress.visibility = View.GONE
                        binding.btnSetLocation.isEnabled = false

                        // geocode the camera target after a short delay unless the camera moved again
                        handler.postDelayed({
                            binding.chooseLocationProgressBar.visibility = View.GONE
                            binding.tvAddress.visibility = View.VISIBLE
                            binding.btnSetLocation.isEnabled = true
                            if (isCallGeoCodeApi)
                                // If a second idle happens before this runnable runs, the first
                                // runnable geocodes the latest target and clears the flag, and the
                                // second one then skips, so only one request is made.
                                callGeoCodeApi(newCameraTarget!!)
                            isCallGeoCodeApi = false
                        }, Constants.TIME_TO_CALL_GEO_CODING)
                    }
                } else {
                    // On the first idle nothing is geocoded, and the first-time description is not
                    // shown later either.
                    needVisibleFakeView = true
                    showDescriptionForFirstTime = false
                }
            }
        }

    }

    /**
     * Any move cancels a pending delayed geocoding; the next idle schedules a new one.
     */
    override fun onCameraMove() {
        isCallGeoCodeApi = false
    }

    override fun onCameraMoveStarted(reason: Int) {
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                Log.d("MyMap", "REASON_GESTURE")
                // Only a user drag hides the description; camera moves started by code leave it
                // visible.
                binding.tvDescription.visibility = View.GONE
            }

            GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> Log.d(
                "MyMap", "REASON_API_ANIMATION"
            )

            GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> Log.d(
                "MyMap",
                "REASON_DEVELOPER_ANIMATION"
            )

        }
    }

    /**
     * Without a known location it only tries to get one and does not move the camera; otherwise it
     * animates to zoom 15. Returning true consumes the click, so the map's own handling of the
     * button does not run.
     */
    override fun onMyLocationButtonClick(): Boolean {
        if (location == null)
            location = getLocation()
        else {
            Log.e(TAG, "onMyLocationButtonClick")
            val latLng = LatLng(location!!.latitude, location!!.longitude)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
            try {
                map?.animateCamera(cameraUpdate, mapAnimateSpeed, null)
            } catch (e: Exception) {
                Log.e(TAG, "onMyLocationButtonClick: ", e)
            }
        }
        return true
    }

    /**
     * If the map is not ready yet, getGoogleMap only requests it again and returns null, and the
     * new fix is used when onMapReady runs.
     */
    override fun onLocationChanged(location: Location) {
        this.location = location
        if (map == null) {
            map = getGoogleMap()
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * The style stored in Hawk is applied once; mapStyled blocks later calls after the first
     * success.
     */
    private fun customSettingsMap(googleMap: GoogleMap?) {
        if (!mapStyled) {
            if (Hawk.contains("HAWK_MAPSTYLE")) {
                styleMap(googleMap, Hawk.get<Any>("HAWK_MAPSTYLE").toString())
            }
        }
    }

    private fun styleMap(googleMap: GoogleMap?, style: String?) {
        if (style != null) {
            googleMap?.setMapStyle(MapStyleOptions(style))
            mapStyled = true
        }
    }

    /**
     * A stored selection with a primaryText takes priority: the camera moves there and the
     * selection is applied again without a network call. Otherwise a known device location is
     * animated to and geocoded. The camera listeners are registered only here, after either step.
     */
    private fun animateCameraToCurrentPosition() {
        mSupportMapFragment?.getMapAsync { googleMap ->
            map = googleMap
            if (viewModel.geoLocation.value != null && !TextUtils.isEmpty(viewModel.geoLocation.value!!.primaryText)) {
                viewModel.geoLocation.value?.latLng?.let { latLng ->
                    val cameraUpdate =
                        CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                    map?.animateCamera(cameraUpdate, mapAnimateSpeed, null)
                }
                onSearchLocationSuccessWithGeocoderAPI(
                    viewModel.geoLocation.value,
                    viewModel.geoLocation.value!!.latLng
                )
            } else if (location != null) {
                val locationLat = LatLng(
                    location!!.latitude, location!!.longitude
                )
                // animate camera to current location
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(locationLat, 15f)
                map?.animateCamera(cameraUpdate, mapAnimateSpeed, null)
                Log.e(TAG, "animateCameraToCurrentPosition")
                callGeoCodeApi(locationLat)
            }

            map?.setOnCameraIdleListener(this@ChooseLocationViaMapFragment)
            map?.setOnCameraMoveStartedListener(this@ChooseLocationViaMapFragment)
            map?.setOnCameraMoveListener(this@ChooseLocationViaMapFragment)
        }
    }

    /**
     * Returns at once when the target is within MAX_DISTANCE_FOR_SAME of the stored latLng.
     * Otherwise it shows progress, disables the button, clears the address and, while the fragment
     * is resumed, sends the coordinates as "lat,lng", for example "1.5,103.8".
     */
    private fun callGeoCodeApi(latLng: LatLng) {
        if (viewModel.geoLocation.value != null && viewModel.geoLocation.value?.latLng != null && isSameLocation(
                viewModel.geoLocation.value?.latLng!!,
                latLng
            )
        ) return

        isGeocoding = true

        // show progress and disable the set location button
        binding.chooseLocationProgressBar.visibility = View.VISIBLE
        binding.btnSetLocation.isEnabled = false

        binding.tvAddress.text = ""

        lifecycleScope.launchWhenResumed {
            viewModel.getGeoCodeByLatLng("${latLng.latitude},${latLng.longitude}").collect {
                if (it is DataResult.Success) {
                    // Only the first result is used, and it is converted from rawResponse when
                    // that is present.
                    val geoResponse = it.data.results?.firstOrNull()
                    val currentLoc = if (geoResponse?.rawResponse != null) {
                        geoResponse.rawResponse.toGeoLocation()
                    } else {
                        geoResponse?.toGeoLocation()
                    }
                    if (currentLoc != null)
                        onSearchLocationSuccessWithGeocoderAPI(currentLoc, latLng)
                    binding.chooseLocationProgressBar.visibility = View.GONE
                } else if (it is DataResult.Error) {
                    binding.btnSetLocation.isEnabled = false
                    binding.tvAddress.text = viewModel.geoLocation.value?.fullText
                    binding.chooseLocationProgressBar.visibility = View.GONE
                }
            }

            // Reached only after the collected flow completes.
            isGeocoding = false
        }
    }

    /**
     * Builds two Location objects from the coordinates so that Location.distanceTo can measure the
     * distance in metres.
     */
    private fun isSameLocation(departure: LatLng, destination: LatLng): Boolean {
        val departureLocation = Location("departure")
        departureLocation.latitude = departure.latitude
        departureLocation.longitude = departure.longitude

        val destinationLocation = Location("destination")
        destinationLocation.latitude = destination.latitude
        destinationLocation.longitude = destination.longitude

        return departureLocation.distanceTo(destinationLocation) <= MAX_DISTANCE_FOR_SAME
    }

    /**
     * Results that are null or have an empty fullText are ignored. Assigning the value notifies
     * the geoLocation observer at once while it is active, and that moves the camera and sets
     * dontSearch, so the idle that follows shows this address without geocoding again.
     */
    fun onSearchLocationSuccessWithGeocoderAPI(
        currentLocation: GeoLocation?,
        selectedLatLng: LatLng?,
    ) {
        if (currentLocation != null && currentLocation.fullText != "") {
            viewModel.geoLocation.value = currentLocation

            viewModel.geoLocation.value?.lat = selectedLatLng?.latitude.toString()
            viewModel.geoLocation.value?.lng = selectedLatLng?.longitude.toString()

            binding.tvAddress.text = currentLocation.fullText

            binding.btnSetLocation.isEnabled = true
            binding.btnSetLocation.setBackgroundResource(R.drawable.common_button_bg)
        }
    }

    /**
     * Hides the button and the error icon while typing, and resets the red error color set by a
     * failed validation.
     */
    fun onKeyboardOpened() {
        binding.btnSetLocation.visibility = View.GONE
        binding.ivError.visibility = View.GONE
        binding.tvAddress.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    fun onKeyboardDismissed() {
        binding.btnSetLocation.visibility = View.VISIBLE
    }

    /**
     * Assigning the same value again still makes LiveData notify its active observers with it.
     */
    fun updateDataBeforeExit() {
        val displayedLocation = viewModel.geoLocation.value
        viewModel.geoLocation.value = displayedLocation
    }

    /**
     * onMapReady passes the map to the host once it exists, and onRequestTextSearch is raised by
     * taps on the search bar or the address text.
     */
    interface OnFragmentInteractionListener {
        fun onMapReady(map: GoogleMap?)
        fun onRequestTextSearch()
    }
}
