/*
 * Looks up ReimbursementRepository from Koin's root scope on every call, using the qualifier and
 * parameters it was built with.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ReimbursementFragmentReimbursementRepositoryProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReimbursementRepository {
    override fun invoke(): ReimbursementRepository {
        // The lookup goes directly to the root scope, ignoring any component scope. scopeRegistry
        // is Koin internal API, hence the opt-in.
        return componentCallbacks.getKoin().scopeRegistry.rootScope
            .get(ReimbursementRepository::class, qualifier, parameters)
    }

}
