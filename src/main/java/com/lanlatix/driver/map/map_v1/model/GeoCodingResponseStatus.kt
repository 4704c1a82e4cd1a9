/*
 * Status strings a geocoding response may carry; GeoCodingResponse compares OK's value with its
 * status.
 */
package com.lanlatix.driver.map.map_v1.model

enum class GeoCodingResponseStatus(val value: String){
    OK("OK"),
    NOT_FOUND("NOT_FOUND")
}
