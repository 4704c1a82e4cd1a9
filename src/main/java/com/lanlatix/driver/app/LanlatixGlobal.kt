/*
 * Holds app-wide driver state in one singleton: plain in-memory fields with paired getters and
 * setters, and small values kept in SharedPreferences. Each persisted value gets its own private
 * preference file whose name equals its key, and each save/get pair shares that name. In-memory
 * fields last only while the process runs and start from their initializers on each launch. The
 * country code is resolved from three places in turn: the current driver model, the in-memory
 * field, and a backup in SharedPref. The high-priority booking is stored only as an ID and turned
 * into a cached booking through a BookingSQLiteHelper resolved from Koin.
 */
package com.lanlatix.driver.app

import android.content.Context
import android.text.TextUtils
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.apiresult.VehicleTypeModel
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.extensions.StringUtils
import io.reactivex.Maybe
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implements KoinComponent so getBookingHighPriority can resolve BookingSQLiteHelper with get()
 * without having it passed in.
 */
object LanlatixGlobal : KoinComponent {

    @JvmField var tmp_Access_token: String = ""
    fun getTmp_Access_token(): String {
        return tmp_Access_token
    }

    fun setTmp_Access_token(tmp_Access_token: String) {
        this.tmp_Access_token = tmp_Access_token
    }

    /**
     * Plain in-memory value that getCountry_code(context) consults second. It is separate from
     * driver_country_code, which that lookup never reads.
     */
    @JvmField var country_code: String = ""
    fun getCountry_code(): String {
        return country_code
    }

    /**
     * Updates only memory. Unlike setCountry_code(context, countryCode), it writes no backup, so
     * the value is gone after a restart.
     */
    fun setCountry_code(country_code: String) {
        this.country_code = country_code
    }

    /**
     * Kept apart from country_code, and setDriver_country_code writes only this field.
     */
    @JvmField var driver_country_code: String = ""
    fun getDriver_country_code(): String {
        return driver_country_code
    }

    fun setDriver_country_code(country_code: String) {
        this.driver_country_code = country_code
    }

    /**
     * Private, so Kotlin generates no accessor for it, and the explicit isDriverGoing() and
     * setDriverGoing() are the only way in.
     */
    private var isDriverGoing: Boolean = false
    fun isDriverGoing(): Boolean {
        return isDriverGoing
    }

    fun setDriverGoing(isDriverGoing: Boolean) {
        this.isDriverGoing = isDriverGoing
    }

    /**
     * Starts true, while isShowingNetworkDialog below starts false; the two flags are independent
     * and nothing here links them.
     */
    @JvmField var isShowDialogNetWork: Boolean = true
    fun isShowDialogNetWork(): Boolean {
        return isShowDialogNetWork
    }

    fun setShowDialogNetWork(isShowNetWork: Boolean) {
        this.isShowDialogNetWork = isShowNetWork
    }

    /**
     * Null until a caller sets it; readers must handle null.
     */
    @JvmField var vehicleTypeGlobalModel: VehicleTypeModel? = null
    fun getVehicleTypeGlobalModel(): VehicleTypeModel? {
        return vehicleTypeGlobalModel
    }

    fun setVehicleTypeGlobalModel(vehicleTypeGlobalModel: VehicleTypeModel?) {
        this.vehicleTypeGlobalModel = vehicleTypeGlobalModel
    }

    @JvmField var isShowingNetworkDialog: Boolean = false
    fun isShowingNetworkDialog(): Boolean {
        return isShowingNetworkDialog
    }

    fun setShowingNetworkDialog(isShowingNetworkDialog: Boolean) {
        this.isShowingNetworkDialog = isShowingNetworkDialog
    }

    /**
     * Private and nullable, so null until setPoliciesPopup is called.
     */
    private var policiesPopup: PopupEyePopups? = null

    fun getPoliciesPopup(): PopupEyePopups? {
        return policiesPopup
    }

