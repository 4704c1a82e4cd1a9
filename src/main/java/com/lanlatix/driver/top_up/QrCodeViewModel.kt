/*
 * Builds a QR code bitmap off the main thread, can then save that bitmap to the gallery, and
 * exposes both results through read-only LiveData. Saving depends on an earlier successful
 * encodeQrCode, because saveQrCodeToGallery reads the last bitmap result. Both calls share one
 * loading flag and one CompositeDisposable, which is cleared with the ViewModel.
 */
package com.lanlatix.driver.top_up

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.util.QrCodeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class QrCodeViewModel : ViewModel() {
    /**
     * Holds every running subscription so onCleared can dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _qrCodeBitmap by lazy { MutableLiveData<DataResult<Bitmap>>() }

    val qrCodeBitmap: LiveData<DataResult<Bitmap>>
        get() {
            return _qrCodeBitmap
        }

    private val _loadingVisible by lazy { MutableLiveData<Boolean>() }

    val loadingVisible: LiveData<Boolean>
        get() {
            return _loadingVisible
        }

    private val _qrCodeImagePath by lazy { MutableLiveData<DataResult<Uri?>>() }

    val qrCodeImagePath: LiveData<DataResult<Uri?>>
        get() {
            return _qrCodeImagePath
        }

    override fun onCleared() {
        // Disposing pending work here stops callbacks from writing LiveData after the ViewModel is
        // gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    fun encodeQrCode(code: String, width: Int, height: Int) {
        // The helper work runs on the computation scheduler, but every LiveData write happens on
        // the main thread, as LiveData.value requires.
        compositeDisposable.add(
            QrCodeHelper.getEncodeQrCodeObservable(code, width, height)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _loadingVisible.value = true
                }
                .doOnEach {
                    // This runs for any notification, a value or an error, so the loading flag
                    // drops on both paths.
                    _loadingVisible.value = false
                }
                .subscribe({ bitmap ->
                    _qrCodeBitmap.value = DataResult.Success(bitmap)
                }, { e ->
                    _qrCodeBitmap.value = DataResult.Error(e)
                })
        )
    }

    fun saveQrCodeToGallery(context: Context) {
        // Returns silently when nothing has been encoded yet or the last encode failed.
        val qrCodeBitmap = _qrCodeBitmap.value as? DataResult.Success ?: return
        val bitmap = qrCodeBitmap.data ?: return

        if(_qrCodeBitmap.value !is DataResult.Success) return

        // The saved image's Uri may be null and is still wrapped as Success.
        compositeDisposable.add(
            QrCodeHelper.getSaveQrCodeToGalleryObservable(context, bitmap)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _loadingVisible.value = true
                }
                .doOnEach {
                    _loadingVisible.value = false
                }
                .subscribe({ uri ->
                    _qrCodeImagePath.value = DataResult.Success(uri)
                }, { e ->
                    _qrCodeImagePath.value = DataResult.Error(e)
                })
        )
    }
}
