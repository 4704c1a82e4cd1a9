/*
 * Shows a booking's stops on a Google Map. Once the map is ready it draws a randomly offset pin
 * and a zone circle for each stop, dashed curved lines between zones and from the driver's last
 * saved position to the pickup zone, and an optional pickup-distance tooltip marker. Offset stops
 * are cached per booking in SharedPref and reused until they expire or the booking coordinates
 * change. Pins and the tooltip are collected in markers, which the two bound methods use to fit
 * the camera. The parent fragment must implement BookingMapListener and can call the public
 * methods to refit the camera, toggle gestures and the tooltip, and report its scroll offset.
 */
package com.lanlatix.driver.ui.map

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.databinding.FragmentBookingMapBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.ui.booking_detail.location_list.LocationListViewModel
import com.lanlatix.driver.ui.util.MapTooltipUtils
import com.lanlatix.driver.ui.util.TooltipPosition
import com.lanlatix.driver.ui.widget.MapTooltipView
import com.lanlatix.driver.util.CurveRoute
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.MapUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.convertDpToPx
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Show map view in booking detail and handle map event
 */
class BookingMapFragment : Fragment(), OnMapReadyCallback {
    /**
     * Obtained through Koin's sharedViewModel, so it is the activity-scoped instance. Only its
     * pickupDistance flow is read, and only when observeLocationListViewModel runs.
     */
    private val locationListViewModel: LocationListViewModel by sharedViewModel()
    /**
     * Set from the BUNDLE_BOOKING argument. Its id keys the cached fudge locations and pickup
     * distance, and its status decides whether live pickup-distance updates are observed.
     */
    var bookingModel: BookingModel? = null
    /**
     * Extra bottom and top padding for the collapsed camera fit. Read from arguments, where a
     * missing key gives 0, and replaced by onBookingDetailUIChange.
     */
    private var paddingBottom: Int? = null
    private var paddingTop: Int? = null
    /**
     * Null until onMapReady and again after onDestroyView. Every drawing call goes through ?., so
     * it does nothing while the map is absent.
     */
    private var googleMap: GoogleMap? = null
    private lateinit var binding: FragmentBookingMapBinding
    /**
     * Holds the location pins and the pickup tooltip marker, but not the driver pin. Camera
     * fitting covers only these; if the list is empty, LatLngBounds.build() throws and the bound
     * methods do nothing.
     */
    private val markers: MutableList<Marker> by lazy { mutableListOf() }
    private val circles: MutableList<Circle> by lazy { mutableListOf() }
    private val polylines: MutableList<Polyline> by lazy { mutableListOf() }
    private var supportMapManager: SupportMapFragment? = null
    /**
     * Zone circle radius in metres. It is also the distance used to decide whether zones overlap
     * and where dashed lines are clipped.
     */
    private val zoneRadius: Double by lazy { 500.0 }
    /**
     * Maximum distance, in metres, that each displayed location is moved from its real position.
     */
    private val fudgeLocationRadius: Double by lazy { 400.0 }
    /**
     * The offset locations last drawn. They are kept so that a later pickup-distance update can
     * redraw the tooltip at the same pickup point.
     */
    var fudgeLocations: List<LocationModel>? = null
    private var pickupMarker: Marker? = null
    /**
     * The tooltip is drawn only while this is non-null. It comes from the SharedPref cache if
     * still fresh, or from the view model.
     */
    var pickupDistance: Float? = null
    private var listener: BookingMapListener? = null
    /**
     * Remembered between camera moves and changed only when the current side no longer fits on
     * screen.
     */
    private var pickupDistanceTooltipPosition: TooltipPosition =
        TooltipPosition.BOTTOM
    private var pickupDistanceTooltip: Marker? = null

    /**
     * Filled by a layout listener on the tooltip view. Before that runs, onCameraMove treats the
     * width and height as 0.
     */
    private var tooltipWidth: Int? = null
    private var tooltipHeight: Int? = null
    private var mapMessageHeight: Int? = null

    /**
     * Scroll offset reported by the parent. It shifts the expanded-map padding and the rectangle
     * used to place the tooltip.
     */
    private var scrollY: Int = 0

    private val topOfVisibleScreen
        get() = mapMessageHeight ?: 0

