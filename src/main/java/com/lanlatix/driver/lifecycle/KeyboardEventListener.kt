package com.lanlatix.driver.lifecycle

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells the callback true when the soft keyboard opens over the activity and false when it
 * closes (changes only, not the state at creation), judged from how much of the window the content still shows. It stops listening when
 * the activity pauses, so create it again in onResume.
 */
class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (isOpen: Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val rootView: View = activity.findViewById(android.R.id.content)
    private var lastState: Boolean = isKeyboardOpen()

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val isOpen = isKeyboardOpen()
        if (isOpen != lastState) {
            lastState = isOpen
            callback(isOpen)
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        activity.lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        activity.lifecycle.removeObserver(this)
    }

    private fun isKeyboardOpen(): Boolean {
        val visibleBounds = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleBounds)
        val screenHeight = rootView.rootView.height
        // More than a quarter of the screen hidden is taken as the keyboard.
        return screenHeight > 0 && screenHeight - visibleBounds.height() > screenHeight * KEYBOARD_RATIO
    }

    private companion object {
        const val KEYBOARD_RATIO = 0.25f
    }
}
