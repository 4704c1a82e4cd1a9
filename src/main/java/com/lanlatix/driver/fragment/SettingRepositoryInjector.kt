/*
 * Fetches the SettingRepository from Koin's root scope when invoked, using the Koin instance
 * reached through the given component.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.setting.SettingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SettingRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<SettingRepository> {

  /**
   * Component scopes are bypassed. A null qualifier selects the unnamed definition, and a missing
   * definition makes Koin throw.
   */
  override fun invoke(): SettingRepository =
      callbacks
          .getKoin()
          .scopeRegistry
          .rootScope
          .get(SettingRepository::class, qualifier, parameters)
}
