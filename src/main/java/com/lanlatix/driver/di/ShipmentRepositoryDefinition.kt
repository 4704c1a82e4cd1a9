/*
 * Koin definition that builds the shipment repository from a Context, ShipmentService and the
 * authentication data source resolved in the scope.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepositoryImp
import com.lanlatix.driver.data.load_board.shipment.ShipmentService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ShipmentRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ShipmentRepository> {
    /**
     * The three dependencies are resolved on each call and passed positionally, so their order
     * must match ShipmentRepositoryImp's constructor.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ShipmentRepository = ShipmentRepositoryImp(
        scope.get<Context>(),
        scope.get<ShipmentService>(),
        scope.get<AuthenticationDataSource>(),
    )
}
