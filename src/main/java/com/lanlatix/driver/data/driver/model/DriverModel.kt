/*
 * Holds a driver's profile as one Parcelable data class: Gson fills the fields from JSON keys
 * named in @SerializedName, and Parcelize lets the object be written to a Parcel. Every
 * constructor parameter has a default, so keys missing from the JSON keep those defaults, while an
 * explicit JSON null can still make the nullable fields null. The companion constants are the
 * status strings that approveStatus is compared against. A few derived members read the stored
 * fields and store nothing: vehicle type id and name come from the vehicles list, verification
 * from smsConfirmedAt, and driver type from fleetPartnerId.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcelable
import android.text.TextUtils
import com.lanlatix.driver.model.DriverExtraService
import com.lanlatix.driver.model.FleetVehicleModel
import com.lanlatix.driver.model.ReviewNotes
import com.lanlatix.driver.model.VehicleModel
import com.lanlatix.driver.model.VehicleTypeMappingModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code for every constructor property, so the nested model types
 * and lists here must be types that Parcelize can write.
 */
@Parcelize
data class DriverModel(
    var id: Int = 0,
    var rating: Float = 0F,
    @SerializedName("created_at")
    var createdAt: Long = 0,
    @SerializedName("updated_at")
    var updatedAt: Long = 0,
    @SerializedName("sms_confirmed_at")
    var smsConfirmedAt: Long = 0,
    @SerializedName("license_expiration_date")
    var licenseExpirationDate: Long = 0,
    @SerializedName("last_known_position_lat")
    var lastKnownPositionLat: Float = 0F,
    @SerializedName("last_known_position_lng")
    var lastKnownPositionLng: Float = 0F,
    @SerializedName("is_available")
    var isAvailable: Boolean? = false,

    @SerializedName("accept_immediate")
    var isAcceptImmediate: Boolean? = false,
    @SerializedName("accept_schedule")
    var isAcceptSchedule: Boolean? = false,
    @SerializedName("accept_full_day")
    var isAcceptFullDay: Boolean? = false,
    @SerializedName("accept_long_haul")
    var isAcceptLongHaul: Boolean? = false,
    @SerializedName("must_update_password")
    var isMustUpdatePassword: Boolean? = false,
    @SerializedName("can_change_digital_signature")
    var isCanChangeDigitalSignature: Boolean? = false,
    @SerializedName("previous_status")
    var previousStatus: Int? = 0,
    var email: String? = "",
    var phone: String? = "",
    var name: String? = "",
    @SerializedName("country_code")
    var countryCode: String? = "",
    @SerializedName("citizen_id")
    var citizenId: String? = "",
    @SerializedName("license_number")
    var licenseNumber: String? = "",
    @SerializedName("referred_by")
    var referredBy: String? = "",
    @SerializedName("referral_code")
    var referralCode: String? = "",
    @SerializedName("bank_name")
    var bankName: String? = "",
    @SerializedName("bank_account_number")
    var bankAccountNumber: String? = "",
    @SerializedName("approve_status")
    var approveStatus: String? = "",
    @SerializedName("driver_image_url")
    var driverImageUrl: String? = "",
    @SerializedName("citizen_id_front_image_url")
    var citizenIdFrontImageUrl: String? = "",
    @SerializedName("citizen_id_back_image_url")
    var citizenIdBackImageUrl: String? = "",
    @SerializedName("license_front_image_url")
    var licenseFrontImageUrl: String? = "",
    @SerializedName("license_back_image_url")
    var licenseBackImageUrl: String? = "",
    @SerializedName("digital_signature_image_url")
    var digitalSignatureImageUrl: String? = "",
    @SerializedName("current_device_token")
    var currentDeviceToken: String? = "",
    @SerializedName("access_token")
    var accessToken: String? = "",
    @SerializedName("restore_id")
    var restoreId: String? = "",
    @SerializedName("bca_virtual_account")
    var bcaVirtualAccount: String? = "",

    @SerializedName("unapproved_fields")
    var unapprovedFields: ReviewNotes? = null,
    var vehicles: List<VehicleModel>? = null,

    @SerializedName("fleet_vehicle")
    var fleetVehicle: FleetVehicleModel? = null,

    @SerializedName("vehicle_type_mappings")
    var vehicleTypeMappings: List<VehicleTypeMappingModel>? = null,

    @SerializedName("extra_services")
    var extraServices: List<DriverExtraService>? = null,

    var isWaitingNewGenPODToSubmit: Boolean? = false,

    @SerializedName("pod_pending_muted")
    var isPodPendingMuted: Boolean? = false,

    /**
     * ID of fleet partner that the driver belongs to.
     * Empty string mean that driver is external driver. Otherwise, the driver belongs to a fleet partner.
     */
    @SerializedName("fleet_partner_id")
    var fleetPartnerId: String? = "",

    /**
     * Name of fleet partner that the driver belongs to
     */
    @SerializedName("fleet_partner_name")
    var fleetPartnerName: String? = "",

    /**
     * Phone number of fleet partner that the driver belongs to
     */
    @SerializedName("fleet_partner_phone")
    var fleetPartnerPhone: String? = "",

    @SerializedName("fleet_partner_beta")
    var isFleetPartnerBeta: Boolean? = false,

    @SerializedName("suspend_banned_app_by")
    var suspendBannedAppType: String? = null,

    @SerializedName("registered_address")
    var registeredAddress: String? = null,

    @SerializedName("driver_onboarding_info")
    var driverOnboardingInfo: DriverOnboardingInfo? = null

) : Parcelable {

    // String status values compared with approveStatus; in this class only the competitor-app
    // value is checked, by isSuspendedCompetitorApp.
    companion object {
        const val APPROVE_STATUS_INACTIVE: String = "inactive"
        const val APPROVE_STATUS_APPROVED: String = "approved"
        const val APPROVE_STATUS_WAITING_APPROVED: String = "waiting_approved"
        const val APPROVE_STATUS_PENDING_APPROVAL: String = "pending_approval"
        const val APPROVE_STATUS_SUSPEND: String = "suspend"

        const val APPROVE_STATUS_SUSPEND_SECURITY_BOND: String = "suspend_security_bond"
        const val APPROVE_STATUS_SUSPEND_STICKER: String = "suspend_sticker"

        /**
         * Unlike the status strings above, this one is an Int, so it can never equal approveStatus
         * under TextUtils.equals.
         */
        const val STATUS_PENDING_APPROVAL = 12

        // for server driver status
        const val APPROVE_STATUS_NEEDS_PC_QS: String = "needs_pc_qs"
        const val APPROVE_STATUS_NEEDS_STICKER_QS: String = "needs_sticker_qs"
        const val APPROVE_STATUS_NEEDS_SHIPPING_QS: String = "needs_shipping_qs"
        const val APPROVE_STATUS_RED_CARD: String = "red_card"
        const val APPROVE_STATUS_CS_SUSPEND_DRIVER: String = "cs_suspends_driver"
        const val APPROVE_STATUS_AUTO_DEACTIVE: String = "auto_deactive"
        const val APPROVE_STATUS_SUSPEND_RECEIVE_BOOKING: String = "suspend_receive_booking"
        const val APPROVE_STATUS_SUSPEND_POLICE_CLEARANCE: String = "suspend_police_clearance"
        const val APPROVE_STATUS_SUSPEND_COMPETITOR_APP = "suspend_competitor_app"

        const val DRIVER_STATUS_NEED_RETRAINING = "retraining"
    }

    // Scans vehicles in list order and returns the first vehicleTypeId that is neither null nor
    // empty. It returns null when vehicles is null, is empty, or has no usable id. For example,
    // ids [null, "", "7"] give "7".
    val vehicleTypeId: String?
        get() {
        vehicles?.let {
            if (it.isNotEmpty()) {
                for (vehicle in it) {
                    if (vehicle.vehicleTypeId != null && vehicle.vehicleTypeId!!.isNotEmpty()) {
                        return vehicle.vehicleTypeId
                    }
                }
            }
        }
        return null
    }

    // Uses the same scan as vehicleTypeId but checks vehicleTypeName on its own, so the name can
    // come from a later vehicle than the id. For example, if the first vehicle has id "3" and an
    // empty name and the second has id "5" and name "Van", the result is "3" with "Van". It
    // returns "" instead of null when nothing matches.
    fun getVehicleTypeName(): String {
        vehicles?.let {
            if (it.isNotEmpty()) {
                for (vehicle in it) {
                    // TextUtils.isEmpty treats both null and "" as empty, so either value skips to
                    // the next vehicle.
                    if (!TextUtils.isEmpty(vehicle.vehicleTypeName)) {
                        return vehicle.vehicleTypeName.toString()
                    }
                }
            }
        }
        return ""
    }

    // The default of 0 counts as unverified; any positive timestamp counts as verified.
    val isVerified: Boolean
        get() = smsConfirmedAt > 0

    // TextUtils.equals is null-safe, so a null approveStatus gives false rather than throwing.
    fun isSuspendedCompetitorApp(): Boolean {
        return TextUtils.equals(approveStatus, APPROVE_STATUS_SUSPEND_COMPETITOR_APP)
    }

    // A null or "" fleetPartnerId gives "Driver", matching the external-driver rule in the field's
    // comment. Any other value gives "FleetPartner", including a string of only spaces.
    val driverType: String
        get() = if (TextUtils.isEmpty(fleetPartnerId)) "Driver" else "FleetPartner"

    // Pairs a constant with a raw string in type. suspendBannedAppType is kept as a plain String,
    // so matching it against these values means comparing it with type.
    enum class SuspendBannedApp(val type: String) {
        PROHIBITED("prohibited"),
        COMPETITOR("competitor")
    }
}
