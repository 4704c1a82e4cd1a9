/*
 * Plain holder pairing an IconType with content and image strings.
 */
package com.lanlatix.driver.model

class DriverNetPayModel(
    var type: IconType,
    var content: String = "",
    var image: String = ""
)
