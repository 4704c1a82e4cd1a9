/*
 * Builds the request parameters for the driver app's booking API calls: query maps for fetching,
 * accepting and rating bookings, and multipart bodies for driver feedback and proof-of-delivery
 * tracking uploads. Most query maps use bracketed array keys: "include[]" names related records to
 * embed, "only[]" limits top-level fields, and nested keys such as "only[][locations][]" limit the
 * fields of each embedded record. List values are stored as ArrayLists, not joined strings.
 * getParamsForAcceptBooking starts from getParamsForBookingDetail, so editing the detail field
 * lists also changes what the accept call asks for. Every call builds new collections and no state
 * is kept between calls.
 */
package com.lanlatix.driver.networking.request_params

import com.lanlatix.driver.data.service_areas.ShippingCourier
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.model.DriverFeedbackModel
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.networking.retrofit_util.MultipartUtils
import com.lanlatix.driver.util.ImageUtil
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no mutable state, only key constants, so its methods can be called from any thread and in
 * any order.
 */
object BookingParams {
    /**
     * Key for the list of related records to embed; a dotted entry such as
     * "driver_feedback.attachments" names a record nested inside another embedded record.
     */
    private const val INCLUDE = "include[]"
    private const val ONLY = "only[]"
    /**
     * Limits the fields of each embedded location; it only narrows data when "locations" is also
     * requested through INCLUDE.
     */
    private const val ONLY_LOCATION = "only[][locations][]"
    /**
     * Two levels deep: it limits the fields of the extra requirement entries nested inside each
     * embedded location.
     */
    private const val ONLY_LOCATION_EXTRA = "only[][locations][][extra_requirement_locations][]"

