// Stand-in for the MoEngage SDK core (com.moengage.core.internal.cards.ui), which the registry does
// not serve: what a cards UI module implements so the core can ask what it is.
package com.moengage.core.internal.cards.ui

import com.moengage.core.internal.model.ModuleInfo

interface CardUIHandler {
    fun getModuleInfo(): List<ModuleInfo>
}
