/*
 * Base fragment that, in onCreate, passes itself to ScreenshotUtil.prevent and binds a
 * Koin-injected AutoDisposable to its lifecycle.
 */
package com.lanlatix.driver.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.rx.AutoDisposable
import com.lanlatix.driver.util.ScreenshotUtil
import org.koin.android.ext.android.inject

open class AutoDisposableFragment : Fragment() {

    val autoDisposable: AutoDisposable by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenshotUtil.prevent(this)

        // Koin resolves autoDisposable on this first access.
        autoDisposable.bindTo(lifecycle)
    }
}
