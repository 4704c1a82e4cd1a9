/*
 * Builds the request bodies, query maps and multipart parts that the driver networking layer
 * sends, for sign-in, profile and onboarding fetches, signature upload, booking lists, location
 * and recipient updates, password change and a few account flags. Every function returns a new map
 * or list, and the two private constants are the only state they share. "include" lists ask the
 * server to embed related records, while "only[]" keys, some nested per association, cut the
 * response down to the named fields. The two onboarding upload functions both read the same
 * UploadPhotoModel, so the file part and its photo_type text describe one attachments_attributes
 * entry.
 */
package com.lanlatix.driver.networking.request_params

import android.content.Context
import android.graphics.Bitmap

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.driver.model.UploadPhotoModel
import com.lanlatix.driver.model.TimeType
import com.lanlatix.driver.networking.retrofit_util.MultipartUtils
import com.lanlatix.driver.util.ImageUtil

import okhttp3.MultipartBody
import okhttp3.RequestBody

object DriverParams {
    /**
     * Key with the array suffix for list values; sign-in and onboarding use the plain "include"
     * key instead.
     */
    private const val INCLUDE = "include[]"
    private const val DRIVER_VEHICLE = "driver.vehicles"


    /**
     * The value type is Any? so the country code from LanlatixGlobal can go into the map even when
     * it is null; the include list asks for the driver's vehicles and fleet partner id.
     */
    fun getParamsForSignIn(context: Context, phoneNumber: String, password: String):
            HashMap<String, Any?> =
        HashMap<String, Any?>().apply {
            put("country_code", LanlatixGlobal.getCountry_code(context))
            put("phone", phoneNumber)
            put("password", password)
            val include = ArrayList<String>().apply {
                add(DRIVER_VEHICLE)
                add("fleet_partner_id")
            }
            put("include", include)
        }


