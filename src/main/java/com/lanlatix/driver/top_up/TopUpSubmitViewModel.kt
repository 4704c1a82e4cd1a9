/*
 * Sends a top-up form (amount plus a photo bitmap) through `CreditDataSource` and reports its
 * progress as `LiveData` of `DataResult`: Loading, then Success(true) or Error. The request runs
 * on the io scheduler, and results are delivered on the main thread, so `LiveData.setValue` is
 * allowed. Subscriptions are held in one `CompositeDisposable`, which is disposed in `onCleared`
 * so no callback runs after the view model is gone.
 */
package com.lanlatix.driver.top_up

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.credit.CreditDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TopUpSubmitViewModel(private val creditRemoteDataSource: CreditDataSource) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * The mutable holder stays private, so only this class publishes states; observers use
     * `submitResult`.
     */
    private val _submitResult: MutableLiveData<DataResult<Boolean>> by lazy { MutableLiveData() }
    val submitResult: LiveData<DataResult<Boolean>> get() = _submitResult

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun submitTopUpFormData(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int,
        amount: String,
        photo: Bitmap,
    ) {
        compositeDisposable.add(
            creditRemoteDataSource.submitTopUpForm(
                countryCode,
                driverId,
                creditAmountId,
                amount,
                photo
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _submitResult.value = DataResult.Loading }
                .subscribe({
                    // Success always carries true; only the absence of an error is reported, not
                    // any response content.
                    _submitResult.value = DataResult.Success(true)
                }) {
                    // The throwable is passed through unchanged for the observer to present.
                    _submitResult.value = DataResult.Error(it)
                }
        )
    }
}
