/*
 * Orders customer order items by id converted to Long; a null id throws.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.data.booking.model.shopping.firebase.CustomerOrderItem

internal val customerOrderItemComparator = compareBy<CustomerOrderItem> {
    it.id!!.toLong()
}
