/*
 * Fetches the VehicleTypeDataSource from Koin's root scope on demand, using the Koin instance
 * reached through the given component.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class VehicleTypeDataSourceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<VehicleTypeDataSource> {

  /**
   * Component scopes are bypassed. A null qualifier picks the unnamed definition, and a missing
   * definition makes Koin throw.
   */
  override fun invoke(): VehicleTypeDataSource =
      callbacks
          .getKoin()
          .scopeRegistry
          .rootScope
          .get(VehicleTypeDataSource::class, qualifier, parameters)
}
