/*
 * Contract for reporting a list of package names, completing without a value.
 */
package com.lanlatix.driver.data.devices

import io.reactivex.Completable

interface DeviceDataSource {
    fun updateDevices(packageNames: List<String>): Completable
}
