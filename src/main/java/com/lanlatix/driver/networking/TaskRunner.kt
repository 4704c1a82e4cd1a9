/*
 * Runs blocking work off the main thread and hands results back on it. Both executeAsync overloads
 * share one executor, so queued tasks finish in submission order. Each result is posted through a
 * main-looper Handler, so callbacks run on the UI thread.
 */
package com.lanlatix.driver.networking

import android.os.Handler
import android.os.Looper
import com.lanlatix.driver.interfaces.GoogleApiCallBack
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Simple TaskRunner implementation class that uses a single background thread to execute the
 * operations.
 */
class TaskRunner {
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val handler: Handler = Handler(Looper.getMainLooper())

    interface Callback<R> {
        fun onComplete(result: R)
    }

    fun <R> executeAsync(callable: Callable<R>, callback: Callback<R>) {
        executor.execute {
            val result = callable.call()
            handler.post {
                callback.onComplete(result)
            }
        }
    }

    /**
     * onCompleted always fires first. Then onFailure(null) is called for an empty result, or
     * onSuccess with the result otherwise.
     */
    fun executeAsync(urlString: String, callback: GoogleApiCallBack) {
        executor.execute {
            val result = LongRunningTask(urlString).call()
            handler.post {
                callback.onCompleted()
                if (result.isEmpty()) callback.onFailure(null)
                else callback.onSuccess(result)
            }
        }
    }
}