    fun setPoliciesPopup(policiesPopup: PopupEyePopups?) {
        this@LanlatixGlobal.policiesPopup = policiesPopup
    }

    /**
     * The getter returns this same map instance, not a copy, so a caller that mutates it changes
     * the shared state. The setter swaps in the caller's map by reference.
     */
    @JvmField var actionReasonMap: HashMap<Int, List<ActionReason>> = hashMapOf()

    fun getActionReasonMap(): HashMap<Int, List<ActionReason>> {
        return actionReasonMap
    }

    fun setActionReasonMap(actionReasonMap: HashMap<Int, List<ActionReason>>) {
        this@LanlatixGlobal.actionReasonMap = actionReasonMap
    }

    /**
     * Same sharing rules as actionReasonMap: the getter hands out the live map and the setter
     * keeps the caller's instance.
     */
    @JvmField var actionReUploadSignatureReasonMap: HashMap<Int, List<ActionReason>> = hashMapOf()
    fun getActionReUploadSignatureReasonMap(): HashMap<Int, List<ActionReason>> {
        return actionReUploadSignatureReasonMap
    }

    fun setActionReUploadSignatureReasonMap(actionReasonMap: HashMap<Int, List<ActionReason>>) {
        this@LanlatixGlobal.actionReUploadSignatureReasonMap = actionReasonMap
    }

    /**
     * Same sharing rules as actionReasonMap: the getter hands out the live map and the setter
     * keeps the caller's instance.
     */
    @JvmField var actionDeliveryDeclinedReasonMap: HashMap<Int, List<ActionReason>> = hashMapOf()
    fun getActionDeliveryDeclinedReasonMap(): HashMap<Int, List<ActionReason>> {
        return actionDeliveryDeclinedReasonMap
    }

    fun setActionDeliveryDeclinedReasonMap(actionReasonMap: HashMap<Int, List<ActionReason>>) {
        this@LanlatixGlobal.actionDeliveryDeclinedReasonMap = actionReasonMap
    }

    /**
     * Starts at 0 and holds whatever value the setter receives; no check is made here.
     */
    @JvmField var cacheGetIconsTime: Long = 0

    fun getCacheGetIconsTime(): Long {
        return cacheGetIconsTime
    }

    fun setCacheGetIconsTime(currentTime: Long) {
        this@LanlatixGlobal.cacheGetIconsTime = currentTime
    }

    /**
     * Starts at 0 and is set only through the setter or direct field access; this object never
     * updates it.
     */
    @JvmField var cacheGetPickupDistanceTime: Long = 0

    fun getCacheGetPickupDistanceTime(): Long {
        return cacheGetPickupDistanceTime
    }

    fun setCacheGetPickupDistanceTime(time: Long) {
        this@LanlatixGlobal.cacheGetPickupDistanceTime = time
    }

    @JvmField var needToReloadDriverEarningNet: Boolean = false // default is reloaded

    fun getNeedToReloadDriverEarningNet(): Boolean {
        return needToReloadDriverEarningNet
    }

    fun setNeedToReloadDriverEarningNet(needToReload: Boolean) {
        needToReloadDriverEarningNet = needToReload
    }


    /**
     * Defaults to true, so the booking ID counts as shown until a caller turns it off.
     */
    @JvmField var showBookingId: Boolean = true
    fun getShowBookingId(): Boolean {
        return showBookingId
    }

    fun setShowBookingId(show: Boolean) {
        showBookingId = show
    }

    /**
     * Starts at 0 until set; this object stores it without validating it.
     */
    @JvmField var autoRefreshBufferTime: Long = 0

    fun getAutoRefreshBufferTime(): Long {
        return autoRefreshBufferTime
    }

    fun setAutoRefreshBufferTime(time: Long) {
        this@LanlatixGlobal.autoRefreshBufferTime = time
    }

    /**
     * Defaults to 1 rather than 0. A caller that multiplies by it gets the unchanged value until a
     * real multiplier is set.
     */
    @JvmField var multiplierOfSimultaneousSaverBooking: Long = 1
    fun getMultiplierOfSimultaneousSaverBooking(): Long {
        return multiplierOfSimultaneousSaverBooking
    }

