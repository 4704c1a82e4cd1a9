/*
 * These are shorthands for observing LiveData with the receiver as the lifecycle owner, so
 * delivery follows that owner's lifecycle. The observe variants drop null emissions, so the
 * callback sees only non-null values. The observeAll variants pass every value, including null.
 * The MutableLiveData overloads mirror the LiveData ones.
 */
package com.lanlatix.driver.util.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T & Any) -> Unit) {
    liveData.observe(this, Observer { it?.let(observer) })
}

fun <T> LifecycleOwner.observeAll(liveData: LiveData<T>, observer: (T) -> Unit){
    liveData.observe(this, Observer {observer(it) })
}

fun <T> LifecycleOwner.observe(liveData: MutableLiveData<T>, observer: (T & Any) -> Unit) {
    liveData.observe(this, Observer { it?.let(observer) })
}

fun <T> LifecycleOwner.observeAll(liveData: MutableLiveData<T>, observer: (T) -> Unit){
    liveData.observe(this, Observer {observer(it) })
}

/**
 * The same as [LifecycleOwner.observe], with the owner passed first.
 */
@JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T & Any) -> Unit) =
    owner.observe(liveData, observer)
