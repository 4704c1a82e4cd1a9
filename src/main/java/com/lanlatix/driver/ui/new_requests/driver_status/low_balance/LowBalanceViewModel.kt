/*
 * Holds the formatted balance text for binding and a single-delivery event stream. `init` formats
 * the amount once, and `openWallet` emits the wallet-open event that the fragment observes.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.low_balance

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.util.OutputUtil
import io.sellmair.disposer.Disposer

class LowBalanceViewModel : ViewModel() {

    private val disposer = Disposer()

    val event = SingleLiveData<LowBalanceViewEvent>()

    val currentBalance = MutableLiveData<String>()

    fun init(context: Context, amount: Double, currency: String) {
        // `postValue` may be called from any thread, and the value reaches observers later on the
        // main thread.
        currentBalance.postValue(
            OutputUtil.getFeeAsString(context, amount, currency, true)
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun openWallet() {
        event.postValue(LowBalanceViewEvent.OpenWallet)
    }
}