    fun setMultiplierOfSimultaneousSaverBooking(multiplier: Long) {
        multiplierOfSimultaneousSaverBooking = multiplier
    }


    @JvmField var isSmartBookingPrioritized: Boolean = false
    fun isSmartBookingPrioritized(): Boolean {
        return isSmartBookingPrioritized
    }

    fun setSmartBookingPrioritized(show: Boolean) {
        isSmartBookingPrioritized = show
    }

    /**
     * Defaults to false until a caller enables it.
     */
    @JvmField var enableAWSAmplifyAnalytics: Boolean = false
    fun getEnableAWSAmplifyAnalytics(): Boolean {
        return enableAWSAmplifyAnalytics
    }

    fun setEnableAWSAmplifyAnalytics(isEnable: Boolean) {
        enableAWSAmplifyAnalytics = isEnable
    }

    /**
     * Defaults to 15; the setter stores any value unchecked, including zero or negative.
     */
    @JvmField var awsTrackingTimeInterval: Long = 15
    fun getAwsTrackingTimeInterval(): Long {
        return awsTrackingTimeInterval
    }

    fun setAwsTrackingTimeInterval(duration: Long) {
        awsTrackingTimeInterval = duration
    }

    /**
     * Starts as an empty list, and the setter keeps the caller's list reference.
     */
    @JvmField var newRequestScreenEventTrackingKeys: List<String> = emptyList()
    fun getNewRequestScreenEventTrackingKeys(): List<String> {
        return newRequestScreenEventTrackingKeys
    }

    fun setNewRequestScreenEventTrackingKeys(keys: List<String>) {
        newRequestScreenEventTrackingKeys = keys
    }

    /**
     * Private and nullable, so null means no accuracy has been set.
     */
    private var accuracy: Double? = null

    fun getAccuracy(): Double? {
        return accuracy
    }

    fun setAccuracy(accuracy: Double?) {
        this.accuracy = accuracy
    }

    @JvmField var currentStrikes: Int = 0

    fun setCurrentStrikes(strikes: Int) {
        this.currentStrikes = strikes
    }

    /**
     * Caps the count at totalStrike. With currentStrikes 5 and totalStrike 3 it returns 3, and
     * while totalStrike is still its default 0, any positive count returns 0. Negative counts are
     * not raised and pass through.
     */
    fun getCurrentStrikes(): Int {
        return if (currentStrikes > totalStrike) totalStrike else currentStrikes
    }

    @JvmField var totalStrike: Int = 0

    fun getTotalStrike(): Int {
        return totalStrike
    }

    fun setTotalStrike(strike: Int) {
        this.totalStrike = strike
    }

    /**
     * Starts empty and is stored exactly as given.
     */
    @JvmField var mapVersions: String = ""

    fun getMapVersions(): String {
        return mapVersions
    }

    fun setMapVersions(version: String) {
        this.mapVersions = version
    }

    /**
     * Returns the first candidate that StringUtils.isCountryCodeExist accepts, in fixed order:
     * driver model, in-memory field, saved backup. For example, if the driver model has no code
     * and country_code fails the check, but the backup passes, the backup is returned. A later
     * source is read only when every earlier one is null or rejected.
     */
    fun getCountry_code(context: Context?): String {
        // The context may be null and is passed on to DriverUserManager as is; the lookup works on
        // a null result through the safe calls below.
        val currentDriverUser: DriverModel? = DriverUserManager.getCurrentDriverUser(context)

        val countryCodeFromModel = currentDriverUser?.countryCode?.takeIf { StringUtils.isCountryCodeExist(it) }
        val countryCode =
            countryCodeFromModel
                ?: country_code.takeIf { StringUtils.isCountryCodeExist(it) }
                ?: SharedPref.getBackupCountryCode().takeIf { StringUtils.isCountryCodeExist(it) }
        // When none of the three sources passes, countryCode is null, and an empty string is
        // returned.
        return countryCode ?: ""
    }

