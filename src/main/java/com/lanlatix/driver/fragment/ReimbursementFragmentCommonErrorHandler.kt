/*
 * Discards any CommonErrorModel passed to it, so invoking it has no effect.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.CommonErrorModel

object ReimbursementFragmentCommonErrorHandler : (CommonErrorModel) -> Unit {
    override fun invoke(it: CommonErrorModel) {
    }

}