    /**
     * Asks the server to embed the vehicles, e-wallet, extra services, vehicle type mappings and
     * fleet vehicle with the driver record.
     */
    fun getParamsForDriverInfo(): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        param[INCLUDE] = ArrayList<String>().apply {
            add(DRIVER_VEHICLE)
            add("driver.ewallet")
            add("driver.extra_services")
            add("driver.vehicle_type_mappings")
            add("driver.fleet_vehicle")
        }
        return param
    }

    fun getParamsForDriverOnboarding(): HashMap<String, Any> = HashMap<String, Any>().apply {
        val include = ArrayList<String>().apply {
            add("new_document_attributes")
        }
        put("include", include)
    }

    /**
     * The list is empty when the model has no image, so no file part is sent. The file name uses
     * the trimmed photo_type, e.g. " front " gives "signature_front.png". A null type interpolates
     * as "signature_null.png".
     */
    fun getPartForUploadDriverOnboardingInfo(uploadPhotoModel: UploadPhotoModel): ArrayList<MultipartBody.Part> {
        val files: ArrayList<MultipartBody.Part> = ArrayList()
        uploadPhotoModel.image?.also {
            files.add(MultipartUtils.createPartFromPngBitmapWithoutChangeQuality(
                "attachments_attributes[][image]",
                "signature_${uploadPhotoModel.photo_type?.trim()}.png",
                it
            ))
        }
        return files
    }

    /**
     * Splits the trimmed photo_type on underscores and puts "signature" between the first two
     * pieces, e.g. "id_front" gives "id_signature_front". Pieces after the second are dropped, so
     * "a_b_c" gives "a_signature_b". A single piece only gets a suffix, e.g. "front" gives
     * "front_signature", and null gives "null_signature".
     */
    fun getInfoForUploadDriverOnboardingInfo(uploadPhotoModel: UploadPhotoModel): HashMap<String, RequestBody> =
        HashMap<String, RequestBody>().apply {
            val photoType = uploadPhotoModel.photo_type?.trim()
            val photoInfo: List<String>? = photoType?.split("_")
            if (photoInfo != null && photoInfo.size >= 2) {
                put(
                    "attachments_attributes[][photo_type]",
                    MultipartUtils.createPartFromObject("${photoInfo[0]}_signature_${photoInfo[1]}")
                )
            } else {
                put(
                    "attachments_attributes[][photo_type]",
                    MultipartUtils.createPartFromObject("${photoType}_signature")
                )
            }
        }

    /**
     * The file name is a random JPEG name built from partName by ImageUtil, and the bitmap quality
     * is left unchanged.
     */
    fun getImageFileForQuickStartChecklist(photo: Bitmap, partName: String): MultipartBody.Part =
            MultipartUtils.createPartFromBitmapWithoutChangeQuality(partName, ImageUtil.getRandomJpegImageFileName(partName), photo)


    fun getDataForChangeFilterOfTimeTypeRequest(filters: ArrayList<TimeType>): HashMap<String, String> =
        HashMap<String, String>().apply {
            // Each TimeType becomes its key mapped to "true" or "false"; when two entries share a
            // key, the later one wins.
            for (index in filters) put(index.key, "${index.isChecked}")
        }

    fun getDataForChangePasswordRequest(currentPassword: String, newPassword: String):
            HashMap<String, String> =
        HashMap<String, String>().apply {
            put("current_password", currentPassword)
            put("password", newPassword)
            // Unlike the other uses of INCLUDE, this one sends a single string rather than a list.
            put(INCLUDE, DRIVER_VEHICLE)
        }

    /**
     * Starts from the booking-detail map in BookingParams and adds paging on top, so any of these
     * keys already in that map are overwritten. page stays an Int while per_page is sent as a
     * string.
     */
    fun getParamsForUpcomingBooking(
        sortBy: String?,
        sortDir: String?,
        type: String,
        page: Int,
        pageSize: Int
    ): HashMap<String, Any> = BookingParams.getParamsForBookingDetail().apply {
        sortBy?.also { put("sort_by", it) }
        sortDir?.also { put("sort_dir", it) }
        put("scope", type)
        put("page", page)
        put("per_page", "$pageSize")
    }

    /**
     * Builds the whole field selection inline. Each "only[][association][]" key limits the fields
     * returned for that included association, and the top-level "only[]" limits the booking's own
     * fields.
     */
    fun getParamsForHistoryBooking(
        sortBy: String?,
        sortDir: String?,
        type: String,
        page: Int,
        pageSize: Int
    ): HashMap<String, Any> =
        HashMap<String, Any>().apply {
            put(INCLUDE, ArrayList<String>().apply {
                add("locations")
                add("customer")
                add("driver")
                add("driver_feedback")
                add("driver_feedback.attachments")
                add("company")
                add("booking_tracking")
                add("customer.show_phone_number_to_driver")
            })
            put("only[]", ArrayList<String>().apply {
                add("id")
                add("status")
                add("total_fees")
                add("currency")
                add("time_type")
                add("pickup_time")
                add("full_day_estimated_time")
                add("booking_priority")
                add("driver_earning")
                add("driver_earning_net")
                add("cod_pod_fees")
                add("lanlatix_commission")
                add("driver_security_bond")
                add("commission_discount")
                add("total_distance")
                add("full_day_selected_amount")
                add("free_reimbursements")
                add("driver_rating")
                add("driver_review")
                add("booking_tracking_status")
                add("booking_tracking_code")
                add("booking_tracking_photos")
                add("icons")
                add("is_assign_driver_booking")
                add("long_haul_enable_pod")
                add("has_surcharge")
                add("additional_commissions")
                add("show_phone_number_to_driver")
                add("canceled_by_driver")
                add("canceled_by_customer")
            })
            put("only[][booking_tracking][]", ArrayList<String>().apply {
                add("id")
                add("recipient_name")
                add("address_1")
                add("address_2")
                add("city")
                add("state")
                add("postal_code")
                add("notes")
            })
            put("only[][locations][]", ArrayList<String>().apply {
                add("name")
                add("is_phone_mask")
            })
            put("only[][locations][][extra_requirement_locations][]", ArrayList<String>().apply {
                add("extra_requirement_id")
                add("id")
                add("is_flat_per_location")
                add("name")
                add("name_on_package")
                add("selected_amount")
                add("unit_price")
            })

            put("only[][customer][]", ArrayList<String>().apply {
                add("first_name")
                add("avatar_square")
                add("current_os_version")
                add("current_device_type")
            })
            put("only[][company][]", ArrayList<String>().apply {
                add("name")
                add("photo_url")
            })
            put("only[][driver_feedback][]", ArrayList<String>().apply {
                add("rating")
                add("review")
            })
            // Only the driver's id is requested, as a single string.
            put("only[][driver][]", "id")
            put("only[][driver_feedback][][attachments][]", ArrayList<String>().apply {
                add("id")
                add("document_url")
                add("document_file_name")
                add("document_content_type")
                add("document_type")
                add("allow_to_delete")
            })

            // Null sort values are left out entirely rather than sent empty.
            sortBy?.also { put("sort_by", it) }
            sortDir?.also { put("sort_dir", it) }
            put("scope", type)
            put("page", page)
            put("per_page", "$pageSize")
        }

    fun getParamsForRecipientNotify(
        bookingID: String,
        recipientPhone: String?,
        lat: Double,
        lng: Double,
        etaTime: Int
    ): HashMap<String, String> =
        HashMap<String, String>().apply {
            // The phone key is absent when no phone is known. The other numbers become strings
            // through templates, e.g. lat 10.5 gives "10.5".
            recipientPhone?.also {
                put("recipient_phone", it)
            }
            put("current_pickup_lat", "$lat")
            put("booking_id", bookingID)
            put("current_pickup_long", "$lng")
            put("estimate_time", "$etaTime")
        }

    internal fun getParamsForUpdateLocation(lat: Double, lng: Double, bearing: Int): HashMap<String, String> =
        HashMap<String, String>().apply {
            put("last_known_position_lat", lat.toString())
            put("last_known_position_lng", lng.toString())
            put("last_known_position_bearing", bearing.toString())
            // Limits the response to the record id, since only the position update itself matters
            // here.
            put("only[]", "id")
        }

    /**
     * Same paging keys as the other booking lists, but with no include or only selectors.
     */
    fun getParamsForMyBookingList(
        sortBy: String?, sortDir: String?,
        type: String, page: Int,
        pageSize: Int
    ): HashMap<String, Any> =
        HashMap<String, Any>().apply {
            sortBy?.also { put("sort_by", it) }
            sortDir?.also { put("sort_dir", it) }
            put("scope", type)
            put("page", page)
            put("per_page", "$pageSize")
        }

    /**
     * The Boolean is put under the key unchanged.
     */
    fun getParamForBackgroundCheckHasPublicServiceLicense(
        isNoPublicServiceLicense: Boolean,
    ): HashMap<String, Any> = hashMapOf("background_check_has_public_service_license" to isNoPublicServiceLicense)

    fun getParamsForUpdateMaintainingHold(
        value: Double
    ): HashMap<String, Any> = hashMapOf("maintaining_hold_amount" to value)

    /**
     * name and status are always sent as empty strings; only id and phone carry data.
     */
    fun getParamsSendInfoRangerLine(context: Context, id: String, phone: String) :
            HashMap<String, Any> =
        HashMap<String, Any>().apply {
            put("id", id)
            put("name", "")
            put("status", "")
            put("phone", phone)
        }

    fun getParamsSendSmsRequirement(context: Context, listRequirement: ArrayList<String>): HashMap<String, Any> =
        HashMap<String, Any>().apply {
            // The requirement list is sent as one array value, and the deeplink is a fixed
            // constant.
            put("unmet_requirements", listRequirement)
            put("deeplink", "https://help-link.example/link?tag=badge_accreditation_faqs")
        }

}