    /**
     * Writes the backup to SharedPref before the in-memory field. After a restart, when the field
     * is back to empty, getCountry_code(context) can still fall back to the saved value. Neither
     * write checks the code first.
     */
    fun setCountry_code(context: Context?, countryCode: String) {
        SharedPref.saveBackupCountryCode(countryCode)
        country_code = countryCode
    }

    /**
     * Uses the application context from MainApplication instead of taking one as a parameter. It
     * returns 0 when saveTimeForClickedLaterInForceUpdate has never run.
     */
    fun getTimeForClickedLaterInForceUpdate(): Long {
        val context = MainApplication.getInstance().applicationContext
        val sharedpreferences =
            context.getSharedPreferences("SHARED_TIME_CLICKED_LATER", Context.MODE_PRIVATE)
        return sharedpreferences.getLong("SHARED_TIME_CLICKED_LATER", 0)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new token.
     */
    fun saveFCMDeviceToken(context: Context, deviceToken: String) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_FCM_DEVICE_TOKEN",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putString("SHARED_FCM_DEVICE_TOKEN", deviceToken).apply()
    }

    fun getFCMDeviceToken(context: Context): String {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_FCM_DEVICE_TOKEN",
                Context.MODE_PRIVATE
            )
        // getString is declared nullable to Kotlin, so the elvis makes sure callers always get a
        // non-null string, empty when no token is saved.
        return sharedpreferences.getString("SHARED_FCM_DEVICE_TOKEN", "") ?: ""
    }

    /**
     * Stored as an Int. getAcceptTime returns 0 when nothing has been saved.
     */
    fun saveAcceptTime(context: Context, acceptTime: Int) {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.accept_time",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putInt("com.lanlatix.driver.accept_time", acceptTime).apply()
    }

    fun getAcceptTime(context: Context): Int {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.accept_time",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getInt("com.lanlatix.driver.accept_time", 0)
    }

    /**
     * The number may be null. Passing null to putString removes the key, and getCSPhoneNumber then
     * returns an empty string.
     */
    fun saveCSPhoneNumber(context: Context, phoneNumber: String?) {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.cs_phone_number",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putString("com.lanlatix.driver.cs_phone_number", phoneNumber).apply()
    }

    fun getCSPhoneNumber(context: Context): String {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.cs_phone_number",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getString("com.lanlatix.driver.cs_phone_number", "") ?: ""
    }

    /**
     * Counterpart of getTimeForClickedLaterInForceUpdate; both use the application context and the
     * same file name and key.
     */
    fun saveTimeForClickedLaterInForceUpdate(currentTime: Long) {
        val context = MainApplication.getInstance().applicationContext
        val sharedpreferences =
            context.getSharedPreferences("SHARED_TIME_CLICKED_LATER", Context.MODE_PRIVATE)
        sharedpreferences.edit().putLong("SHARED_TIME_CLICKED_LATER", currentTime).apply()
    }

    /**
     * Stored as given; getLocalHostUrl returns an empty string until this has been called.
     */
    fun saveLocalHostUrl(context: Context, localHostUrl: String) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_LOCAL_HOST_URL",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putString("SHARED_LOCAL_HOST_URL", localHostUrl).apply()
    }

    fun getLocalHostUrl(context: Context): String {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_LOCAL_HOST_URL",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getString("SHARED_LOCAL_HOST_URL", "") ?: ""
    }

    /**
     * The URL may be null. putString with null removes the key, so getTermConditionUrl then falls
     * back to an empty string.
     */
    fun saveTermConditionUrl(context: Context, termConditionUrl: String?) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_TERM_OF_SERVICE_URL",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putString("SHARED_TERM_OF_SERVICE_URL", termConditionUrl).apply()
    }

    fun getTermConditionUrl(context: Context): String {
        val sharedPref =
            context.getSharedPreferences(
                "SHARED_TERM_OF_SERVICE_URL",
                Context.MODE_PRIVATE
            )
        return sharedPref.getString("SHARED_TERM_OF_SERVICE_URL", "") ?: ""
    }

    /**
     * The URL may be null. putString with null removes the key, so getDataPolicyUrl then returns
     * an empty string.
     */
    fun saveDataPolicyUrl(context: Context, dataPolicyUrl: String?) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_DATA_POLICY_URL",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putString("SHARED_DATA_POLICY_URL", dataPolicyUrl).apply()
    }

    fun getDataPolicyUrl(context: Context): String {
        val sharedPref =
            context.getSharedPreferences(
                "SHARED_DATA_POLICY_URL",
                Context.MODE_PRIVATE
            )
        return sharedPref.getString("SHARED_DATA_POLICY_URL", "") ?: ""
    }

    /**
     * Stored as an Int; getWaitingTimeRadius returns 0 if nothing was saved.
     */
    fun saveWaitingTimeRadius(context: Context, radius: Int) {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.waiting_time_radius",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putInt("com.lanlatix.driver.waiting_time_radius", radius).apply()
    }

    fun getWaitingTimeRadius(context: Context): Int {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.waiting_time_radius",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getInt("com.lanlatix.driver.waiting_time_radius", 0)
    }

    /**
     * Stored as a Long; the getter defaults to 0 when unset.
     */
    fun saveBookingNotAcceptSuspendTimes(context: Context, time: Long) {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.booking_not_accept_suspend_times",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit()
            .putLong("com.lanlatix.driver.booking_not_accept_suspend_times", time)
            .apply()
    }

    fun getBookingNotAcceptSuspendTimes(context: Context): Long {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.booking_not_accept_suspend_times",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getLong("com.lanlatix.driver.booking_not_accept_suspend_times", 0)
    }

    /**
     * Stored exactly as passed; getMockLocationPassCode returns an empty string when nothing is
     * saved.
     */
    fun saveMockLocationPassCode(context: Context, passCode: String) {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.mock_location_pass_code",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit()
            .putString("com.lanlatix.driver.mock_location_pass_code", passCode)
            .apply()
    }

    fun getMockLocationPassCode(context: Context): String {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.mock_location_pass_code",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getString("com.lanlatix.driver.mock_location_pass_code", "") ?: ""
    }

    /**
     * Stored exactly as passed; getDeveloperModePassCode returns an empty string when nothing is
     * saved.
     */
    fun saveDeveloperModePassCode(context: Context, passCode: String) {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.developer_mode_pass_code",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit()
            .putString("com.lanlatix.driver.developer_mode_pass_code", passCode)
            .apply()
    }

    fun getDeveloperModePassCode(context: Context): String {
        val sharedpreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.developer_mode_pass_code",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getString("com.lanlatix.driver.developer_mode_pass_code", "") ?: ""
    }

    /**
     * clear() empties the whole preference file. Since that file holds only the booking ID key,
     * this removes the saved ID and getBookingHighPriority then returns null.
     */
    fun clearBookingHighPriority(pContext: Context) {
        val sharedpreferences = pContext.getSharedPreferences(
            "SHARED_BOOKING_HIGH_PRIORITY",
            Context.MODE_PRIVATE
        )
        sharedpreferences.edit().clear().apply()
    }

    /**
     * Overwrites any earlier ID, so at most one high-priority booking is remembered at a time.
     */
    fun saveBookingHighPriority(pContext: Context, pBookingID: String) {
        val sharedpreferences = pContext.getSharedPreferences(
            "SHARED_BOOKING_HIGH_PRIORITY",
            Context.MODE_PRIVATE
        )
        sharedpreferences.edit().putString("SHARED_BOOKING_HIGH_PRIORITY", pBookingID).apply()
    }

    /**
     * Returns null when no ID is saved or the saved ID is empty. Otherwise it returns the Maybe
     * from BookingSQLiteHelper.getCachedBookingMaybe for that ID. The !! cannot fail here, because
     * TextUtils.isEmpty is true for null and a null ID never reaches it. The helper is resolved
     * from Koin on each call.
     */
    fun getBookingHighPriority(pContext: Context): Maybe<BookingModel>? {
        val sharedpreferences = pContext.getSharedPreferences(
            "SHARED_BOOKING_HIGH_PRIORITY",
            Context.MODE_PRIVATE
        )
        val bookingID = sharedpreferences.getString("SHARED_BOOKING_HIGH_PRIORITY", "")
        if (!TextUtils.isEmpty(bookingID)) {
            val bookingSQL: BookingSQLiteHelper = get()
            return bookingSQL.getCachedBookingMaybe(bookingID!!)
        }
        return null
    }

    /**
     * Persisted, so the flag outlives a process restart; it reads false until setIsTimerRunning
     * stores true.
     */
    fun isTimerRunning(context: Context): Boolean {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_IS_TIMER_RUNNING",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getBoolean("SHARED_IS_TIMER_RUNNING", false)
    }

    fun setIsTimerRunning(context: Context, isTimerRunning: Boolean) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_IS_TIMER_RUNNING",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putBoolean("SHARED_IS_TIMER_RUNNING", isTimerRunning).apply()
    }

    /**
     * Persisted flag that reads false until setIsOpenChatCS stores true.
     */
    fun isOpenChatCS(context: Context): Boolean {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_IS_OPEN_CHAT_CS",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getBoolean("SHARED_IS_OPEN_CHAT_CS", false)
    }

    fun setIsOpenChatCS(context: Context, isOpenChatCS: Boolean) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_IS_OPEN_CHAT_CS",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putBoolean("SHARED_IS_OPEN_CHAT_CS", isOpenChatCS).apply()
    }

    /**
     * Returns 0 until a counter is saved. This object only stores and reads the value and never
     * increments it.
     */
    fun getOpenChatCounter(context: Context): Int {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_OPEN_CHAT_COUNTER",
                Context.MODE_PRIVATE
            )
        return sharedpreferences.getInt("SHARED_OPEN_CHAT_COUNTER", 0)
    }

    /**
     * Overwrites the stored counter with the given value.
     */
    fun setOpenChatCounter(context: Context, counter: Int) {
        val sharedpreferences =
            context.getSharedPreferences(
                "SHARED_OPEN_CHAT_COUNTER",
                Context.MODE_PRIVATE
            )
        sharedpreferences.edit().putInt("SHARED_OPEN_CHAT_COUNTER", counter).apply()
    }

    fun setDriverOnboardingFormLink(context: Context, link: String) {
        context.getSharedPreferences(
            "SHARED_ONBOARDING_FORM_LINK", Context.MODE_PRIVATE
        ).edit().putString("SHARED_ONBOARDING_FORM_LINK", link).apply()
    }

    /**
     * Because the default passed to getString is an empty string, the result is the saved link or
     * an empty string when none was saved.
     */
    fun getDriverOnboardingFormLink(context: Context): String {
        return context.getSharedPreferences(
            "SHARED_ONBOARDING_FORM_LINK", Context.MODE_PRIVATE
        ).getString("SHARED_ONBOARDING_FORM_LINK", "")!!
    }

    /**
     * Only ever writes true. Nothing in this object sets the flag back to false, so after the
     * first call getClickInfoIcon returns true for good.
     */
    fun saveClickInfoIcon(context: Context) {
        context.getSharedPreferences(
            "SHARED_CLICK_INFO_ICON", Context.MODE_PRIVATE
        ).edit().putBoolean("SHARED_CLICK_INFO_ICON", true).apply()
    }

    /**
     * Returns false until saveClickInfoIcon has run once in this app install.
     */
    fun getClickInfoIcon(context: Context): Boolean {
        return context.getSharedPreferences(
            "SHARED_CLICK_INFO_ICON", Context.MODE_PRIVATE
        ).getBoolean("SHARED_CLICK_INFO_ICON", false)
    }

}
