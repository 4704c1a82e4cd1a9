// Stand-in for Disposer (io.sellmair.disposer), which the registry does not serve: collects RxJava
// subscriptions and disposes them together, either when dispose() is called or, for the disposers
// read from a LifecycleOwner (onPause, onStop, onDestroy), when that owner's lifecycle reaches the event.
package io.sellmair.disposer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap

class Disposer {
    private val disposables = CompositeDisposable()

    internal fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Disposes everything added so far; the disposer keeps taking new subscriptions. */
    fun dispose() {
        disposables.clear()
    }

    /** Disposes everything, and from now on whatever is added, at once. */
    internal fun close() {
        disposables.dispose()
    }
}

fun <T : Disposable> T.disposeBy(disposer: Disposer): T {
    disposer.add(this)
    return this
}

/** The subscription made to the returned Completable is disposed by the disposer. */
fun Completable.disposeBy(disposer: Disposer): Completable = doOnSubscribe { disposer.add(it) }

/** Disposes when the owner pauses; again at each later pause. */
val LifecycleOwner.onPause: Disposer
    get() = LifecycleDisposers.get(this, Lifecycle.Event.ON_PAUSE)

/** Disposes when the owner stops; again at each later stop. */
val LifecycleOwner.onStop: Disposer
    get() = LifecycleDisposers.get(this, Lifecycle.Event.ON_STOP)

/** Disposes when the owner is destroyed. */
val LifecycleOwner.onDestroy: Disposer
    get() = LifecycleDisposers.get(this, Lifecycle.Event.ON_DESTROY)

private object LifecycleDisposers {
    private val disposers = WeakHashMap<LifecycleOwner, MutableMap<Lifecycle.Event, Disposer>>()

    @Synchronized
    fun get(owner: LifecycleOwner, event: Lifecycle.Event): Disposer {
        val byEvent = disposers.getOrPut(owner) { HashMap() }
        byEvent[event]?.let { return it }
        val disposer = Disposer()
        byEvent[event] = disposer
        val observe = {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                disposer.close()
            } else {
                owner.lifecycle.addObserver(LifecycleEventObserver { _, happened ->
                    if (happened == Lifecycle.Event.ON_DESTROY) {
                        disposer.close()
                        forget(owner)
                    } else if (happened == event) {
                        disposer.dispose()
                    }
                })
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) observe() else Handler(Looper.getMainLooper()).post(observe)
        return disposer
    }

    @Synchronized
    private fun forget(owner: LifecycleOwner) {
        disposers.remove(owner)
    }
}