    /**
     * Display height minus the navigation bar. It needs an attached context and activity,
     * otherwise it throws IllegalStateException.
     */
    private val bottomOfVisibleScreen
        get() = (DeviceDimensionsHelper.getDisplayHeight(requireContext()) -
                DeviceDimensionsHelper.getNavigationBarHeight(requireActivity()))

    /**
     * The fragment can only live as a child of a fragment implementing BookingMapListener; any
     * other host makes attach throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? BookingMapListener
            ?: throw ClassCastException("$context must implement BookingMapInterface")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_booking_map, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read first, because initView and the map drawing depend on
        // bookingModel.
        getDataFromArguments()
        initView()
    }

    /**
     * Dropping the map reference makes the draw and camera calls no-ops until a new map is ready.
     * Clearing the lists ensures a recreated view starts without stale entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        markers.forEach { it.remove() }
        markers.clear()
        polylines.clear()
        circles.clear()
    }

    private fun initView() {
        // A cached distance is used only if it is younger than
        // LanlatixGlobal.cacheGetPickupDistanceTime. Otherwise pickupDistance keeps its current
        // value.
        SharedPref.getPickupDistance(bookingModel?.id)?.let { pickupDistance ->
            if (pickupDistance.isExpired(LanlatixGlobal.cacheGetPickupDistanceTime).not()) {
                this.pickupDistance = pickupDistance.pickupDistance
            }
        }
        // Only these three statuses subscribe to live pickup-distance updates. Any other status,
        // or a null booking, relies on the cached value alone.
        when (bookingModel?.status) {
            "cs_finding_driver" -> {
                observeLocationListViewModel()
            }
            "assigning_driver" -> {
                observeLocationListViewModel()
            }
            "locating_driver" -> {
                observeLocationListViewModel()
            }
        }
        initMap()
    }

    private fun initMap() {
        // Reuses a SupportMapFragment already restored in flMap, so recreation does not stack a
        // second map. A new one is added only when none exists.
        supportMapManager = childFragmentManager
            .findFragmentById(R.id.flMap) as? SupportMapFragment
        if (supportMapManager == null) {
            supportMapManager = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction()
                .replace(R.id.flMap, supportMapManager!!)
                .commitAllowingStateLoss()
        }
        // onMapReady is called back once the map is usable. All drawing starts there.
        supportMapManager?.getMapAsync(this)
    }

    private fun getDataFromArguments() {
        arguments?.let {
            // getInt returns 0 for an absent key, so the three size fields are non-null whenever
            // arguments exist.
            bookingModel = it.getParcelable("BUNDLE_BOOKING")
            paddingTop = it.getInt("BUNDLE_PADDING_TOP")
            paddingBottom = it.getInt("BUNDLE_PADDING_BOTTOM")
            mapMessageHeight = it.getInt("BUNDLE_MAP_MESSAGE_HEIGHT")
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Returning true consumes marker taps, so the map does not open info windows or move the
        // camera on a tap.
        map.setOnMarkerClickListener { true }

        map.setOnPolylineClickListener { }

        map.setOnCircleClickListener { }

        map.setOnCameraMoveListener {
            onCameraMove()
        }

        // Assigned before drawing because every draw helper adds its shapes through googleMap.
        // Gestures start disabled until enableMapGesture(true) is called.
        googleMap = map
        enableMapGesture(false)
        bookingModel?.let {
            drawLocations(it)
        }
    }

    /*
    Fudge locations are cached for 24 hours; they are reused unless the booking locations have changed,
    otherwise each location is offset randomly within fudgeLocationRadius and the result is cached again.
    */
    private fun fudgeLocation(booking: BookingModel): List<LocationModel> {
        // With no locations, nothing is cached and nothing is drawn.
        val locations = booking.locations ?: return emptyList()
        val fudgeLocation = SharedPref.getFudgeLocation(booking.id)
        if (fudgeLocation != null) {
            // 86400000 ms is 24 hours. A stale or missing cache falls through and regenerates all
            // offsets.
            if (fudgeLocation.isExpired(86400000L).not()) {
                val isLocationsLatLngChanged =
                    isLocationLatLngChanged(locations, fudgeLocation.rootLocations)
                if (isLocationsLatLngChanged.not()) {
                    return fudgeLocation.fudgeLocations
                }
            }
        }
        val fudgeLocations: MutableList<LocationModel> = mutableListOf()
        val rootLocations: MutableList<LocationModel> = mutableListOf()
        booking.locations?.forEach {
            // The bearing is a whole number of degrees from -180 to 180, and the distance is
            // uniform in [0, 400) m. For example, a bearing of 90 and a distance of 200 gives a
            // point 200 m east of the real stop.
            val randomBearing = (-180..180).random().toDouble()
            val generateRadius = Math.random() * fudgeLocationRadius
            val centerPoint = LatLng(it.latitude, it.longitude)
            val fudgePoint =
                SphericalUtil.computeOffset(centerPoint, generateRadius, randomBearing)
            // The real coordinates are stored alongside the offsets so the next call can detect
            // edited stops.
            rootLocations.add(it)
            fudgeLocations.add(
                it.copy(
                    latitude = fudgePoint.latitude,
                    longitude = fudgePoint.longitude
                )
            )
        }
        // Overwrites the cache for this booking, so later views reuse these same offsets.
        SharedPref.saveFudgeLocation(booking.id, fudgeLocations, locations)
        return fudgeLocations
    }

