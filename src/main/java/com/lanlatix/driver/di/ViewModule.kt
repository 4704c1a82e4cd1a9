/*
 * Registers a Koin factory that builds a new OnCustomTouchListener per request, with the gesture
 * listener passed as a parameter.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.ui.widget.OnCustomTouchListener
import org.koin.dsl.module

val viewModule = module {
    factory { (listener: OnCustomTouchListener.OnGestureListener) ->
        OnCustomTouchListener(
            context = get(),
            onGestureListener = listener
        )
    }
}
