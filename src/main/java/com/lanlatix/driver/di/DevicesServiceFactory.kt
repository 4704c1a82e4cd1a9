/*
 * Koin uses this definition to obtain DevicesService, which is built from the Retrofit registered
 * as "server_main".
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.devices.DevicesService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DevicesServiceFactory : Function2<Scope, DefinitionParameters, DevicesService> {
    /**
     * The scope supplies the Retrofit and the definition parameters are unused, so callers need
     * not pass any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DevicesService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(DevicesService::class.java);
    }
}
