// Stand-in for the MoEngage cards UI (com.moengage.cards.ui.internal.listener), which the registry
// does not serve and the vendored NewUpdateHandler calls: told that newer cards are available.
package com.moengage.cards.ui.internal.listener

fun interface NewUpdateListener {
    fun updateAvailable()
}
