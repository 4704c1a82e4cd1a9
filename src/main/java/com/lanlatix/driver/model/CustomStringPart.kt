/*
 * Wraps StringPart and keeps its name and value in separate mutable properties.
 */
package com.lanlatix.driver.model

import com.koushikdutta.async.http.body.StringPart

class CustomStringPart(customName: String, customValue: String) :
    StringPart(customName, customValue) {
    var customName: String = customName
    var customValue: String = customValue
}
