/*
 * Result type with three states; Error and Loading are DataResult<Nothing>, so with covariant R
 * they fit any DataResult<T>.
 */
package com.lanlatix.driver.data

sealed class DataResult<out R> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error(val throwable: Throwable) : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()

    /**
     * Keeps Loading printing as a plain name.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[throwable=$throwable]"
            Loading -> "Loading"
        }
    }
}
