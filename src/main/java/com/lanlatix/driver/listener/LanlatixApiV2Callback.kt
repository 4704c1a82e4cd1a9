/*
 * Receives either a typed result or a CommonErrorModel describing an error.
 */
package com.lanlatix.driver.listener

import com.lanlatix.driver.model.CommonErrorModel

interface LanlatixApiV2Callback<T> {
    fun onSuccess(result: T)
    fun onError(error: CommonErrorModel)
}
