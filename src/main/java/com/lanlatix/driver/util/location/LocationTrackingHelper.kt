/*
 * Turns each GPS fix from the driver into trip events for the driver's bookings: waiting-time
 * start, inside radius, automatic arrival, auto depart, outside radius and leaving the full-day
 * zone. onNewLocation pushes fixes into one Rx pipeline, built in initLocationPs. The pipeline
 * drops tiny moves, bad fixes and drivers whose status is not allowed, then runs
 * trackingAllTypeOfLocation on the earliest in-progress booking, or on several cached saver
 * bookings when that booking is a saver. Each check saves a LocationTracking locally first and
 * only then queues it for the server through SendLocationTrackingWorker. Some checks also update
 * location data or post EventBus events.
 */
package com.lanlatix.driver.util.location

import android.content.Context
import android.location.Location
import android.provider.Settings
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.PositionTracking
import com.lanlatix.driver.model.TrackingNeedInform
import com.lanlatix.driver.model.eventbus_event.AutoDepartTrackingEvent
import com.lanlatix.driver.model.eventbus_event.IhaTrackingEvent
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.work_manager.SendLocationTrackingWorker
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import java.util.Date

class LocationTrackingHelper(
    private val context: Context,
    private val settingsRepository: SettingRepository,
    private val bookingRepository: BookingRepository,
    internal val bookingSQLiteHelper: BookingSQLiteHelper,
    internal val locationRepository: LocationRepository,
    internal val positionTrackingRepository: PositionTrackingRepository,
) {

    companion object {
        /**
         * Provider name given to the destination Location objects built for distance checks; only
         * distanceTo is read from them.
         */
        private const val CURRENT_DESTINATION = "current destination"
    }

    /**
     * One emission on locationPs. forceCheck makes the fix pass the small-movement filter even
     * when the driver has barely moved.
     */
    data class TrackingInput(
        val location: Location,
        val forceCheck: Boolean = false
    )

    /**
     * Single entry point for fixes. onNewLocation is the only producer, and initLocationPs
     * subscribes to it.
     */
    private val locationPs = PublishSubject.create<TrackingInput>()
    /**
     * Set by initLocationPs, which runs from init, so it is always assigned before onNewLocation
     * can read it.
     */
    private lateinit var disposable: Disposable

    init {
        initLocationPs()
    }

    private fun initLocationPs() {
        // In RxJava 2 the comparer is tested against the previous input, not the last emitted one.
        // A slow drift of, say, 4 m per fix is dropped every time, even after it adds up to well
        // over 5 m.
        disposable = locationPs.distinctUntilChanged { (oldLoc), (newLoc, forceCheck) ->
            // Skip if small movement and not forced
            oldLoc.distanceTo(newLoc) < 5f && !forceCheck
        }
            .map { it.location }
                .filter { location ->
                    isValidLocation(location) && isValidDriver()
                }
            .observeOn(Schedulers.io())
            .switchMapCompletable { currentLocation ->
                // runs normal tracking (or cached logic if saver)
                bookingSQLiteHelper.earliestBookingInProgress
                    .flatMapCompletable { booking ->
                        if (booking.vehicle_type?.isSaver == true) {
                            // Saver bookings are handled as a group from the local cache rather
                            // than just the earliest one in progress.
                            getCacheSaverBookings(currentLocation)
                        } else {
                            // switchMapCompletable disposes the work still running for the
                            // previous fix when a new fix arrives, so slow database or network
                            // steps can be cut short by frequent updates.
                            trackingAllTypeOfLocation(booking, currentLocation)
                        }
                    }
                    .onErrorComplete()
            }
            .subscribe()
    }

    /**
     * A fix passes when it is not flagged as mock, or when a mock-location pass code is stored.
     */
    private fun isValidLocation(location: Location) =
        !OutputUtil.checkMockLocation(context, location) || LanlatixGlobal.getMockLocationPassCode(
            context
        ).isNotEmpty()

    /**
     * With no stored driver user the result is false, so nothing is tracked. Otherwise the
     * approveStatus must be one of the listed values.
     */
    private fun isValidDriver(): Boolean {
        return DriverUserManager.getCurrentDriverUser(context)?.let { driver ->
            driver.approveStatus in listOf(
                "approved", "suspend_receive_booking",
                "cs_suspends_driver", "suspend_competitor_app",
                "suspend_security_bond", "suspend",
                "suspend_police_clearance", "suspend_sticker"
            )
        } ?: false
    }

    /**
     * Synchronized so that fixes from several threads reach the PublishSubject one at a time,
     * because a subject must not receive onNext calls concurrently.
     */
    @Synchronized
    fun onNewLocation(location: Location, forceCheck: Boolean = false) {
        // Re-init pipeline if disposed
        if (disposable.isDisposed) initLocationPs()
        // If no pipeline is subscribed yet, the subject drops the item, which is why the re-init
        // check must come first.
        locationPs.onNext(TrackingInput(location, forceCheck))
    }

    /**
     * Marks the moment the driver first comes near the current destination, once the booking's
     * time type and pickup time allow waiting time to start.
     */
    private fun trackingWaitingTime(
        bookingModel: BookingModel,
        currentLocation: Location
    ): Completable {
        val currentDestination = bookingModel.currentDestination
        if (OutputUtil.isStartTrackingWaitingTime(
                bookingModel.time_type,
                bookingModel.pickup_time
            ) && (currentDestination != null)
        ) {
            // Both automatic time and automatic time zone must be on. Either one off counts as
            // manual time.
            val autoTimeEnable = TimestampUtils.checkAutoTimeAndAutoTimeZone(
                context,
                Settings.Global.AUTO_TIME
            ) && TimestampUtils.checkAutoTimeAndAutoTimeZone(
                context,
                Settings.Global.AUTO_TIME_ZONE
            )
            // For NORMAL drivers with check_time_zone enabled, manual device time stops
            // waiting-time tracking, since the recorded start time comes from the device clock.
            if (settingsRepository.getLocalSettings()?.check_time_zone == true
                && DriverUserManager.getDriverVipNormalType() == "NORMAL"
                && !autoTimeEnable
            ) return Completable.complete()

            val destinationLocation = Location("").apply {
                latitude = currentDestination.latitude
                longitude = currentDestination.longitude
            }

            val distanceToDestination = currentLocation.distanceTo(destinationLocation)

            val company = bookingModel.company_id

            // Bookings with no company id (null or 0) and no company object use the app-wide
            // radius.
            val isUseGlobalWaitingTime = ((company == null || company == 0) && bookingModel.company == null)
            // The radius is in meters, because it is compared with distanceTo.
            val userRadius = if (isUseGlobalWaitingTime) {
                 LanlatixGlobal.getWaitingTimeRadius(context)
            } else {
                val settings = bookingModel.vehicle_type?.settings
                val radiusText = settings?.waitingTimeRadius
                // A null or non-numeric vehicle-type radius falls back to the global one. For
                // example, "150" gives 150, while "abc" or null gives getWaitingTimeRadius.
                try {
                    radiusText!!.toInt()
                } catch (e: NumberFormatException) {
                    LanlatixGlobal.getWaitingTimeRadius(context)
                } catch (e: NullPointerException) {
                    LanlatixGlobal.getWaitingTimeRadius(context)
                }
            }

            // Strictly less than the radius: at exactly 150 m with a 150 m radius nothing is
            // recorded.
            val trackWaitingCompletable = if (distanceToDestination < userRadius) {
                getLocalLocatingData(currentDestination, bookingModel)
            } else {
                Completable.complete()
            }
            return trackWaitingCompletable
        }
        return Completable.complete()
    }

    /**
     * Writes startWaitingTime for the destination only if it is not already set, so the first fix
     * inside the radius fixes the start and later fixes leave it unchanged.
     */
    private fun getLocalLocatingData(
        currentDestination: LocationModel,
        bookingModel: BookingModel
    ): Completable {
        // When no local row exists yet, defaultIfEmpty supplies a fresh record keyed by location
        // and booking, whose startWaitingTime is empty, so the first arrival still writes one.
        return locationRepository.getLocalLocationData(currentDestination.id!!)
            .defaultIfEmpty(LocalLocationData(locationId = currentDestination.id!!, bookingId = bookingModel.id.toString()))
            .flatMapCompletable { localLocation ->
                if (localLocation.startWaitingTime.isNullOrEmpty()) {
                    val request = LocalLocationDataRequestUpdate(
                        locationId = localLocation.locationId,
                        bookingId = localLocation.bookingId,
                        startWaitingTime = TimestampUtils.getCurrentISO8601Time(context)
                    )
                    locationRepository.updateLocationOnLocal(request)
                } else Completable.complete()
            }
    }

    /**
     * Checks the tracking list that came with the booking first and answers true at once. The
     * local repository is queried only when that list has none of the given types.
     */
    private fun isTracked(
        locationId: String,
        locationTrackingList: List<PositionTracking>?,
        vararg trackingType: LocationTrackingType
    ): Single<Boolean> {
        return if (isServerTracked(locationTrackingList, *trackingType)) Single.just(true)
        else isLocationTracked(locationId, *trackingType)
    }

    /**
     * Matches when any entry's trackingType equals the value of any requested type. A null or
     * empty list gives false.
     */
    private fun isServerTracked(
        locationTrackingList: List<PositionTracking>?,
        vararg trackingType: LocationTrackingType
    ): Boolean {
        locationTrackingList?.forEach { positionTracking ->
            trackingType.forEach {
                if (positionTracking.trackingType == it.value) return true
            }
        }
        return false
    }

    private fun isLocationTracked(
        locationId: String,
        vararg trackingType: LocationTrackingType
    ): Single<Boolean> {
        return positionTrackingRepository.isLocationTrackingRecorded(locationId, *trackingType)
    }

    /**
     * Only split (isSpilBooking) bookings record LOCATION_INSIDE_RADIUS, and only until the
     * booking's own tracking list shows one for the current destination.
     */
    private fun trackingLocationInside(
        bookingModel: BookingModel,
        currentLocation: Location
    ): Completable {
        if (!bookingModel.isSpilBooking) return Completable.complete()

        val currentDestination = bookingModel.currentDestination
        if (currentDestination != null && !isServerTracked(
                currentDestination.positionTrackings,
                LocationTrackingType.LOCATION_INSIDE_RADIUS
            )
        ) {
            val loc = Location(CURRENT_DESTINATION).apply {
                latitude = currentDestination.latitude
                longitude = currentDestination.longitude
            }
            // Inclusive bound: a fix exactly at automatic_have_arrived_radius counts as inside.
            // Unlike the waiting-time check, this uses the arrival radius.
            if (currentLocation.distanceTo(loc) <= bookingModel.automatic_have_arrived_radius!!) {
                val tracking = LocationTracking(
                    locationId = currentDestination.id!!,
                    type = LocationTrackingType.LOCATION_INSIDE_RADIUS,
                    bookingId = bookingModel.id.toString(),
                    latitude = currentLocation.latitude,
                    longitude = currentLocation.longitude,
                    time = Date(),
                    false
                )
                // A save result of -1 skips the server send. Either way the step completes.
                return positionTrackingRepository.saveOnLocal(tracking).flatMapCompletable { rs ->
                    if (rs != -1L) sendLocationTrackingToServer(tracking)
                    Completable.complete()
                }
            }
            return Completable.complete()
        }
        return Completable.complete()
    }

    /**
     * Records an automatic arrival (IHA) at the current destination when the driver is within the
     * arrival radius during the allowed time window.
     */
    private fun trackingAutoIha(bookingModel: BookingModel, currentLocation: Location): Completable {
        if (!bookingModel.isEnable_automatic_have_arrived!!) { return Completable.complete() }
        val autoTimeEnable = (TimestampUtils.checkAutoTimeAndAutoTimeZone(
            context,
            Settings.Global.AUTO_TIME
        ) && TimestampUtils.checkAutoTimeAndAutoTimeZone(context, Settings.Global.AUTO_TIME_ZONE))
        // Same manual-clock gate as in trackingWaitingTime.
        if (settingsRepository.getLocalSettings()?.check_time_zone == true
            && DriverUserManager.getDriverVipNormalType() == "NORMAL"
            && !autoTimeEnable
        ) return Completable.complete()

        val currentDestination = bookingModel.currentDestination
        val currentTime = System.currentTimeMillis()
        // automatic_have_arrived_start_time is in minutes and pickup_time in seconds, so both are
        // converted to milliseconds before comparing.
        val pickupCanStartIhaInMillis = bookingModel.automatic_have_arrived_start_time!! * 60 * 1000L
        val pickupTime = bookingModel.pickup_time * 1000L
        // The window opens that many minutes before pickup and stays open afterwards. For example,
        // with a 30-minute start and a 10:00 pickup, fixes from 09:30 onward qualify.
        val isWithinAutoIhaDetectionWindow = currentTime + pickupCanStartIhaInMillis >= pickupTime
        // Any of the three arrival types already in the booking's list blocks a second arrival, so
        // a manual arrival also prevents an automatic one.
        if (currentDestination != null && isWithinAutoIhaDetectionWindow && !isServerTracked(
                currentDestination.positionTrackings,
                LocationTrackingType.LOCATION_HAVE_ARRIVED_AUTOMATIC,
                LocationTrackingType.LOCATION_HAVE_ARRIVED,
                LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED
            )
        ) {
            val loc = Location(CURRENT_DESTINATION).apply {
                latitude = currentDestination.latitude
                longitude = currentDestination.longitude
            }
            if (currentLocation.distanceTo(loc) <= bookingModel.automatic_have_arrived_radius!!) {

                // Time is taken here, and it is the timeTracked value later passed to
                // informIhaWasTracked.
                val tracking = LocationTracking(
                    locationId = currentDestination.id!!,
                    type = LocationTrackingType.LOCATION_HAVE_ARRIVED_AUTOMATIC,
                    bookingId = bookingModel.id.toString(),
                    latitude = currentLocation.latitude,
                    longitude = currentLocation.longitude,
                    time = Date(),
                    false
                )

                // update data for Location (on server and Sqlite)
                return updateArrivedData(
                    context,
                    bookingModel.id.toString(),
                    currentDestination,
                    currentLocation
                )
                    .andThen(
                        positionTrackingRepository.saveOnLocal(tracking).flatMapCompletable { rs ->
                            if (rs != -1L) {
                                // The informed entry is written and the event is posted before the
                                // worker is started, and only after a successful local save.
                                informIhaWasTracked(
                                    bookingModel.id.toString(),
                                    currentDestination.id!!,
                                    tracking.time.time
                                )
                                // Steps run in order: arrived data on the server, then locally,
                                // then the tracking save. If updateArrivedData fails, andThen
                                // never saves the tracking.
                                sendLocationTrackingToServer(tracking)
                            }
                            return@flatMapCompletable Completable.complete()
                        }
                    )
            }
            return Completable.complete()
        }
        return Completable.complete()
    }

    /**
     * Stores the arrival time and coordinates for a destination once. It skips a null destination,
     * one that already has arrivedAt, and one the local store reports as already recorded.
     */
    private fun updateArrivedData(
        context: Context,
        bookingId: String,
        destination: LocationModel?,
        currentLocation: Location
    ): Completable {
        if (destination == null || !destination.arrivedAt.isNullOrEmpty()) return Completable.complete()
        return locationRepository.isLocalRecordedArrivedData(destination.id!!)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { recorded ->
                if (recorded) return@flatMapCompletable Completable.complete()

                val arrivedDate = TimestampUtils.getCurrentISO8601Time(context)
                val data = LocalLocationDataRequestUpdate(
                    locationId = destination.id!!,
                    bookingId = bookingId,
                    arrivedAt = arrivedDate,
                    arrivedLat = currentLocation.latitude,
                    arrivedLng = currentLocation.longitude,
                )

                // The server update must finish before the SQLite update. A server error fails the
                // chain and leaves the local row unchanged.
                val onServer = locationRepository.updateLocationOnServer(true, data)
                val onLocal = bookingSQLiteHelper.updateArrivedData(
                    bookingId = bookingId,
                    destinationId = destination.id!!,
                    arrivedDate = data.arrivedAt!!,
                    lat = currentLocation.latitude,
                    lng = currentLocation.longitude
                )
                // The SQLite result value is discarded; only its success or failure matters here.
                onServer.andThen(onLocal.flatMapCompletable { Completable.complete() })
            }
    }

    /**
     * Adds an entry to the pending-arrival map stored in Hawk and announces it on EventBus. The
     * map is keyed by locationId, so a newer arrival for the same location replaces the older
     * entry.
     */
    private fun informIhaWasTracked(bookingId: String, locationId: String, time: Long) {
        val mutableMap = Hawk.get<HashMap<String, TrackingNeedInform>>(
            "HAWK_IHA_AUTO_TRACKING_NEED_TO_INFORM_LIST", hashMapOf()
        )
        val trackingNeedToInform = TrackingNeedInform(
            bookingId = bookingId,
            locationId = locationId,
            timeTracked = time
        )
        // The stored map is read, changed and written back. Two callers running at the same time
        // could each write back a map that lacks the other's entry.
        mutableMap[locationId] = trackingNeedToInform
        Hawk.put("HAWK_IHA_AUTO_TRACKING_NEED_TO_INFORM_LIST", mutableMap)
        EventBus.getDefault().post(IhaTrackingEvent(trackingNeedToInform))
    }

    /**
     * Records LOCATION_AUTO_DEPART once an arrival exists for the destination and the driver has
     * clearly left it. After that the booking and location data are updated, others are told, and
     * the record is sent.
     */
    private fun trackingLocationAutoDepart(
        bookingModel: BookingModel,
        currentDriverLocation: Location
    ): Completable {
        val currentDestinationIndex = bookingModel.currentDestinationIndex
        // Reimbursement counts as allowed when parking fees, toll fees or any custom reimbursement
        // is enabled.
        val allowReimbursement = bookingModel.isAllow_parking_fees == true || bookingModel.isAllow_tolls_fees == true || !bookingModel.customReimbursements.isNullOrEmpty()
        val isFullDay = bookingModel.time_type == "full_day"
        var nextDestination: LocationModel? = null
        // With no current destination index but reimbursement allowed, the last stop is checked
        // and treated as the final one. Otherwise the current destination is used, and it is final
        // when its index equals locations.lastIndex.
        val (destination, isLastDestination) = if (currentDestinationIndex == null && allowReimbursement) {
            bookingModel.locations!!.last() to true
        } else {
            nextDestination = bookingModel.nextDestination
            bookingModel.currentDestination to (currentDestinationIndex == bookingModel.locations!!.lastIndex)
        }
        // Full-day and shopping bookings never auto depart, nor does a booking without a usable
        // destination.
        if (destination == null || isFullDay || bookingModel.isShopping == true) {
            return Completable.complete()
        }
        // A radius of zero or less turns auto depart off for the booking.
        if (bookingModel.auto_depart_radius!! <= 0) {
            return Completable.complete()
        }
        // Built before the checks; its time also serves as "now" for the buffer test below.
        val tracking = LocationTracking(
            locationId = destination.id!!,
            type = LocationTrackingType.LOCATION_AUTO_DEPART,
            bookingId = bookingModel.id.toString(),
            latitude = currentDriverLocation.latitude,
            longitude = currentDriverLocation.longitude,
            time = Date(),
            false,
            isLastDestination,
        )
        // The zip gives true only when an arrival of any type is recorded (on the server or
        // locally) and no auto depart is recorded yet.
        return Single.zip(
            isIhaTracked(destination.id!!, destination.positionTrackings),
            isAutoDepartTracked(destination.id!!, destination.positionTrackings)
        ) { receivedIha, receivedAutoDepart -> receivedIha && !receivedAutoDepart }
            .flatMapMaybe { ableToTrackAutoDepart ->
                val destinationLoc = Location(CURRENT_DESTINATION).apply {
                    // After a manual arrival, distance is measured from where the driver really
                    // stood, provided those coordinates are not 0.0. Otherwise the planned
                    // coordinates are used.
                    if (destination.isManualIhaRecorded() && (destination.arrivedLat != 0.0) && (destination.arrivedLng != 0.0)) {
                        latitude = destination.arrivedLat
                        longitude = destination.arrivedLng
                    } else {
                        latitude = destination.latitude
                        longitude = destination.longitude
                    }
                }
                val nextDestinationLoc = Location("next destination")
                // With no next destination the distance stays 0, which turns off the second
                // trigger below, since that trigger needs a distance above 0.
                val distanceToNextDestination = nextDestination?.let { nextDestination ->
                    nextDestination.latitude.let { nextDestinationLoc.latitude = it }
                    nextDestination.longitude.let { nextDestinationLoc.longitude = it }
                    currentDriverLocation.distanceTo(nextDestinationLoc)
                } ?: 0f

                // auto_depart_trigger_buffer_time is in minutes.
                val autoDepartTrackBufferTime =
                    bookingModel.auto_depart_trigger_buffer_time!! * 60 * 1000L
                val arrivedAt = destination.arrivedAt
                // The arrival time comes from arrivedAt when present, else from the arrival
                // tracking record. 0 means unknown and blocks auto depart.
                val haveArrivedAt = if (!arrivedAt.isNullOrEmpty()) {
                    TimestampUtils.getMilliSecondsFromString(arrivedAt)
                } else {
                    destination.getPositionTrackingData(
                        LocationTrackingType.LOCATION_HAVE_ARRIVED_AUTOMATIC,
                        LocationTrackingType.LOCATION_HAVE_ARRIVED,
                        LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED
                    )?.trackedAt?.time ?: 0L
                }
                val distanceToAutoDepart = currentDriverLocation.distanceTo(destinationLoc)
                // First trigger: the buffer has passed and the driver is beyond
                // auto_depart_radius. For example, arrived 10:00, buffer 5 min, now 10:06, 200 m
                // away with a 150 m radius gives a save.
                if (haveArrivedAt > 0L && ableToTrackAutoDepart) {
                    // Only track auto depart once IHA has been received

                    if (isAutoDepartBufferTimeTimeout(
                                haveArrivedAt,
                                autoDepartTrackBufferTime,
                                tracking.time.time
                            ) &&
                            distanceToAutoDepart > bookingModel.auto_depart_radius!!
                    ) {
                        // Second trigger, checked when the first one fails: the driver is already
                        // within the arrival radius of the next stop and outside it at this one,
                        // whatever the buffer.
                        positionTrackingRepository.saveOnLocal(tracking)
                    } else if (distanceToNextDestination > 0 &&
                        distanceToNextDestination <= bookingModel.automatic_have_arrived_radius!! &&
                        distanceToAutoDepart > bookingModel.automatic_have_arrived_radius!!
                    ) {
                        positionTrackingRepository.saveOnLocal(tracking)
                    } else {
                        // An empty Maybe makes the following flatMapCompletable complete without
                        // running its action.
                        Maybe.empty()
                    }
                } else {
                    Maybe.empty()
                }

            }.flatMapCompletable {
                Completable.fromAction {
                    // A save result of -1 skips all three follow-ups.
                    if (it != -1L) {
                        // Booking cleanup runs first, then the Hawk or EventBus notice, then the
                        // server upload.
                        handleBookingDataAfterAutoDepart(
                            bookingModel.id.toString(),
                            destination.id!!,
                            isLastDestination,
                            allowReimbursement
                        )
                        informAutoDepartWasTracked(
                            bookingModel.id.toString(),
                            destination.id!!,
                            tracking
                        )
                        sendLocationTrackingToServer(tracking)
                    }
                }
            }
    }

    /**
     * Records LOCATION_OUTSIDE_FULL_DAY_MEGAZONE_RADIUS when the FMZ setting is on for a full_day
     * booking and the driver is beyond the zone radius from the first location.
     */
    private fun trackingOutsideFullDayRadius(
        bookingModel: BookingModel,
        currentLocation: Location
    ): Completable {
        return if (Hawk.get<SettingsModel>("HAWK_SETTINGS")?.enableFMZ == true && bookingModel.time_type == "full_day") {
            val currentDestination = bookingModel.currentDestination
            if (currentDestination != null && !isServerTracked(
                    currentDestination.positionTrackings,
                    LocationTrackingType.LOCATION_OUTSIDE_FULL_DAY_MEGAZONE_RADIUS
                )
            ) {
                bookingModel.locations?.let {
                    if (it.isNotEmpty()) {
                        // The zone is centered on the first location in the booking list, not on
                        // the current destination.
                        val pickupLoc = it[0]

                        val location = Location("").apply {
                            latitude = pickupLoc.latitude
                            longitude = pickupLoc.longitude
                        }
                        // Read from Hawk a second time. The check above only ensures enableFMZ was
                        // true, which implies the settings were non-null at that moment.
                        val fullDayRadius =
                            Hawk.get<SettingsModel>("HAWK_SETTINGS")!!.getFullDayMegazoneRadiusInMeter()

                        // Only counted while the booking status is delivery_in_progress. The
                        // record is filed under the current destination's id.
                        if (currentLocation.distanceTo(location) > fullDayRadius && bookingModel.status == "delivery_in_progress") {
                            // Save location tracking on local, then send to server by WM
                            val locationTracking = LocationTracking(
                                locationId = currentDestination.id!!,
                                type = LocationTrackingType.LOCATION_OUTSIDE_FULL_DAY_MEGAZONE_RADIUS,
                                bookingId = bookingModel.id.toString(),
                                latitude = currentLocation.latitude,
                                longitude = currentLocation.longitude,
                                time = Date(),
                                false
                            )

                            positionTrackingRepository.saveOnLocal(locationTracking).flatMapCompletable {
                                Completable.fromAction {
                                    if (it != -1L) {
                                        sendLocationTrackingToServer(locationTracking)
                                    }
                                }
                            }
                        } else {
                            Completable.complete()
                        }
                    } else {
                        Completable.complete()
                    }
                } ?: Completable.complete()
            } else {
                Completable.complete()
            }
        } else Completable.complete()
    }

    /**
     * True when any of the three arrival types is recorded, on the server or locally.
     */
    private fun isIhaTracked(
        locationId: String,
        locationTrackingList: List<PositionTracking>?
    ): Single<Boolean> {
        return isTracked(
            locationId,
            locationTrackingList,
            LocationTrackingType.LOCATION_HAVE_ARRIVED_AUTOMATIC,
            LocationTrackingType.LOCATION_HAVE_ARRIVED,
            LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED
        )
    }

    /**
     * True when LOCATION_AUTO_DEPART is recorded, on the server or locally.
     */
    private fun isAutoDepartTracked(
        locationId: String,
        locationTrackingList: List<PositionTracking>?
    ): Single<Boolean> {
        return isTracked(
            locationId,
            locationTrackingList,
            LocationTrackingType.LOCATION_AUTO_DEPART
        )
    }

    /**
     * Strict inequality. For example, arrival at 1000 with a 300000 buffer is still false at
     * 301000 and becomes true at 301001.
     */
    internal fun isAutoDepartBufferTimeTimeout(
        locationHaveArrivedTime: Long,
        bufferTime: Long,
        currentTime: Long
    ) = locationHaveArrivedTime + bufferTime < currentTime

    /**
     * Each update is subscribed on its own in fire-and-forget style, so the auto-depart
     * Completable does not wait for it or see its errors.
     */
    private fun handleBookingDataAfterAutoDepart(
        bookingId: String,
        locationId: String,
        isLastDestination: Boolean,
        allowReimbursement: Boolean
    ) {
        // At the last stop the cached booking is deleted only when no reimbursement is allowed,
        // and the stop's local location data is always deleted. At an earlier stop the location is
        // marked with a signature instead.
        if (isLastDestination) {
            if (!allowReimbursement) {
                bookingSQLiteHelper.getDeleteCachedBookingSingle(bookingId)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
            locationRepository.deleteLocationData(locationId)
                .subscribeOn(Schedulers.io())
                .subscribe()
        } else {
            bookingSQLiteHelper.makeLocationHasSignature(bookingId, locationId)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    /**
     * The record must already be saved locally before this is called. Every caller only calls it
     * after a save that did not return -1.
     */
    private fun sendLocationTrackingToServer(locationTracking: LocationTracking) {
        SendLocationTrackingWorker.startSendLocationTrackingWorker(context, locationTracking)
    }

    /**
     * Same pattern as informIhaWasTracked, but under its own Hawk key and with an
     * AutoDepartTrackingEvent. The entry keyed by locationId replaces any earlier one for that
     * location.
     */
    private fun informAutoDepartWasTracked(
        bookingId: String,
        locationId: String,
        locationTracking: LocationTracking
    ) {
        val mutableMap = Hawk.get<HashMap<String, TrackingNeedInform>>(
            "HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST",
            hashMapOf()
        )
        val trackingNeedToInform = TrackingNeedInform(
            bookingId = bookingId,
            locationId = locationId,
            timeTracked = locationTracking.time.time
        )
        mutableMap[locationId] = trackingNeedToInform
        Hawk.put("HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST", mutableMap)
        EventBus.getDefault().post(AutoDepartTrackingEvent(trackingNeedToInform))
    }

    /**
     * Records LOCATION_OUTSIDE_RADIUS for the stop the driver most recently left, once they are
     * beyond the arrival radius from it.
     */
    private fun trackingLocationOutside(
        bookingModel: BookingModel,
        currentLocation: Location
    ): Completable {
        val currentDestinationIndex = bookingModel.currentDestinationIndex
        // The stop checked is the one before the current index. For example, index 2 checks
        // locations[1], and index 0 checks nothing. With no current index the last stop is used,
        // as when every stop is done.
        val destination = when {
            currentDestinationIndex == null -> bookingModel.locations!!.last()
            currentDestinationIndex != 0 -> bookingModel.locations!![currentDestinationIndex - 1]
            else -> null
        }
        if (destination == null || isServerTracked(destination.positionTrackings, LocationTrackingType.LOCATION_OUTSIDE_RADIUS)) {
            return Completable.complete()
        }

        val dest = Location(CURRENT_DESTINATION).apply {
            latitude = destination.latitude
            longitude = destination.longitude
        }

        // Strictly beyond the radius; exactly at it does not count.
        return if (currentLocation.distanceTo(dest) > bookingModel.automatic_have_arrived_radius!!) {
            val tracking = LocationTracking(
                locationId = destination.id!!,
                type = LocationTrackingType.LOCATION_OUTSIDE_RADIUS,
                bookingId = bookingModel.id.toString(),
                latitude = currentLocation.latitude,
                longitude = currentLocation.longitude,
                time = Date(),
                false
            )

            positionTrackingRepository.saveOnLocal(tracking).flatMapCompletable {
                Completable.fromAction {
                    if (it != -1L) {
                        sendLocationTrackingToServer(tracking)
                    }
                }
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * Runs the full set of checks for several saver bookings at once, taken from the cache sorted
     * by pickup time.
     */
    internal fun getCacheSaverBookings(currentLocation: Location): Completable {
        // The limit is maxNumberSimultaneousSaver from Hawk, or 3 when that setting is missing,
        // times the global multiplier. With 3 and a multiplier of 2, at most 6 bookings are
        // checked.
        val numberOfSaver = (Hawk.get<SettingsBySectionTypeModel>("HAWK_SETTINGS_BY_SECTION_TYPE", null))?.maxNumberSimultaneousSaver?.toLong() ?: 3L
        return bookingSQLiteHelper.allCachedBookingSortByPickupTime
            .flatMapObservable { Observable.fromIterable(it) }
            .takeWhile { booking ->
                // Bookings are already sorted by pickup_time by query: getAllCachedBookingSortByPickupTime
                // Stop at the first booking that is not a saver booking.
                booking.vehicle_type?.isSaver == true
            }
            .take(numberOfSaver * LanlatixGlobal.multiplierOfSimultaneousSaverBooking)
            .flatMapCompletable { booking ->
                trackingAllTypeOfLocation(booking, currentLocation)
            }
    }

    /**
     * Runs all six checks for one booking and waits for each to finish before reporting.
     */
    internal fun trackingAllTypeOfLocation(
        booking: BookingModel,
        currentLocation: Location
    ): Completable {
        // The six arguments are built eagerly, so an exception thrown while building one (for
        // example from a !! on a null field) escapes this method. onErrorResumeNext does not see
        // it, and it surfaces in the calling Rx chain instead.
        return Completable.mergeArrayDelayError(
            trackingWaitingTime(booking, currentLocation),
            trackingLocationInside(booking, currentLocation),
            trackingAutoIha(booking, currentLocation),
            trackingLocationAutoDepart(booking, currentLocation),
            trackingLocationOutside(booking, currentLocation),
            trackingOutsideFullDayRadius(booking, currentLocation)
        ).onErrorResumeNext { throwable ->
            FirebaseAnalyticsHelper.trackingErrorEvent(
                throwable = throwable,
                bookingId = booking.id,
                locationId = booking.currentDestination?.id,
                description = "Get error when track data for location at LocationTrackingHelper.kt"
            )

            // mergeArrayDelayError lets the other checks finish before reporting a failure. One
            // error event is logged per booking and fix, then it completes, so a failing booking
            // never stops the others in getCacheSaverBookings.
            Completable.complete()
        }
    }
}
