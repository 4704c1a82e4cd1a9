/*
 * Builds multipart request parts that ask the server to include related driver data, sending the
 * same include[] key once per relation.
 */
package com.lanlatix.driver.networking

import com.lanlatix.driver.model.CustomStringPart
import com.koushikdutta.async.http.body.Part

object RequestParamsTemplate {
    private const val INCLUDE_KEY = "include[]"

    fun paramsForDriverInformation(): List<Part> {
        // A fresh list is built on each call, so callers can add more parts without affecting
        // other requests.
        val listParams: MutableList<Part> = ArrayList()

        listParams.add(CustomStringPart(INCLUDE_KEY, "driver.vehicles"))
        listParams.add(CustomStringPart(INCLUDE_KEY, "driver.ewallet"))

        listParams.add(CustomStringPart(INCLUDE_KEY, "driver.extra_services"))

        listParams.add(CustomStringPart(INCLUDE_KEY, "driver.vehicle_type_mappings"))

        return listParams
    }


}
