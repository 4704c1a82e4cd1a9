/*
 * Gathers RxJava disposables and clears them when the lifecycle given to bindTo reaches
 * ON_DESTROY. A null passed to add is ignored.
 */
package com.lanlatix.driver.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A auto disposable pojo that is usable without extending the LifecycleOwner class.
 */

@Deprecated("Using disposer instead")
class AutoDisposable : LifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    fun bindTo(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun add(disposable: Disposable?) {
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unlike dispose, clear leaves the container open, so later adds are kept rather than
        // disposed at once.
        compositeDisposable.clear()
    }
}
