/*
 * Wraps the package names in a map under package_names and posts it through DevicesService. The
 * returned Completable reports only success or failure.
 */
package com.lanlatix.driver.data.devices

import io.reactivex.Completable

class DeviceRemoteDataSource (
    private val devicesApi: DevicesService
) : DeviceDataSource {

    override fun updateDevices(packageNames: List<String>): Completable {
        val body = getBodyForUpdateDevices(packageNames)
        return devicesApi.updateDevices(body)
    }

    private fun getBodyForUpdateDevices (packageNames: List<String>): Map<String, Any> {
        return HashMap<String, Any>().apply {
            this["package_names"] = packageNames
        }
    }
}
