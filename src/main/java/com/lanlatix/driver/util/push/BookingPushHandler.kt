/*
 * Turns incoming booking push messages into local state changes, local notifications and UI
 * signals for the signed-in driver. Most handlers first check the current DriverUserManager user,
 * usually requiring approveStatus "approved" and a driverId that matches the push. They then
 * update the booking repository, SQLite cache or upload store and post a notification through
 * LocalNotificationUtil. Finally they post the push model, sometimes with a rewritten event, on
 * the default EventBus so that open screens can react. When the app is in the background, handlers
 * instead set the reload-booking-list flag or start EditBookingForceDialogActivity with a Bundle
 * from the getBundleFor helpers. Major-change, add-to-load and acknowledge reviews are kept in
 * repository queues and shown one at a time by the showXPopupInQueue methods.
 */
package com.lanlatix.driver.util.push

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.EditBookingForceDialogActivity
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.di.getBookingRepositoryInstance
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.enums.EditBookingDialogType
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.EditBookingModel
import com.lanlatix.driver.model.PositionTracking
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.model.eventbus_event.UnverifyIhaTrackingEvent
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.location.LocationTrackingHelper
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.lanlatix.driver.util.upload_booking_data.BookingDataUpload
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Process-wide singleton. The five repository fields use Koin's lazy inject delegate, so each one
 * is resolved the first time it is read, not when the object is created.
 */
object BookingPushHandler : KoinComponent {
    val TAG: String = this::class.java.simpleName
    /**
     * Monitor used only inside onNewBookingAdded. It makes the "already known?" check and the
     * insert into AvailableBookingIdListManager one step, so concurrent pushes for the same id
     * cannot both pass as new.
     */
    private val objectLock = Any()

    private val bookingRepository: BookingRepository by inject()
    private val bookingDataUpload: BookingDataUpload by inject()
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject()
    private val locationRepository: LocationRepository by inject()
    private val positionTrackingRepository: PositionTrackingRepository by inject()

