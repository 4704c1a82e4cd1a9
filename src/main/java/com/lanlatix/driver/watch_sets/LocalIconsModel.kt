/*
 * Holds a list of service icons paired with a stored time value.
 */
package com.lanlatix.driver.watch_sets

import com.lanlatix.driver.model.ServiceIconModel

data class LocalIconsModel(
    val icons: List<ServiceIconModel>,
    val storedTime: Long
)