    /**
     * Draws in this order: pins, zones, links between zones, driver pin and link, then the
     * tooltip. The camera is fitted last, without animation, so it includes every marker just
     * added.
     */
    private fun drawLocations(booking: BookingModel) {
        if (context == null) {
            return
        }
        val fudgeLocations = fudgeLocation(booking)
        this.fudgeLocations = fudgeLocations
        fudgeLocations.forEachIndexed { index, fudgeLocation ->
            if (!booking.isFulldayBookingWithOneDropOff || index <= 0) {
                drawLocationPin(booking, index, fudgeLocation)
                drawLocationZone(fudgeLocation, index, booking)
            }
        }
        if (!booking.isFulldayBookingWithOneDropOff) {
            drawDashLineBetweenLocationZone(fudgeLocations)
        }

        // Returns null if no location has been saved. In that case the driver pin and its link are
        // skipped.
        val driverLatLng = Hawk.get<LatLng>("HAWK_LAST_LOCATION", null)
        drawDriverPin(driverLatLng)
        drawDashLineFromDriverPinToPickupZone(driverLatLng, fudgeLocations)

        // Draw pickup distance
        drawPickupDistanceTooltip(fudgeLocations)

        // Bound all markers to collapsed screen
        boundAllOfMarkersForCollapseMap(false)
    }


    private fun drawLocationPin(
        bookingModel: BookingModel,
        index: Int,
        location: LocationModel
    ) {
        // The pin layout is rendered to a bitmap because map markers take images, not views. If
        // rendering fails, no marker is added.
        val defaultPin = LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_location_pin_marker, null)

        val pair = getLocationPinTextAndBackground(bookingModel, index)

        val text = pair.first

        val backgroundRes = pair.second

        // White text on the blue pickup background, dark text on yellow.
        val textColor = if (backgroundRes == R.drawable.shape_location_blue_pin_background)
            R.color.white else R.color.black_282828

        defaultPin.findViewById<TextView>(R.id.tvNumber).apply {
            setText(text)
            background = ContextCompat.getDrawable(requireContext(), backgroundRes)
            setTextColor(ContextCompat.getColor(requireContext(), textColor))
        }

        val bitmap = MapUtils.createBitmapFromView(requireContext(), defaultPin) ?: return
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        // Pickup uses zIndex Float.MAX_VALUE so it stays on top. Other stops use index+1, so a
        // later stop draws over an earlier one.
        val markerOptions = MarkerOptions()
            .position(LatLng(location.latitude, location.longitude))
            .anchor(0.5f, 0.5f)
            .icon(bitmapDescriptor)
            .zIndex(if (index == 0) Float.MAX_VALUE else (index + 1).toFloat())

        val marker = googleMap?.addMarker(markerOptions)