    /**
     * Handles a new or re-sent booking offer. It runs the driver and availability gates, then
     * de-duplicates by id under the lock, then notifies. It saves the booking locally when a full
     * model is supplied and always finishes with an EventBus post. isEnableCacheAfterPlayedSound
     * is passed unchanged to the notification call.
     */
    fun onNewBookingAdded(
        context: Context,
        bookingPushModel: BookingPushModel,
        bookingModel: BookingModel?,
        isFireBaseDataBase: Boolean,
        isEnableCacheAfterPlayedSound: Boolean = true
    ) {
        // Stops when there is no current driver or the driver is not approved.
        if (!isApprovedDriver(context)) {
            return
        }

        // A driver whose isAvailable is not true still receives bookings flagged as assign-driver
        // bookings. Every other kind is dropped for them.
        if (!driverCanReceivesNewBooking(context, bookingPushModel.isAssignDriverBooking)) {
            return
        }

        // -------------------------------- !!! -------------------------------
        // there is a case that check database and then save the booking to database
        // so the other thread can do the same to both, so it will have duplicate booking.
        // So, we use a lock here to make all checking and saving is atomic
        val isDuplicateBooking: Boolean
        synchronized(objectLock) {
            isDuplicateBooking = when {
                AvailableBookingIdListManager.isBookingExisted(context, bookingPushModel) -> {
                    true
                }
                else -> {
                    // The id is recorded before any notification is posted. That is why a second
                    // push with the same id sees isBookingExisted return true.
                    AvailableBookingIdListManager.addNewItemToCurrentBookingList(context, bookingPushModel.id)
                    false
                }
            }
        }
        // -------------------------------- !!! -------------------------------

        if (isDuplicateBooking
            && bookingPushModel.event != "booking_cs_finding_driver"
            && bookingPushModel.isPickupLater
            && !bookingPushModel.isSendToAllDrivers) {
            // A duplicate is dropped only when all three of these hold: it is a pick-up-later
            // booking, it is not sent to all drivers, and its event is not
            // booking_cs_finding_driver. For example, a repeated push for a send-to-all booking
            // still goes on to notify and post.
            return
        }
        // The notification is skipped only for a booking_locating_driver event whose id SharedPref
        // reports as already pushed. Every other event, including duplicates that got past the
        // check above, raises a notification.
        if (bookingPushModel.event != "booking_locating_driver"
            || !SharedPref.checkSmartBookingIdWasPushed(bookingPushModel.id)) {
            LocalNotificationUtil.addNewBookingComingNotification(context, bookingPushModel, bookingModel, isEnableCacheAfterPlayedSound)
        }
        // Without a full BookingModel nothing is stored locally, but the push is still posted
        // below.
        if (bookingModel != null) {
            saveBookingToLocal(context, bookingPushModel, bookingModel)
        }

        // Posted whether or not the booking was saved, so subscribers receive the push model
        // itself.
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Routes the booking to the assign-driver store or the uberized store. It gets the repository
     * from getBookingRepositoryInstance() rather than the injected field. Only the uberized path
     * also reports to the server that the driver received the booking.
     */
    private fun saveBookingToLocal(context: Context, bookingPushModel: BookingPushModel, bookingModel: BookingModel) {
        val bookingRepositoryInstance = getBookingRepositoryInstance()
        if (bookingPushModel.isAssignDriverBooking) {
            bookingRepositoryInstance.saveNewAssignBooking(bookingModel)
        } else {
            bookingRepositoryInstance.saveUberizedBooking(bookingModel)
            //Call API to track a booking
            BookingApi.trackingDriverReceivedBooking(context, bookingPushModel.id.toString())
        }
    }

    /**
     * Handles the driver accepting a booking. It requires an approved driver with at least one
     * vehicle. Fleet-partner drivers first fetch the booking details and cache them, so the UI is
     * told only after the SQLite cache holds the booking.
     */
    fun onDriverAcceptBooking(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if (driverModel.approveStatus != "approved") {
            return
        }
        if (driverModel.vehicles == null || driverModel.vehicles!!.isEmpty()) {
            return
        }
        // While in the background no screen hears the EventBus post, so the booking list is marked
        // to reload when the app returns.
        if (Foreground.get().isBackground) {
            DriverUserManager.setNeedReloadBookingList(true)
        }

        LocalNotificationUtil.addDriverAcceptBookingNotification(context, bookingPushModel, null)

        if (driverModel.fleetPartnerId.isNullOrEmpty()) {
            EventBus.getDefault().post(bookingPushModel)
        } else {
            // The details are fetched and cached on the io scheduler, then the post happens on the
            // main thread. doOnEvent runs on both success and error, so the post is made even if
            // the fetch or the cache write fails.
            bookingRepository.getBookingDetails(bookingPushModel.bookingId.toString())
                    .subscribeOn(Schedulers.io())
                    .flatMap { booking -> bookingSQLiteHelper.getSaveCachedBookingSingle(booking) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _ ->
                        EventBus.getDefault().post(bookingPushModel)
                    }
                    .subscribe()
        }
    }

    /**
     * Handles withdrawal of an offered booking. It forgets the id, removes the stored booking and
     * its notification, then may show the next queued major-change review.
     */
    fun onNewBookingRemoved(context: Context, bookingPushModel: BookingPushModel) {
        if (!isApprovedDriver(context)) {
            return
        }

        // Once removed, a later push with this id counts as new in onNewBookingAdded and is
        // ignored by onNewBookingUpdated.
        AvailableBookingIdListManager.removeItemFromCurrentBookingList(context, bookingPushModel)

        // The uberized flag is checked first, so a push with both flags set removes only the
        // uberized entry.
        if (bookingPushModel.isUberizedBooking) {
            bookingPushModel.id?.let { bookingRepository.removeUberizedBooking(it) }
        } else if (bookingPushModel.isAssignDriverBooking) {
            bookingPushModel.id?.let { bookingRepository.removeAssignBooking(it) }
        }

        // The event is rewritten before posting, so subscribers always see "delete" whatever event
        // arrived.
        bookingPushModel.event = "delete"
        LocalNotificationUtil.removeNewBookingNotification(context, bookingPushModel.isUberizedBooking, bookingPushModel.isAssignDriverBooking, bookingPushModel.id)

        // Removing an offer can free the way for a waiting major-change popup, so the queue is
        // checked again here.
        if (bookingPushModel.isUberizedBooking || bookingPushModel.isAssignDriverBooking) {
            showMajorPopupInQueue(context)
        }
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Applies only to bookings still in the available-id list. Updates for unknown or removed ids
     * are ignored, and the event is rewritten to "booking_updated" before posting.
     */
    fun onNewBookingUpdated(context: Context, bookingPushModel: BookingPushModel) {
        if (!isApprovedDriver(context)) {
            return
        }

        if (!AvailableBookingIdListManager.isBookingExisted(context, bookingPushModel)) {
            return
        }

        bookingPushModel.event = "booking_updated"
        LocalNotificationUtil.removeNewBookingNotification(context, bookingPushModel.isUberizedBooking, bookingPushModel.isAssignDriverBooking, bookingPushModel.id)
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Handles a booking cancelled for this driver. Fleet-partner drivers use the acknowledge queue
     * and everyone else uses the major-change queue, and both paths delete the booking's uploaded
     * data.
     */
    fun onBookingCancelled(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1)) {
            return
        }

        // For changed_driver_by_fleet and changed_driver_by_cs, the driverId only needs to be
        // non-empty, not equal to the current driver. For example, with driverId "12", event
        // changed_driver_by_cs and current driver 7, handling continues.
        if (bookingPushModel.event != "changed_driver_by_fleet" &&
            bookingPushModel.event != "changed_driver_by_cs" &&
            bookingPushModel.driverId != driverModel.id.toString()) {
            return
        }

        if (Foreground.get().isBackground) {
            DriverUserManager.setNeedReloadBookingList(true)
        }
        // Any non-empty fleetPartnerId takes the acknowledge queue
        // instead of the major-change queue.
        if (!driverModel.fleetPartnerId.isNullOrEmpty()) {
            bookingPushModel.bookingId?.let { bookingRepository.removeAcknowledgeBooking(it) }
            showAcknowledgePopupInQueue(context)
        } else {
            bookingPushModel.bookingId?.let { bookingRepository.removeBookingHasChanged(it) }
            showMajorPopupInQueue(context)
        }

        // Fire-and-forget on the io scheduler. The notification and EventBus post below do not
        // wait for it.
        bookingPushModel.bookingId?.let {
            bookingDataUpload.removeBookingAndItsData(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }
        LocalNotificationUtil.addBookingCancelledNotification(context, bookingPushModel)

        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Like onBookingCancelled, but the driverId must always match and no review queue is touched.
     * It only clears the booking's data, notifies and posts.
     */
    fun onBookingCancelledWithoutAction(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1
                || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        if (Foreground.get().isBackground) {
            DriverUserManager.setNeedReloadBookingList(true)
        }

        bookingPushModel.bookingId?.let {
            bookingDataUpload.removeBookingAndItsData(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }
        LocalNotificationUtil.addBookingCancelledWithoutActionNotification(context, bookingPushModel)
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Minor changes store nothing. They only notify and post for the matching approved driver.
     */
    fun onBookingHasMinorChanged(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1
                || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        LocalNotificationUtil.addBookingHasMinorChangedNotification(context, bookingPushModel)
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Major changes are stored as an EditBookingModel in the changed-booking queue before anything
     * is shown. Because of that, the popup can also be replayed later by showMajorPopupInQueue.
     */
    fun onBookingHasMajorChanged(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1
                || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        val model = EditBookingModel(bookingPushModel.bookingId, bookingPushModel.bookingCode, bookingPushModel.reviewChangesTimeoutAt)
        bookingRepository.saveBookingHasChanged(model)
        LocalNotificationUtil.addBookingHasMajorChangedNotification(context, bookingPushModel)

        if (Foreground.get().isBackground) {
            // With a null bookingId the model is still saved, but no dialog is started here.
            if (bookingPushModel.bookingId != null) {
                if (EditBookingHelper.canShowMajorChangesPopup(bookingPushModel.bookingId!!)) {
                    // Started only when EditBookingHelper allows a major-changes popup for this
                    // id. In the foreground the post below lets the open screen decide instead.
                    showEditBookingForceDialog(context, getBundleForMajorBooking(context, model))
                }
            }
        } else {
            EventBus.getDefault().post(bookingPushModel)
        }
    }

    /**
     * Forwarded without any driver checks or storage.
     */
    fun onDeclineBookingAddToLoad(bookingPushModel: BookingPushModel) {
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Queues an add-to-load review for the matching approved driver and notifies. In the
     * background it may start the review dialog, otherwise it posts for the open screen.
     */
    fun onBookingHasReviewChangedAddToLoad(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1
                || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        bookingRepository.saveBookingAddToLoad(bookingPushModel)
        LocalNotificationUtil.addBookingHasReviewChangeAddToLoadNotification(context, bookingPushModel)
        if (Foreground.get().isBackground) {
            val canShowReviewChangesForAddToLoad = EditBookingHelper.canShowAddToLoadReviewChangesPopup(bookingPushModel.bookingId.toString())
            // The null check comes after the helper call, so a null id never opens a dialog even
            // if the helper returns true.
            if (bookingPushModel.bookingId != null && canShowReviewChangesForAddToLoad) {
                // This helper starts the activity only below Android Q, so on newer versions the
                // background path stops at the notification and saved queue entry.
                showMatchingBookingForceDialog(context, getBundleForAddToLoadBooking(context, bookingPushModel), bookingPushModel)
            }
        } else {
            EventBus.getDefault().post(bookingPushModel)
        }
    }

    /**
     * Handles expiry of a review window. It drops the booking from the changed queue and deletes
     * its data, then moves to the next queued major change. It does not post the incoming push
     * itself.
     */
    fun onBookingReviewTimeout(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId) ||
                        driverModel.id == -1 || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        if (Foreground.get().isBackground) {
            DriverUserManager.setNeedReloadBookingList(true)
        }

        bookingPushModel.bookingId?.let {
            bookingRepository.removeBookingHasChanged(it)
            bookingDataUpload.removeBookingAndItsData(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }
        LocalNotificationUtil.addBookingCancelledWithoutActionNotification(context, bookingPushModel)
        // In the foreground this results in a booking_event_review_major_changes_finished post
        // rather than a dialog.
        showMajorPopupInQueue(context)
    }

    /**
     * Shows the earliest queued major change. It does not remove that entry. In this object,
     * entries leave the queue only through removeBookingHasChanged in onBookingCancelled and
     * onBookingReviewTimeout.
     */
    fun showMajorPopupInQueue(context: Context) {
        if (Foreground.get().isBackground) {
            // In the background a dialog is started only when
            // EditBookingHelper.canIgnoreUberizedAndAssignBooking() returns true and the queue is
            // not empty.
            if (EditBookingHelper.canIgnoreUberizedAndAssignBooking()) {
                val model: EditBookingModel? = bookingRepository.getEarliestBookingHasChanged()
                if (model != null) {
                    showEditBookingForceDialog(context, getBundleForMajorBooking(context, model))
                }
            }
        } else {
            // In the foreground no dialog is opened. Instead a fresh BookingPushModel carrying
            // only the finished event tells open screens to continue.
            val bookingPushModel = BookingPushModel()
            bookingPushModel.event = "booking_event_review_major_changes_finished"
            EventBus.getDefault().post(bookingPushModel)
        }
    }

    /**
     * Same flow as showMajorPopupInQueue, but it reads the add-to-load queue and posts
     * booking_event_review_add_to_load_finished in the foreground.
     */
    fun showAddToLoadPopupInQueue(context: Context) {
        if (Foreground.get().isBackground) {
            if (EditBookingHelper.canIgnoreUberizedAndAssignBooking()) {
                val pushModel: BookingPushModel? = bookingRepository.getEarliestBookingAddToLoad()
                if (pushModel != null) {
                    showMatchingBookingForceDialog(context, getBundleForAddToLoadBooking(context, pushModel), pushModel)
                }
            }
        } else {
            val bookingPushModel = BookingPushModel()
            bookingPushModel.event = "booking_event_review_add_to_load_finished"
            EventBus.getDefault().post(bookingPushModel)
        }
    }

    /**
     * Starts the review activity only when SDK_INT is below Q. On Q and later it does nothing.
     */
    private fun showMatchingBookingForceDialog(context: Context, extras: Bundle, bookingPushModel: BookingPushModel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val intent = Intent(context, EditBookingForceDialogActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.putExtras(extras)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Starts the review activity with no version check. NEW_TASK is required to start an activity
     * from a non-Activity context. CLEAR_TOP reuses an existing instance by finishing the
     * activities above it.
     */
    private fun showEditBookingForceDialog(context: Context, extras: Bundle) {
        val intent = Intent(context, EditBookingForceDialogActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.putExtras(extras)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Builds extras for an add-to-load review. Unlike the major-change bundle,
     * BOOKING_TAKE_BOOKING is false and the whole push model is attached as a parcelable.
     */
    private fun getBundleForAddToLoadBooking(context: Context, bookingPushModel: BookingPushModel): Bundle {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", false)
        bundle.putParcelable("BOOKING_PUSH_MODEL", bookingPushModel)
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        // Any non-empty fleetPartnerId switches the dialog to history mode and turns the detail
        // flag off, overwriting the defaults set above.
        if (driverModel != null && !TextUtils.isEmpty(driverModel.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        bundle.putSerializable("BUNDLE_EDIT_BOOKING_TYPE", EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW)
        // The timeout is multiplied by 1000 into a long, so 90 becomes 90000. The multiplier is
        // long, so large values do not overflow Int arithmetic.
        bundle.putLong("BUNDLE_TIME_OUT", bookingPushModel.acceptMatchingTimeoutAt * 1000L)
        return bundle
    }

    /**
     * Builds extras for a major-change review. BOOKING_TAKE_BOOKING is true, the fleet-partner
     * override matches the add-to-load bundle, and reviewChangesTimeoutAt is scaled by 1000.
     */
    private fun getBundleForMajorBooking(context: Context, editBooking: EditBookingModel): Bundle {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", editBooking.bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        if (driverModel != null && !TextUtils.isEmpty(driverModel.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        bundle.putSerializable("BUNDLE_EDIT_BOOKING_TYPE", EditBookingDialogType.TYPE_MAJOR_CHANGE)
        bundle.putLong("BUNDLE_TIME_OUT", editBooking.reviewChangesTimeoutAt * 1000L)
        return bundle
    }

    /**
     * Stores an acknowledge request in its own queue and notifies. In the background the dialog is
     * started with no canShow check, unlike the major and add-to-load paths.
     */
    fun onReceiveAcknowledgeDialog(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1
                || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        // acknowledgeTimeoutAt fills the third constructor slot, where major changes put
        // reviewChangesTimeoutAt. getBundleForAcknowledgeBooking reads reviewChangesTimeoutAt for
        // its timeout.
        val model = EditBookingModel(bookingPushModel.bookingId, bookingPushModel.bookingCode, bookingPushModel.acknowledgeTimeoutAt)
        bookingRepository.saveAcknowledgeBooking(model)
        LocalNotificationUtil.addAcknowledgeNotification(context, bookingPushModel)
        if (Foreground.get().isBackground) {
            showEditBookingForceDialog(context, getBundleForAcknowledgeBooking(model))
        } else {
            EventBus.getDefault().post(bookingPushModel)
        }
    }

    /**
     * Shows the earliest queued acknowledge request in the background with no helper check. In the
     * foreground it posts booking_event_review_acknowledgment_finished.
     */
    fun showAcknowledgePopupInQueue(context: Context) {
        if (Foreground.get().isBackground) {
            val model: EditBookingModel? = bookingRepository.getEarliestAcknowledgeBooking()
            model?.let {
                showEditBookingForceDialog(context, getBundleForAcknowledgeBooking(it))
            }
        } else {
            val bookingPushModel = BookingPushModel()
            bookingPushModel.event = "booking_event_review_acknowledgment_finished"
            EventBus.getDefault().post(bookingPushModel)
        }
    }

    /**
     * Always uses history mode and sets the acknowledge flag, whatever the driver's
     * fleetPartnerId.
     */
    private fun getBundleForAcknowledgeBooking(editBooking: EditBookingModel): Bundle {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        bundle.putString("com.lanlatix.driver.booking_id", editBooking.bookingId)
        bundle.putBoolean("BUNDLE_BOOKING_HAS_ACKNOWLEDGE_REQUEST", true)
        bundle.putSerializable("BUNDLE_EDIT_BOOKING_TYPE", EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST)
        bundle.putLong("BUNDLE_TIME_OUT", editBooking.reviewChangesTimeoutAt * 1000L)
        return bundle
    }

    /**
     * Only notifies and posts, for the matching approved driver.
     */
    fun onCustomerPayCancelFine(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId) ||
                        driverModel.id == -1 || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }

        LocalNotificationUtil.addCustomerCancelFineNotification(context, bookingPushModel)

        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Marks a booking completed. It rewrites the event, deletes the cached booking in the
     * background, and removes the per-booking Hawk key built from the booking id.
     */
    fun onBookingCompleted(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1
                || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }
        bookingPushModel.event = "booking_delivery_completed"

        if (Foreground.get().isBackground) {
            DriverUserManager.setNeedReloadBookingList(true)
        }
        bookingPushModel.bookingId?.let {
            bookingSQLiteHelper.getDeleteCachedBookingSingle(it).subscribeOn(Schedulers.io()).subscribe()
            Hawk.delete("com.lanlatix.driver.PREFS_PATH_REIMBURSEMENTS_SENT_$it")
        }
        LocalNotificationUtil.addBookingCompletedNotification(context, bookingPushModel)
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Same steps as onBookingCompleted with event pod_tracking_verified and the completed
     * notification, but the reimbursement Hawk key is left in place.
     */
    fun onPODVerified(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if ((driverModel.approveStatus != "approved" || TextUtils.isEmpty(bookingPushModel.driverId)
                || driverModel.id == -1 || bookingPushModel.driverId != driverModel.id.toString())) {
            return
        }
        bookingPushModel.event = "pod_tracking_verified"

        if (Foreground.get().isBackground) {
            DriverUserManager.setNeedReloadBookingList(true)
        }
        bookingPushModel.bookingId?.let {
            bookingSQLiteHelper.getDeleteCachedBookingSingle(it)
                    .subscribeOn(Schedulers.io()).subscribe()
        }
        LocalNotificationUtil.addBookingCompletedNotification(context, bookingPushModel)
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Records a location as arrived but unverified. It runs without any driver check and stops
     * silently when arrivedAtInfo is missing.
     */
    fun onBookingMarkUnverified(context: Context, bookingPushModel: BookingPushModel) {
        val arrivedAtInfo = bookingPushModel.arrivedAtInfo
        if (arrivedAtInfo == null) return

        val timeISO = TimestampUtils.getIsoTime(context, arrivedAtInfo.arrivedAt)
        // arrivedAt is in seconds, so it is multiplied by 1000 for Date. For example, 60 becomes
        // Date(60000).
        val positionTracking = PositionTracking(
                arrivedAtInfo.locationId,
                null,
                arrivedAtInfo.latitude,
                arrivedAtInfo.longitude,
                Date(arrivedAtInfo.arrivedAt * 1000L),
                LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED.value
        )

        // Writes the arrival time, coordinates and the single tracking point into the SQLite
        // cache. Errors go to the empty handler and are ignored.
        bookingSQLiteHelper.updateArrivedData(bookingPushModel.bookingId.toString(),
                arrivedAtInfo.locationId.toString(), timeISO,
                arrivedAtInfo.latitude, arrivedAtInfo.longitude,
                listOf(positionTracking))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when {
                        Foreground.get().isBackground -> {
                            // In the background no screen can receive the event, so the location
                            // id is kept in Hawk for a screen to read later.
                            Hawk.put("HAWK_CS_MARK_LOCATION_UNVERIFY", positionTracking.locationId.toString())
                        }
                        else -> {
                            EventBus.getDefault().post(UnverifyIhaTrackingEvent(positionTracking))
                        }
                    }
                }, {})
    }

    /**
     * Reacts to a support-side location change. It fetches fresh details and, only for the
     * statuses driver_accept_booking or delivery_in_progress, clears tracking data for moved
     * locations. It then caches the new booking and signals the UI.
     */
    fun onCsChangeLocation(context: Context, bookingPushModel: BookingPushModel) {
        val bookingId = bookingPushModel.bookingId ?: return
        BookingApi.getBookingDetailsNew(context, bookingId, null,
                onSuccess = { newBooking ->
                    if (newBooking != null && (newBooking.status == "driver_accept_booking" || newBooking.status == "delivery_in_progress")) {
                        // If no cached booking exists, the Maybe is empty. flatMapCompletable then
                        // completes without comparing, and the new booking is still saved by
                        // andThen.
                        bookingSQLiteHelper.getCachedBookingMaybe(bookingId)
                                .flatMapCompletable { oldBooking ->
                                    val changedLocationIds = newBooking.locations?.filter { newLocation ->
                                        oldBooking.locations!!.any { oldLocation ->
                                            newLocation.id == oldLocation.id && (newLocation.latitude != oldLocation.latitude || newLocation.longitude != oldLocation.longitude)
                                        }
                                    }
                                    when {
                                        // changedLocationIds holds location objects, not ids. A
                                        // location is kept when the same id exists in the old
                                        // booking with a different latitude or longitude. For
                                        // example, id 5 moving from (1.0, 2.0) to (1.0, 2.5) is
                                        // kept, while a new id 6 is not.
                                        changedLocationIds.isNullOrEmpty() -> {
                                            Completable.complete()
                                        }
                                        else -> {
                                            // For each moved location, its position-tracking rows
                                            // and its arrived data are deleted together.
                                            // flatMapCompletable runs these deletions
                                            // concurrently.
                                            Observable.fromIterable(changedLocationIds)
                                                    .flatMapCompletable { location ->
                                                        positionTrackingRepository.delete(location.id!!)
                                                                .mergeWith(locationRepository.removeArrivedData(location.id!!))
                                                    }
                                        }
                                    }
                                }
                                .andThen(bookingSQLiteHelper.getSaveCachedBookingSingle(newBooking))
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    DriverUserManager.setNeedReloadBookingList(true)
                                    // The booking id is kept in Hawk alongside the reload flag,
                                    // and the new booking travels in the BaseEvent.
                                    Hawk.put("HAWK_CS_CHANGE_BOOKING_DATA", bookingId)
                                    EventBus.getDefault().post(BaseEvent("EVENT_CS_CHANGE_LOCATION", newBooking))
                                    //Handle auto IHA
                                    checkAutoIhaAfterCsChangeLocation(context)
                                }, { error -> error.printStackTrace() })
                    }
                })
    }

    /**
     * Requests a location update and passes every non-null fix to the Koin-provided
     * LocationTrackingHelper with true as the second argument.
     */
    private fun checkAutoIhaAfterCsChangeLocation(context: Context) {
        LocationHelper(context).requestLocationUpdate(false, object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                if (location != null) {
                    val locationHelper: LocationTrackingHelper = getKoin().get()
                    locationHelper.onNewLocation(location, true)
                }
            }
        })
    }

    /**
     * False when there is no current driver. Otherwise true only for approveStatus "approved".
     */
    private fun isApprovedDriver(context: Context): Boolean {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return false
        return driverModel.approveStatus == "approved"
    }

    /**
     * True for an assign-driver booking whenever a driver exists. For other bookings isAvailable
     * must be exactly true, so null counts as unavailable.
     */
    private fun driverCanReceivesNewBooking(context: Context, isAssignBooking: Boolean): Boolean {
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        return driverModel != null && (driverModel.isAvailable == true || isAssignBooking)
    }

    /**
     * Fetches the booking by the push's id and shows a POD-submit notification on success. No
     * driver check is made, and a null id returns at once.
     */
    fun onGoToSubmitPOD(context: Context, bookingPushModel: BookingPushModel) {
        if (bookingPushModel.id == null) return
        BookingApi.getBookingDetailsNew(context, bookingPushModel.id!!, null, onSuccess = { bookingModel ->
            if (bookingModel != null) {
                LocalNotificationUtil.addBookingWaitingPODSubmit(context, bookingPushModel, bookingModel)
            }
        }, onFailure = { errorModel ->
            when (errorModel.code) {
                // 503 shows the server-maintenance info dialog.
                503 -> {
                    CommonDialog.showInfoDialog(context, R.drawable.ic_sv_maintenance, context.getString(R.string.message_title_server_mantenance), context.getString(R.string.message_content_server_mantenance))
                }
                4004 -> {
                    // 4004 shows errorModel.error in a confirmation dialog whose confirm action
                    // opens the system Settings screen.
                    LanlatixCustomAlertDialog.getConfirmationDialog(context, "", errorModel.error, { dialog: LanlatixCustomAlertDialog ->
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        context.startActivity(intent)
                    }).show()
                }
                else -> {
                    // Any other code shows errorModel.error in a plain alert.
                    LanlatixCustomAlertDialog.getAlertDialog(context, "", errorModel.error, 0, null).show()
                }
            }
        })
    }

    /**
     * Handles the driver being replaced by support. Only the named driver's device acts. It
     * deletes the booking's data, then on the main thread either flags a reload or posts, after
     * success or error alike.
     */
    fun onBookingCanceledCausedByCsChangesDriver(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if (driverModel.id.toString() != bookingPushModel.driverId) return

        bookingDataUpload.removeBookingAndItsData(bookingPushModel.bookingId.toString())//Remove cache when booking cancelled
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnEvent {
                    when {
                        Foreground.get().isBackground -> {
                            DriverUserManager.setNeedReloadBookingList(true)
                        }
                        else -> {
                            EventBus.getDefault().post(bookingPushModel)
                        }
                    }
                }.subscribe()
    }

    /**
     * Handles support assigning a booking to this driver. It notifies first, then fetches the
     * details, records the acceptance for tracking and caches the booking before the UI is told.
     */
    fun onCsAssignBooking(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel: DriverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        if (driverModel.id.toString() != bookingPushModel.driverId) return

        LocalNotificationUtil.notifyCsAssignBooking(context, bookingPushModel)

        bookingRepository.getBookingDetails(bookingPushModel.bookingId.toString())
                .subscribeOn(Schedulers.io())
                .flatMap { booking ->
                    // track the accepted booking
                    DataTrackingHelper.trackDriverAcceptBooking(context, TimestampUtils.getDate(booking.pickup_time *  1000), booking.tippingAmount)
                    // pickup_time is in seconds and is multiplied by 1000 for the tracking date.
                    // The cache save must finish before doOnEvent, which runs on success or error.
                    bookingSQLiteHelper.getSaveCachedBookingSingle(booking)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ ->
                    if (Foreground.get().isBackground) {
                        // In the background the list reloads when the app returns. In the
                        // foreground the post lets the open screen refresh at once.
                        DriverUserManager.setNeedReloadBookingList(true)
                    } else {
                        EventBus.getDefault().post(bookingPushModel)
                    }
                }
                .subscribe()
    }
}