    /**
     * Returns a one-entry map that only sets section_type to "icons".
     */
    fun getParamsForAnotherBookingService(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("section_type", "icons")
        }
    }

    /**
     * Each filter is added only when it is non-null and non-empty, while section_type is always
     * set. For example, an empty variety list with sbUsecase "x" gives {sb_usecase: "x",
     * section_type: "driver_earning_net"}.
     */
    fun getParamsForDriverEarningNet(
        smartBookingVarieties: ArrayList<String>?,
        sbUsecase: String?,
    ): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            smartBookingVarieties?.let {
                if (it.isNotEmpty()) {
                    put("sb_varieties[]", it)
                }
            }
            sbUsecase?.let {
                if (it.isNotEmpty()) {
                    put("sb_usecase", it)
                }
            }

            put("section_type", "driver_earning_net")
        }
    }

    /**
     * A narrow fetch with no INCLUDE key: it asks only for identity, status, note and the
     * attachment and signature fields.
     */
    fun getParamsForBookingNoteAndAttachment(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(
                ONLY,
                ArrayList<String>().apply {
                    add("id")
                    add("booking_code")
                    add("status")
                    add("note")
                    add("booking_attachments")
                    add("auto_attachments")
                    add("require_signatures")
                }
            )
        }
    }

    /**
     * Builds the full booking detail query. INCLUDE lists the embedded records, ONLY lists the
     * top-level fields, and each "only[][name][]" key limits the fields of one embedded record.
     * getParamsForAcceptBooking reuses this map, so a field added here is also requested when a
     * booking is accepted.
     */
    fun getParamsForBookingDetail(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(
                INCLUDE,
                ArrayList<String>().apply {
                    add("reimbursements")
                    add("locations")
                    add("position_trackings")
                    add("driver_feedback")
                    add("driver_feedback.attachments")
                    add("service_type")
                    add("vehicle_type")
                    add("extra_requirements")
                    add("customer")
                    add("badges")
                    add("company")
                    add("distance_fee_details")
                    add("booking_tracking")
                    add("driver")
                    add("vehicle")
                    add("customer.show_phone_number_to_driver")
                    add("settlements")
                    add("confirm_reimbursements")
                }
            )
            put(
                ONLY,
                ArrayList<String>().apply {
                    add("id")
                    add("booking_code")
                    add("is_ltl")
                    add("company_real_name")
                    add("status")
                    add("total_fees")
                    add("currency")
                    add("time_type")
                    add("uberized_timeout_at")
                    add("review_changes_timeout_at")
                    add("acknowledge_timeout_at")
                    add("quick_choice_id")
                    add("booking_extra_requirements")
                    add("booking_extra_requirements_negative_position")
                    add("booking_badges")
                    add("distance_fees")
                    add("note")
                    add("job_order_number")
                    add("booking_priority")
                    add("discount_amount")
                    add("credit_amount")
                    add("subtotal")
                    add("after_hour_service_fees")
                    add("out_of_service_area_fee")
                    add("surcharge_pricing_id")
                    add("surcharge_pricing_percent")
                    add("surcharge_pricing_title")
                    add("surcharges_fees")
                    add("additional_commissions")
                    add("way_point_fees")
                    add("pickup_time")
                    add("full_day_estimated_time")
                    add("created_at")
                    add("booking_attachments")
                    add("auto_attachments")
                    add("icons")
                    add("is_assign_driver_booking")
                    add("vehicle_type")
                    add("service_type")
                    add("cod_pod_fees")
                    add("company_type_discount")
                    add("customer_paying")
                    add("lanlatix_paying")
                    add("insurance_fee")
                    add("driver_earning")
                    add("driver_earning_net")
                    add("lanlatix_commission")
                    add("driver_security_bond")
                    add("commission_discount")
                    add("total_distance")
                    add("tolls_fees")
                    add("parking_fees")
                    add("waiting_time_fees")
                    add("disputed_fees")
                    add("is_confirmed")
                    add("allow_driver_cancel")
                    add("allow_parking_fees")
                    add("allow_tolls_fees")
                    add("allow_waiting_time_fees")
                    add("send_first_to_favorite")
                    add("is_in_extended_zone")
                    add("media_chat_enable")
                    add("cs_finding_driver_timeout_at")
                    add("full_day_selected_amount")
                    add("enable_automatic_have_arrived")
                    add("automatic_have_arrived_radius")
                    add("automatic_have_arrived_start_time")
                    add("manual_have_arrived_safe_radius")
                    add("auto_depart_radius")
                    add("free_reimbursements")
                    add("override_commission")
                    add("override_compare_normal_commission")
                    add("normal_commission_before_overrided")
                    add("favorite_driver_ids")
                    add("booking_tracking_status")
                    add("booking_tracking_code")
                    add("booking_tracking_photos")
                    add("container_size")
                    add("long_haul_enable_pod")
                    add("has_surcharge")
                    add("show_phone_number_to_driver")
                    add("fields_changes")
                    add("settlement_details")
                    add("require_signatures")
                    add("is_shopping")
                    add("new_gen_pod")
                    add("auto_depart_trigger_buffer_time")
                    add("custom_reimbursements")
                    add("reimbursements_free_value")
                    add("free_reimbursement_max_cap")
                    add("area_id")
                    add("tally_info")
                    add("confirmed_at")
                    add("completed_at")
                    add("reimbursement_status")
                    add("round_trip_discount")
                    add("driver_bonus_amount")
                    add("display_booking_number")
                    add("sb_varieties")
                }
            )

            // This nested key is written as a literal rather than a constant, so renaming the
            // convention means editing these strings one by one.
            put(
                "only[][booking_tracking][]",
                ArrayList<String>().apply {
                    add("id")
                    add("recipient_name")
                    add("recipient_phone")
                    add("address_1")
                    add("address_2")
                    add("city")
                    add("state")
                    add("postal_code")
                    add("notes")
                }
            )

            // This location field list is longer than the one in
            // getParamsOfBookingDetailToUpdateFee. It also carries the phone mask flag and the
            // confirmation flags for tolls, parking and waiting time fees.
            put(
                ONLY_LOCATION,
                ArrayList<String>().apply {
                    add("id")
                    add("name")
                    add("latitude")
                    add("longitude")
                    add("has_signature")
                    add("has_clawback_request")
                    add("clawback_completed")
                    add("recipient_name")
                    add("recipient_phone")
                    add("description")
                    add("is_payer")
                    add("need_cod")
                    add("need_pod")
                    add("cod_note")
                    add("pod_note")
                    add("cod_invoice_fees")
                    add("arrived_at")
                    add("arrived_lat")
                    add("arrived_lng")
                    add("is_phone_mask")
                    add("tolls_fees")
                    add("tolls_confirmed")
                    add("parking_fees")
                    add("parking_confirmed")
                    add("waiting_time_fees")
                    add("waiting_time_confirmed")
                }
            )

            put(
                ONLY_LOCATION_EXTRA,
                ArrayList<String>().apply {
                    add("extra_requirement_id")
                    add("id")
                    add("is_flat_per_location")
                    add("name")
                    add("name_on_package")
                    add("selected_amount")
                    add("unit_price")
                }
            )

            // Limits each location's position trackings to the object id and tracking type.
            put(
                "only[][locations][][position_trackings][]",
                ArrayList<String>().apply {
                    add("object_id")
                    add("tracking_type")
                }
            )

            put(
                "only[][customer][]",
                ArrayList<String>().apply {
                    add("first_name")
                    add("name")
                    add("phone")
                    add("avatar_square")
                    add("current_os_version")
                    add("current_device_type")
                }
            )

            put(
                "only[][company][]",
                ArrayList<String>().apply {
                    add("id")
                    add("name")
                    add("photo_url")
                    add("logo_url")
                    add("company_type_id")
                }
            )

            // This value is a single String, not a list like the other entries; the Any value type
            // of the map allows both shapes.
            put("only[][distance_fee_details][]", "routes")

            // Like the distance fee key above, the embedded driver is narrowed with a single
            // String value, here only its id.
            put("only[][driver][]", "id")

            put(
                "only[][vehicle][]",
                ArrayList<String>().apply {
                    add("vehicle_type_name")
                    add("vehicle_attributes_array")
                }
            )

            put(
                "only[][driver_feedback][]",
                ArrayList<String>().apply {
                    add("rating")
                    add("review")
                }
            )

            put(
                "only[][driver_feedback][][attachments][]",
                ArrayList<String>().apply {
                    add("id")
                    add("document_url")
                    add("document_file_name")
                    add("document_content_type")
                    add("document_type")
                    add("allow_to_delete")
                }
            )

            put(
                "only[][reimbursements][]",
                ArrayList<String>().apply {
                    add("id")
                    add("fees")
                    add("is_confirmed")
                    add("reimbursement_type")
                }
            )

            put("only[][order][]", ArrayList<String>().apply {
                add("item_count")
            })
        }
    }

    /**
     * Asks only for status and estimate data, with no embedded records.
     */
    fun getParamsForUpdateTallyBookingDetail(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(
                ONLY,
                ArrayList<String>().apply {
                    add("status")
                    add("current_estimate_status")
                    add("current_estimate_values")
                    add("original_estimate_values")
                    add("last_drop_off_arrived_at")
                }
            )
        }
    }

    /**
     * A fee-focused subset of the detail query. It embeds locations, extra requirements and
     * badges, and fetches only the pricing and commission fields. Its location list stops at the
     * arrival fields and leaves out the phone mask and fee confirmation flags sent by
     * getParamsForBookingDetail. A new fee field needed after an update must be added here as well
     * as in the detail query.
     */
    fun getParamsOfBookingDetailToUpdateFee(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(
                INCLUDE,
                ArrayList<String>().apply {
                    add("locations")
                    add("extra_requirements")
                    add("badges")
                }
            )

            put(
                ONLY,
                ArrayList<String>().apply {
                    add("booking_extra_requirements")
                    add("booking_extra_requirements_negative_position")
                    add("booking_badges")
                    add("distance_fees")
                    add("after_hour_service_fees")
                    add("out_of_service_area_fee")
                    add("surcharge_pricing_percent")
                    add("has_surcharge")
                    add("surcharges_fees")
                    add("additional_commissions")
                    add("way_point_fees")
                    add("cod_pod_fees")
                    add("customer_paying")
                    add("lanlatix_paying")
                    add("insurance_fee")
                    add("driver_earning")
                    add("driver_earning_net")
                    add("lanlatix_commission")
                    add("driver_security_bond")
                    add("commission_discount")
                    add("tolls_fees")
                    add("parking_fees")
                    add("waiting_time_fees")
                    add("full_day_selected_amount")
                    add("free_reimbursements")
                    add("override_commission")
                    add("override_compare_normal_commission")
                    add("normal_commission_before_overrided")
                    add("icons")
                }
            )

            put(
                ONLY_LOCATION,
                ArrayList<String>().apply {
                    add("id")
                    add("name")
                    add("latitude")
                    add("longitude")
                    add("has_signature")
                    add("has_clawback_request")
                    add("clawback_completed")
                    add("recipient_name")
                    add("recipient_phone")
                    add("description")
                    add("is_payer")
                    add("need_cod")
                    add("need_pod")
                    add("cod_note")
                    add("pod_note")
                    add("cod_invoice_fees")
                    add("arrived_at")
                    add("arrived_lat")
                    add("arrived_lng")
                }
            )

            put(
                ONLY_LOCATION_EXTRA,
                ArrayList<String>().apply {
                    add("extra_requirement_id")
                    add("id")
                    add("is_flat_per_location")
                    add("name")
                    add("name_on_package")
                    add("selected_amount")
                    add("unit_price")
                }
            )
        }
    }

    /**
     * Builds the open-bookings list query. INCLUDE is set to the plain String "locations" rather
     * than a list, and the status filter is fixed to the two driver-search statuses. sortBy and
     * sortDir are skipped only when null, so empty strings are still sent. The strike flag adds
     * only_driver as the string "true" and is left out entirely when false. vehicleTypeId is a
     * single String stored under an array-style key.
     */
    fun getParamsForAvailableBookings(
        sortBy: String?,
        sortDir: String?,
        isOnlyGetStrike: Boolean,
        vehicleTypeId: String
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params[INCLUDE] = "locations"
        // A list-screen field set, far smaller than the detail query, with no note, attachment or
        // fee breakdown fields.
        val only = ArrayList<String>()
        only.add("id")
        only.add("batch_id")
        only.add("status")
        only.add("total_fees")
        only.add("currency")
        only.add("time_type")
        only.add("pickup_time")
        only.add("full_day_estimated_time")
        only.add("timeout_at")
        only.add("quick_choice_id")
        only.add("booking_priority")
        only.add("driver_earning")
        only.add("driver_earning_net")
        only.add("total_distance")
        only.add("cs_finding_driver_timeout_at")
        only.add("full_day_selected_amount")
        only.add("free_reimbursements")
        only.add("override_commission")
        only.add("override_compare_normal_commission")
        only.add("normal_commission_before_overrided")
        only.add("lanlatix_commission")
        only.add("favorite_driver_ids")
        only.add("send_first_to_favorite")
        only.add("is_in_extended_zone")
        only.add("has_surcharge")
        only.add("additional_commissions")
        only.add("icons")
        only.add("is_assign_driver_booking")
        params[ONLY] = only
        // Each listed location carries only its name and coordinates, enough to show the route but
        // not the per-stop details.
        val onlyLocation = ArrayList<String>()
        onlyLocation.add("name")
        onlyLocation.add("latitude")
        onlyLocation.add("longitude")
        params[ONLY_LOCATION] = onlyLocation
        val onlyLocationExtra= ArrayList<String>()
        onlyLocationExtra.add("extra_requirement_id")
        onlyLocationExtra.add("id")
        onlyLocationExtra.add("is_flat_per_location")
        onlyLocationExtra.add("name")
        onlyLocationExtra.add("name_on_package")
        onlyLocationExtra.add("selected_amount")
        onlyLocationExtra.add("unit_price")
        params[ONLY_LOCATION_EXTRA] = onlyLocationExtra
        // The status filter always has both values, so callers cannot narrow it through this
        // method.
        val statusList = ArrayList<String>()
        statusList.add("locating_driver")
        statusList.add("cs_finding_driver")
        params["status[]"] = statusList
        // Only null is checked here, unlike the isNotEmpty checks in getParamsForDriverEarningNet,
        // so an empty sort string still becomes a parameter.
        sortBy?.let {
            params["sort_by"] = it
        }
        sortDir?.let {
            params["sort_dir"] = it
        }
        if (isOnlyGetStrike) {
            params["only_driver"] = "true"
        }
        params["vehicle_type_id[]"] = vehicleTypeId
        return params
    }

    /**
     * Accept request: the full detail query plus the driver's position and smart booking context.
     * The position is sent only when location is non-null and neither coordinate is exactly 0.0.
     * For example, latitude 10.5 with longitude 0.0 sends no lat or lng at all. Coordinates are
     * sent as Double.toString text, so 10.5 becomes "10.5". An empty sbUsecase, an empty variety
     * list and the default empty watchSetIds are all left out.
     */
    fun getParamsForAcceptBooking(
        location: android.location.Location?,
        sbVarieties: ArrayList<String>,
        sbUsecase: String?,
        watchSetIds: ArrayList<Int> = ArrayList(),
    ): HashMap<String, Any> {
        // Each call of getParamsForBookingDetail builds a new map, so adding keys to it does not
        // change maps handed to other callers.
        val params = getParamsForBookingDetail()
        // A coordinate of exactly 0.0 is treated the same as having no location.
        if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
            params["lat"] = location.latitude.toString()
            params["lng"] = location.longitude.toString()
        }
        if (sbVarieties.isNotEmpty()) {
            params["sb_varieties[]"] = sbVarieties
        }
        if (!sbUsecase.isNullOrEmpty()) {
            params["sb_usecase"] = sbUsecase
        }
        if (watchSetIds.isNotEmpty()) {
            params["watch_set_ids[]"] = watchSetIds
        }
        return params
    }

    /**
     * Parameters for a new-request call. is_validate_negative_balance is always present and is
     * stored as a Boolean true, not as the string form used for only_driver. The optional lists
     * and use case are added only when non-null and non-empty, so with all of them empty the map
     * holds just the balance flag.
     */
    fun getParamsForBookingNewRequest(
        smartBookingVarieties: ArrayList<String>?,
        sbUsecase: String?,
        watchSetIds: ArrayList<Int>,
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["is_validate_negative_balance"] = true
        smartBookingVarieties?.let {
            if (it.isNotEmpty()) {
                params["sb_varieties[]"] = it
            }
        }
        sbUsecase?.let {
            if (it.isNotEmpty()) {
                params["sb_usecase"] = it
            }
        }
        if (watchSetIds.isNotEmpty()) {
            params["watch_set_ids[]"] = watchSetIds
        }
        return params
    }



    /**
     * Builds the text parts of a feedback upload under Rails-style nested attribute keys. Both
     * rating and review must be non-null, because the !! calls throw NullPointerException before
     * any part is built. getFilesParamsForDriverFeedback supplies the matching file parts.
     */
    fun getInfoParamsForDriverFeedback(driverFeedback: DriverFeedbackModel): HashMap<String, RequestBody> {
        val params = HashMap<String, RequestBody>()
        params["driver_feedback_attributes[rating]"] = MultipartUtils.createPartFromObject(driverFeedback.rating!!)
        params["driver_feedback_attributes[review]"] = MultipartUtils.createPartFromObject(driverFeedback.review!!)
        return params
    }

    /**
     * Turns each attachment into one file part under the same "[]" array name, so the order of the
     * parts follows the attachments list. The attachments list itself must be non-null. A
     * non-image attachment, or one without a bitmap, is uploaded from its file. An image with a
     * bitmap is re-encoded as a JPEG at high quality.
     */
    fun getFilesParamsForDriverFeedback(driverFeedback: DriverFeedbackModel): ArrayList<MultipartBody.Part> {
        val params = ArrayList<MultipartBody.Part>()
        for (item in driverFeedback.attachments!!) {
            if (item.documentContentType == null || item.documentContentType != DocumentMimeType.IMAGE.type || item.bitmap == null) {
                // The extension is the text after the last dot of the path, so "/cache/report.pdf"
                // gives "pdf". A path with no dot gives an index of -1, and substring(0) then
                // returns the whole path.
                val fileName = ImageUtil.getRandomFileName("driver_feedback_attributes[attachments_attributes][][document]", item.file?.path?.substring(item.file?.path!!.lastIndexOf(".") + 1) ?: "")
                // This branch needs item.file to be non-null, because the !! throws otherwise,
                // even when the extension above fell back to an empty string.
                val multipartUpload = MultipartUtils.createPartFromFile("driver_feedback_attributes[attachments_attributes][][document]", fileName, item.file!!)
                params.add(multipartUpload)
            } else {
                // The image branch ignores the original file and sends the in-memory bitmap, so
                // the uploaded bytes come from the re-encode and not from the file on disk.
                val fileName = ImageUtil.getRandomJpegImageFileName("driver_feedback_attributes[attachments_attributes][][document]")
                val multipartUpload = MultipartUtils.createPartFromBitmapWithChangeQuality(
                    partName = "driver_feedback_attributes[attachments_attributes][][document]",
                    imageName = fileName, bitmap = item.bitmap!!, isHighQuality = true
                )
                params.add(multipartUpload)
            }
        }

        return params
    }

    /**
     * Returns a cold Observable that builds one multipart form body on each subscription, on the
     * subscribing thread. New pictures, those whose imageUrl is null or empty, are sent as image
     * parts. One with an image type and a bitmap is sent as a JPEG, otherwise it is sent from its
     * file, and a picture with neither adds nothing. Tracking id, code and courier fields are
     * added only when present. RxJava's create routes an exception thrown inside the block to
     * onError.
     */
    fun getRequestInfoForUploadPodTracking(
        trackingId: String?, trackingCode: String?, picturePodTrackingList: ArrayList<NotePicture>?,
        selectedCourier: ShippingCourier?
    ): Observable<RequestBody> {
        return Observable.create {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            if (picturePodTrackingList != null) {
                for (i in picturePodTrackingList.indices) {
                    val notePicture = picturePodTrackingList[i]
                    if (notePicture.imageUrl.isNullOrEmpty()) {
                        // The image type check comes first, so an image that has both a bitmap and
                        // a file is sent from the bitmap.
                        if (notePicture.documentContentType == DocumentMimeType.IMAGE.type && notePicture.bitmap != null) {
                            val filename = ImageUtil.getRandomFileName("pod_tracking", "jpeg")
                            builder.addFormDataPart(
                                "booking_tracking_attributes[photos_attributes][][image]",
                                filename,
                                MultipartUtils.createRequestBodyFromBitmap(notePicture.bitmap!!, true)
                            )
                        } else if (notePicture.file != null) {
                            builder.addFormDataPart(
                                "booking_tracking_attributes[photos_attributes][][image]",
                                notePicture.file!!.name,
                                MultipartUtils.createRequestBodyFromFile(notePicture.file!!)
                            )
                        }
                    } else {
                        // Already uploaded photos are referenced by id only
                        builder.addFormDataPart("photo_ids[]", notePicture.id.toString())
                    }
                }
            }
            // Null and empty strings are both skipped, so an empty tracking id sends no id part
            // rather than an empty one.
            if (!trackingId.isNullOrEmpty()) {
                builder.addFormDataPart("booking_tracking_attributes[id]", trackingId!!)
            }

            if (!trackingCode.isNullOrEmpty()) {
                builder.addFormDataPart("booking_tracking_attributes[code]", trackingCode!!)
            }

            if (selectedCourier != null) {
                // Only the courier's carrierReference is sent, not the whole courier object.
                builder.addFormDataPart("booking_tracking_attributes[shipping_courier]", selectedCourier.carrierReference)
            }
            // The body is emitted only while the subscriber is still attached, and at most one
            // value is emitted before completion.
            if (!it.isDisposed) {
                it.onNext(builder.build())
                it.onComplete()
            }
        }
    }


    /**
     * Null rating or review values are left out, while empty strings are kept; with both null the
     * method returns an empty map.
     */
    fun getParamsForRateCustomer(driverRating: String?, driverReview: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (driverRating != null) {
            params["driver_rating"] = driverRating
        }
        if (driverReview != null) {
            params["driver_review"] = driverReview
        }
        return params
    }

    /**
     * Uses the same status, sort, strike and vehicle filters as getParamsForAvailableBookings but
     * sets no INCLUDE or ONLY keys, so this map does not narrow the response fields.
     */
    fun getParamsForAvailableBookingsNew(
        sortBy: String?,
        sortDir: String?,
        isOnlyGetStrike: Boolean,
        vehicleTypeId: String
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()

        val statusList = ArrayList<String>()
        statusList.add("locating_driver")
        statusList.add("cs_finding_driver")

        // The same two fixed statuses as getParamsForAvailableBookings, sent as a list under the
        // array-style key.
        params["status[]"] = statusList

        sortBy?.let {
            params["sort_by"] = it
        }
        sortDir?.let {
            params["sort_dir"] = it
        }
        if (isOnlyGetStrike) {
            params["only_driver"] = "true"
        }
        params["vehicle_type_id[]"] = vehicleTypeId

        return params
    }

    /**
     * The smallest query here: the single ONLY entry narrows the response to the booking's status
     * field.
     */
    fun getParamsForStatusBooking(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params[ONLY] = ArrayList<String>().apply {
            this.add("status")

        }
        return params
    }

}
