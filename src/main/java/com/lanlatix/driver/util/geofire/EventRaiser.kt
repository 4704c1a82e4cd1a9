/*
 * Abstraction for dispatching a Runnable, whose implementations choose the thread that runs it.
 */
package com.lanlatix.driver.util.geofire

interface EventRaiser {
    fun raiseEvent(r: Runnable)
}