        marker?.let { mk ->
            if (index == 0) {
                // onCameraMove needs this marker to project the pickup to screen coordinates for
                // tooltip placement.
                pickupMarker = mk
            }
            markers.add(mk)
        }
    }


    private fun drawLocationZone(
        locationModel: LocationModel,
        index: Int, booking: BookingModel
    ) {
        // Blue only for the first stop of a non-LTL booking, or of an LTL booking with exactly two
        // stops. If isLtl is null, both tests fail and the circle is yellow.
        val isBlue =
            (booking.isLtl == false && index == 0) || (booking.isLtl == true && index == 0 && booking.locations?.size == 2)
        val circleOptions = CircleOptions()
            .center(LatLng(locationModel.latitude, locationModel.longitude))
            .radius(zoneRadius)
            .fillColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isBlue) R.color.booking_map_circle_blue else R.color.booking_map_circle_yellow
                )
            )
            .strokeWidth(0f)

        val circle = googleMap?.addCircle(circleOptions)
        circle?.let { circles.add(it) }
    }


    private fun drawDashLineBetweenLocationZone(fudgeLocations: List<LocationModel>) {

        // At least two stops are needed to form a pair.
        if (context == null) return

        if (fudgeLocations.isEmpty()) {
            return
        }

        if (fudgeLocations.size == 1) {
            return
        }

        fudgeLocations.forEachIndexed { index, locationModel ->
            if (index != fudgeLocations.size - 1) {
                val startLatLng = LatLng(locationModel.latitude, locationModel.longitude)
                val endLatLng = LatLng(
                    fudgeLocations[index + 1].latitude,
                    fudgeLocations[index + 1].longitude,
                )

                // Two 500 m circles touch when their centres are at most 1000 m apart. Such a pair
                // gets no link, and return@forEachIndexed skips only this pair.
                val isOverlap = SphericalUtil.computeDistanceBetween(
                    startLatLng,
                    endLatLng
                ) <= 2 * zoneRadius

                if (isOverlap) return@forEachIndexed

                //draw curve route
                val listLatLng = CurveRoute(startLatLng, endLatLng).getRoute(0.005)
                    .filter {
                        SphericalUtil.computeDistanceBetween(it, startLatLng) >= zoneRadius
                                &&
                                SphericalUtil.computeDistanceBetween(
                                    it,
                                    endLatLng
                                ) >= zoneRadius
                    }

                val color = ContextCompat.getColor(requireContext(), R.color.black_888888)

                // The line is 4 dp wide, with 8.2 dp dashes and 5.7 dp gaps, all converted to
                // pixels for the polyline pattern.
                val polyLineWidthPx = DeviceDimensionsHelper.convertDpToPixel(4f, requireContext())

                val firstDashLength = 5.7f

                val secondDashLength = 8.2f

                val dashLengthPx = DeviceDimensionsHelper.convertDpToPixel(
                    secondDashLength,
                    requireContext()
                )
                val gapLengthPx = DeviceDimensionsHelper.convertDpToPixel(
                    firstDashLength,
                    requireContext()
                )

                val polyLineOptions = PolylineOptions()
                polyLineOptions.addAll(listLatLng)
                polyLineOptions.color(color)
                polyLineOptions.width(polyLineWidthPx.toFloat())
                polyLineOptions.geodesic(true)
                polyLineOptions.pattern(
                    listOf(
                        Dash(dashLengthPx.toFloat()),
                        Gap(gapLengthPx.toFloat())
                    )
                )
                val polyLine = googleMap?.addPolyline(polyLineOptions)
                polyLine?.let { polylines.add(it) }
            }
        }
    }


    /**
     * The driver pin is not added to markers, so the camera fit ignores it.
     */
    private fun drawDriverPin(driverLatLng: LatLng?) {
        driverLatLng ?: return

        val defaultPin = LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_driver_location_pin_marker, null)

        val bitmap = MapUtils.createBitmapFromView(
            requireContext(),
            defaultPin
        ) ?: return
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        val markerOptions = MarkerOptions()
            .position(driverLatLng)
            .anchor(0.5f, 0.5f)
            .icon(bitmapDescriptor)

        googleMap?.addMarker(markerOptions)
    }


    private fun drawDashLineFromDriverPinToPickupZone(
        driverLatLng: LatLng?,
        fudgeLocations: List<LocationModel>
    ) {
        if (driverLatLng == null) {
            return
        }

        // Get Pickup location (The first index of fudge locations list)
        val firstLocation = fudgeLocations.firstOrNull() ?: return

        val firstLocationLatLng = LatLng(firstLocation.latitude, firstLocation.longitude)

        // If Driver and Pickup zone is within range (500m), do not draw the polyline
        val isOverlap = SphericalUtil.computeDistanceBetween(
            driverLatLng,
            firstLocationLatLng
        ) <= this.zoneRadius
        // A driver within 500 m of the pickup is already inside the zone, so no link is drawn.
        if (isOverlap) return

        // Draw curve route
        val listLatLng = CurveRoute(driverLatLng, firstLocationLatLng).getRoute(0.005)
            .filter {
                // Points are clipped only around the pickup circle, so the line starts right at
                // the driver pin.
                SphericalUtil.computeDistanceBetween(it, firstLocationLatLng) >= zoneRadius
            }

        val color = ContextCompat.getColor(requireContext(), R.color.black_888888)

        val polyLineWidthPx = DeviceDimensionsHelper.convertDpToPixel(4f, requireContext())

        val firstDashLength = 5.7f
        val secondDashLength = 8.2f

        val dashLengthPx = DeviceDimensionsHelper.convertDpToPixel(
            secondDashLength,
            requireContext()
        )
        val gapLengthPx = DeviceDimensionsHelper.convertDpToPixel(
            firstDashLength,
            requireContext()
        )

        val polyLineOptions = PolylineOptions()
        polyLineOptions.addAll(listLatLng)
        polyLineOptions.color(color)
        polyLineOptions.width(polyLineWidthPx.toFloat())
        polyLineOptions.geodesic(true)
        polyLineOptions.pattern(
            listOf(
                Dash(dashLengthPx.toFloat()),
                Gap(gapLengthPx.toFloat())
            )
        )
        val polyLine = googleMap?.addPolyline(polyLineOptions)
        polyLine?.let { polylines.add(it) }
    }

    /**
     * Bound all marker to current screen a nice padding to fit all marker in the collapsed screen
     */
    fun boundAllOfMarkersForCollapseMap(isAnimate: Boolean = true) {
        try {
            val bounds = LatLngBounds.Builder()
            markers.forEach {
                bounds.include(it.position)
            }
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds.build(), 0)
            val paddingHorizontal = requireContext().convertDpToPx(20f)

            googleMap?.setPadding(
                paddingHorizontal.toInt(),
                paddingHorizontal.toInt() + (paddingTop ?: 0),
                paddingHorizontal.toInt(),
                paddingHorizontal.toInt() + (paddingBottom ?: 0),
            )

            if (isAnimate) {
                googleMap?.animateCamera(cameraUpdate)
            } else {
                googleMap?.moveCamera(cameraUpdate)
            }

            googleMap?.setPadding(0, 0, 0, 0)
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * Bound all marker to current screen a nice padding to fit all marker in the expanded screen
     */
    fun boundAllOfMarkersForExpandMap(isAnimate: Boolean = true) {
        try {
            val bounds = LatLngBounds.Builder()
            markers.forEach {
                bounds.include(it.position)
            }
            pickupDistanceTooltip?.let {
                bounds.include(it.position)
            }
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds.build(), 0)
            val paddingHorizontal = requireContext().convertDpToPx(20f)

            googleMap?.setPadding(
                paddingHorizontal.toInt(),
                paddingHorizontal.toInt() + topOfVisibleScreen + (scrollY),
                paddingHorizontal.toInt(),
                binding.flMap.height - bottomOfVisibleScreen + paddingHorizontal.toInt() - (scrollY),
            )

            if (isAnimate) {
                googleMap?.animateCamera(cameraUpdate)
            } else {
                googleMap?.moveCamera(cameraUpdate)
            }

            googleMap?.setPadding(0, 0, 0, 0)
        } catch (_: IllegalStateException) {
        }
    }

    private fun getLocationPinTextAndBackground(
        booking: BookingModel,
        index: Int
    ): Pair<String, Int> {
        // An LTL booking with more than two stops numbers all pins from 1 in yellow, so four stops
        // show 1 to 4. Otherwise index 0 is the blue From pin. With exactly two stops, index 1 is
        // To. Other stops show their raw index, so five stops read From, 1, 2, 3, 4, and indexes
        // above 25 show To.
        val size = booking.locations?.size ?: 0

        if (booking.isLtl == true && size > 2) {
            // LTL with more than two locations => show number for all locations
            return (index + 1).toString() to R.drawable.shape_location_yellow_pin_background
        } else if (index == 0) {
            // Pickup location
            return getString(R.string.address_list_item_lbl_from) to R.drawable.shape_location_blue_pin_background
        } else if (index == 1 && size == 2) {
            // Dropoff location
            return getString(R.string.address_list_item_lbl_to) to R.drawable.shape_location_yellow_pin_background
        } else if (index > 25) {
            // Beyond index 25, show TO for the rest
            return getString(R.string.address_list_item_lbl_to) to R.drawable.shape_location_yellow_pin_background
        } else {
            // Other locations => show their index
            return index.toString() to R.drawable.shape_location_yellow_pin_background
        }
    }

    private fun createPickupDistanceTooltip(
        anchorX: Float,
        anchorY: Float,
    ): BitmapDescriptor? {
        // Returns null when the fragment is detached or no distance is known; callers then leave
        // the marker unchanged.
        context ?: return null

        var icon: BitmapDescriptor? = null
        val pickupDistance: Float? = pickupDistance
        if (pickupDistance != null) {
            val mapTooltipView = MapTooltipView(
                requireContext()
            )
            // The distance is formatted with the "#0.##" pattern. The anchor is passed to the view
            // so its shape matches the side it is drawn on.
            mapTooltipView.bindView(
                getString(
                    R.string.approximate_pickup_value,
                    OutputUtil.roundDistanceToValueKm(pickupDistance, "#0.##")
                ),
                28f,
                anchorX,
                anchorY
            )

            // Stores the laid-out size for the next onCameraMove, which uses it to check whether
            // the tooltip fits.
            mapTooltipView
                .findViewById<LinearLayout>(R.id.container).addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    tooltipWidth = v.width
                    tooltipHeight = v.height
                }

            // A fresh bitmap is rendered on every call, including every camera move.
            val bitmap = MapUtils.createBitmapFromView(requireContext(), mapTooltipView)

            if (bitmap != null) {
                icon = BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }

        return icon
    }

    /**
     * Any previous tooltip is removed from the map and from markers first, so at most one exists.
     * If pickupDistance is null, an existing tooltip is left untouched.
     */
    internal fun drawPickupDistanceTooltip(fudgeLocations: List<LocationModel>) {
        // Get Pickup location (The first index of fudge locations list)
        val firstLocation = fudgeLocations.firstOrNull() ?: return
        if (this.pickupDistance != null) {
            this.pickupDistanceTooltip?.let { markers.remove(it) }
            this.pickupDistanceTooltip?.remove()
            this.pickupDistanceTooltip = null
            // Anchor (0.5, 0.0) pins the top centre of the bitmap to the pickup point, so the
            // tooltip hangs below it.
            val icon = createPickupDistanceTooltip(0.5f, 0.0f) ?: return
            this.googleMap?.let { googleMap ->
                val marker = googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(firstLocation.latitude, firstLocation.longitude))
                        .anchor(0.5f, 0.0f)
                        .icon(icon)
                        .visible(listener?.isMapExpanded() == true)
                        .zIndex(Float.MAX_VALUE)
                )
                marker?.let {
                    this.pickupDistanceTooltip = it
                    markers.add(it)
                }
            }
        }
    }

    /**
     * Does nothing until a tooltip marker exists.
     */
    fun showPickupDistanceTooltip(isShow: Boolean) {
        pickupDistanceTooltip?.isVisible = isShow
    }

    /**
     * Runs on every camera move, but only when there is a pickup pin, a booking, an attached
     * activity and a known distance.
     */
    private fun onCameraMove() {
        if (pickupMarker == null) {
            return
        }

        val booking: BookingModel = bookingModel ?: return

        if (activity == null) {
            return
        }
        if (pickupDistance != null) {
            // Lat/Lng -> Screen location
            val point: Point = googleMap?.projection?.toScreenLocation(
                pickupMarker!!.position
            ) ?: return

            // The visible area runs from below the message banner down to above the navigation
            // bar.
            val rect = Rect(
                0,
                topOfVisibleScreen,
                binding.flMap.width,
                bottomOfVisibleScreen
            )

            val centerRect = MapTooltipUtils.getCenterRect(
                requireContext(),
                pickupDistanceTooltipPosition,
                rect,
                tooltipHeight?.toFloat() ?: 0F,
                tooltipWidth?.toFloat() ?: 0F,
                scrollY,
            )

            // The current side is kept while it is still among the possible positions. Otherwise
            // the first possible one is used and remembered.
            val possiblePosition = MapTooltipUtils.getPossiblePosition(point, centerRect)

            val isContainPickupDistanceTooltipPosition =
                possiblePosition.contains(pickupDistanceTooltipPosition)

            val anchor = MapTooltipUtils.getTrailingTextAnchor(
                if (isContainPickupDistanceTooltipPosition) {
                    pickupDistanceTooltipPosition
                } else {
                    possiblePosition.first()
                }
            )
            val anchorX = anchor.first
            val anchorY = anchor.second

            if (!isContainPickupDistanceTooltipPosition) {
                pickupDistanceTooltipPosition = possiblePosition.first()
            }

            // The anchor and icon are updated together so the bitmap's shape matches the side it
            // is anchored on.
            pickupDistanceTooltip?.setAnchor(anchorX, anchorY)
            createPickupDistanceTooltip(
                anchorX,
                anchorY
            )?.let {
                pickupDistanceTooltip?.setIcon(it)
            }
        }
    }

    interface BookingMapListener {
        fun isMapExpanded(): Boolean
    }

    /**
     * Does nothing before onMapReady, and onMapReady turns gestures off.
     */
    fun enableMapGesture(enable: Boolean) {
        googleMap?.uiSettings?.setAllGesturesEnabled(enable)
    }

    private fun observeLocationListViewModel() {
        // launchWhenResumed pauses collection while the view is not resumed. The coroutine ends
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            locationListViewModel.pickupDistance.collect {
                val matchedId: String = it.first
                // Emissions for other bookings are ignored, and results other than Success leave
                // the current distance as is.
                if (bookingModel?.id == matchedId) {
                    val result = it.second
                    when (result) {
                        is DataResult.Success -> {
                            this@BookingMapFragment.pickupDistance = result.data
                            // fudgeLocations is set only once drawLocations has run, so an update
                            // that arrives before the map is ready only stores the distance.
                            fudgeLocations?.let { fudgeLocations ->
                                drawPickupDistanceTooltip(fudgeLocations)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    fun setScrollY(scrollY: Int) {
        // Only stored here. It takes effect on the next expanded camera fit or camera move.
        this.scrollY = scrollY
    }

    /**
     * This function is used to determine if the locations in booking have been changed.
     *
     * @param locations The list of locations from the booking.
     * @param cachedLocations The list of locations from the booking stored in cache.
     *
     * @return whether the locations have been changed from its cached version or not
     */
    private fun isLocationLatLngChanged(
        locations: List<LocationModel>,
        cachedLocations: List<LocationModel>
    ): Boolean {
        // The count of the locations has changed.
        if (locations.size != cachedLocations.size) return true

        // Iterate through the locations to check whether any single location has been edited
        locations.forEachIndexed { i, location ->
            // The latitude & longitude change => the location edited from the original
            if (location.latitude != cachedLocations[i].latitude ||
                location.longitude != cachedLocations[i].longitude
            ) {
                // Only latitude and longitude are compared, using exact Double equality, so any
                // difference at all regenerates the offsets.
                return true
            }
        }

        // No change
        return false
    }

    fun onBookingDetailUIChange(paddingTop: Int, paddingBottom: Int, isMapExpanded: Boolean) {
        // Refits the camera, animated, only when a padding value actually changes. The expanded
        // fit uses the visible-screen edges rather than these paddings.
        if (this.paddingTop != paddingTop || this.paddingBottom != paddingBottom) {
            this.paddingTop = paddingTop
            this.paddingBottom = paddingBottom
            if (isMapExpanded) {
                boundAllOfMarkersForExpandMap()
            } else {
                boundAllOfMarkersForCollapseMap()
            }
        }
    }
}
