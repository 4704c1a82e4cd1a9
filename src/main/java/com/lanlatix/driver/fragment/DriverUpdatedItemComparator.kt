/*
 * Orders driver-updated items by id converted to Long; a null id throws.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.data.booking.model.shopping.firebase.DriverUpdatedItem

internal val driverUpdatedItemComparator = compareBy<DriverUpdatedItem> {
    it.id!!.toLong()
}
