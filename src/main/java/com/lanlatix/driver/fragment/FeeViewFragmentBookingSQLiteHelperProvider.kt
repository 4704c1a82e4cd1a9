/*
 * Fetches BookingSQLiteHelper from Koin's root scope rather than a fragment scope, using the
 * optional qualifier and parameters. Each invoke asks Koin again, so whether callers share one
 * instance depends on the definition.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.storage.BookingSQLiteHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class FeeViewFragmentBookingSQLiteHelperProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Function0<BookingSQLiteHelper> {
  override fun invoke(): BookingSQLiteHelper = callbacks.getKoin().scopeRegistry.rootScope.get(
      qualifier, parameters)
}
