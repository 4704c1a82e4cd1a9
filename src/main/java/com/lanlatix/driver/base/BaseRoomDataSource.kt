/*
 * Runs a suspending query on the IO dispatcher and wraps its value in DataResult.Success, or any
 * thrown Throwable in DataResult.Error.
 */
package com.lanlatix.driver.base

import com.lanlatix.driver.data.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRoomDataSource {

    suspend fun <T> safeQueryCall(retry: Boolean = false, queryCall: suspend () -> T): DataResult<T> = withContext(Dispatchers.IO) {
        try {
            DataResult.Success(queryCall())
        } catch (e: Throwable) {
            DataResult.Error(e)
        }
    }


}
