/*
 * Reports this UI module as a single ModuleInfo named cards-ui with version 2.4.0.
 */
package com.moengage.cards.ui.internal

import com.moengage.core.internal.cards.ui.CardUIHandler
import com.moengage.core.internal.model.ModuleInfo

internal class CardUIHandlerImpl : CardUIHandler {

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("cards-ui", "2.4.0"))
    }
}
