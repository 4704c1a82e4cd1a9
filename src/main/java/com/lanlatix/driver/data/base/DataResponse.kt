/*
 * Generic wrapper carrying a list of T items under data.
 */
package com.lanlatix.driver.data.base

data class DataResponse <T>(
    val data: List<T>
)
