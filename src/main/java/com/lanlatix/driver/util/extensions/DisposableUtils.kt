package com.lanlatix.driver.util.extensions

import android.util.Log
import com.lanlatix.driver.rx.AutoDisposable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.io.Serializable
import java.util.concurrent.TimeUnit

fun Disposable.addTo(autoDisposable: AutoDisposable) {
    autoDisposable.add(this)
}

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Negative, so it never collides with a retry count, which starts at 1.
 */
private const val UNCHECKED_ERROR_TYPE_CODE = -100


object DisposableUtils {
/**
 * For use in retryWhen. Each upstream error is paired with attempt 1..numberRetries+1; a timer
 * triggers a resubscribe after the delay, and an error ends retrying. With numberRetries = 3,
 * attempts 1–3 retry and the 4th error is propagated.
 */
fun Flowable<Throwable>.getErrorRetryHandler(
    numberRetries: Int = 3,
    delay: Long = 1L,
    unit: TimeUnit = TimeUnit.SECONDS,
    vararg errorTypes: Class<out Throwable>
): Flowable<out Serializable> {
    return zipWith(
        Flowable.range(1, numberRetries + 1),
        BiFunction<Throwable, Int, Pair<Throwable, Int>> { error, retryCount ->
            retryPair(numberRetries,errorTypes,error,retryCount)
        }).flatMap {
        Log.d("error_retry", it.second.toString())
        // The sentinel means the error must not be retried, so it is re-emitted to terminate.
        return@flatMap if (it.second == UNCHECKED_ERROR_TYPE_CODE) Flowable.error<Throwable>(it.first) else Flowable.timer(
            delay,
            unit
        )
    }
}

/**
 * The same handler in call form: getErrorRetryHandler(errors) is errors.getErrorRetryHandler().
 */
fun getErrorRetryHandler(errors: Flowable<Throwable>): Flowable<out Serializable> = errors.getErrorRetryHandler()
}

/**
 * Retry for all given errors until number of retries exceed
 *
 * Following rules happens:
 * - Rule 1: retry for all error,until retryCount exceed numberRetries
 * - Rule 2: for a zero errorTypes, retry for every throwable
 * - Rule 3: if error type is in giving list, retry
 * - Rule 4: if error type is not in giving list, fallback to rule 5
 * - Rule 5: error is passed on and not retried
 * @param retryCount between 1 and (numberRetries + 1)
 * */
private fun retryPair(numberRetries:Int,errorTypes:Array<out Class<out Throwable>>,e: Throwable, retryCount: Int):Pair<Throwable,Int>{
    //Rule 1
    if (retryCount == numberRetries + 1) return Pair(e,UNCHECKED_ERROR_TYPE_CODE)

    //Rule 2
    if (errorTypes.isEmpty()) return Pair(e,retryCount)

    //Rule 3
    errorTypes.forEach {
        // Subclasses of a listed type also match and are retried.
        if (it.isInstance(e)) {
            return Pair(e, retryCount)
        }
    }

    //Rule 5
    return Pair(e,UNCHECKED_ERROR_TYPE_CODE)
}
