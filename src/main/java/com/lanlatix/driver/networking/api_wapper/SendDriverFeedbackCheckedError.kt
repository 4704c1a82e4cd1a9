/*
 * Singleton failure callback that discards any CommonErrorModel it is given.
 */
package com.lanlatix.driver.networking.api_wapper

import com.lanlatix.driver.model.CommonErrorModel

internal object SendDriverFeedbackCheckedError : (CommonErrorModel) -> Unit {
    override fun invoke(p1: CommonErrorModel) {}
}
