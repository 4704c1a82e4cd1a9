/*
 * Holds the driver onboarding screen's state in LiveData: the signed-in driver, the onboarding
 * info, the document attributes for the driver's area and vehicle type, and a per-document state
 * map. Rx calls run on the IO scheduler, deliver on the main thread, and are released together
 * through the Disposer when the ViewModel is cleared. getDriverOnboardingAttribute takes the
 * areaId from driverOnboardingModel, so it sends no request until getDriverOnboardingInfo has
 * delivered a model. updateStates replaces the document map, updateState changes one entry,
 * allDocumentStates summarizes it, and documentAttributesStatesUpdated is set after each change.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.AllSavedDocumentState
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverOnboardingModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.driver.model.SavedDocumentState
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.service_areas.model.DriverOnboardingAttributesModel
import com.lanlatix.driver.networking.api_wapper.DriverApi
import com.lanlatix.driver.storage.DriverUserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

import org.koin.java.KoinJavaComponent.inject

class DriverOnboardingViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val driverOnboardingAttributeModel = MutableLiveData<DriverOnboardingAttributesModel>()
    val driverOnboardingModel = MutableLiveData<DriverOnboardingModel>()
    val driverResultModel = MutableLiveData<DriverResultModel>()
    val currentDriver = MutableLiveData<DriverModel?>(null)
    /**
     * Keyed by document attribute name; updateStates swaps in a new map, so read it through this
     * property instead of keeping a reference.
     */
    var documentAttributesStates = HashMap<String, SavedDocumentState>()
    val documentAttributesStatesUpdated = MutableLiveData<Boolean>()

    /**
     * Koin's inject gives a Lazy, so the data source is resolved on first use of the getter below.
     */
    private val serviceAreasRemoteDataSourceDelegate = inject<ServiceAreasDataSource>(
        ServiceAreasDataSource::class.java
    )
    private val serviceAreasRemoteDataSource get() = serviceAreasRemoteDataSourceDelegate.value

    private val driverRemoteDataSourceDelegate =
        inject<DriverDataSource>(DriverDataSource::class.java)

    private val disposer = Disposer()

    init {
        // Reads the stored driver synchronously, so observers get a value before any network
        // refresh.
        currentDriver.value = DriverUserManager.getCurrentDriverUser()
    }

    private val driverRemoteDataSource get() = driverRemoteDataSourceDelegate.value

    override fun onCleared() {
        super.onCleared()
        // Cancels pending subscriptions so no callback writes LiveData after the ViewModel is
        // gone.
        disposer.dispose()
    }


    fun callUpdateInfoAPI(context: Context) {
        driverRemoteDataSource
            .getDriverInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null result leaves the stored driver and both LiveData values unchanged.
                it?.let {
                    DriverUserManager.saveDriverUser(context, it)
                    driverResultModel.postValue(it)
                    currentDriver.postValue(it.driverModel)
                }
            }.disposeBy(disposer)
    }

    fun getDriverOnboardingInfo(context: Context?) {
        context?.let {
            // A null context sends no request; a null response keeps the previous model.
            DriverApi.getDriverOnboarding(it, onSuccess = {
                if (it != null) {
                    driverOnboardingModel.value = it
                }
            })
        }
    }

    fun getDriverOnboardingAttribute(context: Context?) {
        // The request needs both the stored driver's vehicleTypeId and a loaded areaId; if either
        // is null, nothing happens and loading is not touched.
        DriverUserManager.getCurrentDriverUser(context)?.vehicleTypeId?.let { vehicleTypeId ->
            driverOnboardingModel.value?.areaId?.let { areaId ->
                serviceAreasRemoteDataSource
                    .getDriverOnboardingAttributes(areaId, vehicleTypeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loading.value = true }
                    .subscribe({
                        loading.value = false
                        driverOnboardingAttributeModel.value = it
                    }, {
                        // On error only the spinner is cleared, and the last attribute model
                        // stays.
                        loading.value = false
                    }).disposeBy(disposer)
            }
        }
    }

    fun updateStates(
        newDocumentAttributes: List<String>?,
        savedDocuments: HashMap<String, SavedDocumentState>?
    ) {
        // When newDocumentAttributes is null, the map stays empty even if savedDocuments is given.
        documentAttributesStates = HashMap()
        newDocumentAttributes?.apply {
            // With no saved states, each listed name starts as NEED_READ, e.g. ["a","b"] gives
            // {a=NEED_READ, b=NEED_READ}; otherwise the saved map is used as given.
            if (savedDocuments == null) {
                this.forEach {
                    documentAttributesStates[it] = SavedDocumentState.NEED_READ
                }
            } else {
                documentAttributesStates = savedDocuments
            }
        }
        // Observers are told once the map is filled, so they read the new states.
        documentAttributesStatesUpdated.value = true
    }

    fun checkStates(documentAttributeName: String): SavedDocumentState? {
        return documentAttributesStates[documentAttributeName]
    }

    val allDocumentStates: AllSavedDocumentState get() {
        val stateNum =
            HashMap<SavedDocumentState, Int>().apply {
                this[SavedDocumentState.ARCHIVED] = 0
                this[SavedDocumentState.SIGNED] = 0
                this[SavedDocumentState.NEED_SIGN] = 0
                this[SavedDocumentState.NEED_READ] = 0
            }
        documentAttributesStates.keys.forEach {
            // Tallies how many documents are in each state.
            stateNum[documentAttributesStates[it]!!] = stateNum[documentAttributesStates[it]]!! + 1
        }
        // All archived wins over the signed-plus-archived mix
        val result = if (documentAttributesStates.size == stateNum[SavedDocumentState.ARCHIVED]) {
            // An empty map also ends here, since size 0 equals an ARCHIVED count of 0.
            AllSavedDocumentState.ALL_ARCHIVED
        } else if (documentAttributesStates.size == stateNum[SavedDocumentState.ARCHIVED]!! + stateNum[SavedDocumentState.SIGNED]!!) {
            // For example, {a=SIGNED, b=ARCHIVED} has size 2, with 1 archived and 1+1=2 signed
            // plus archived; a single NEED_READ or NEED_SIGN entry gives MIXED.
            AllSavedDocumentState.All_SIGNED_PLUS_ARCHIVED
        } else {
            AllSavedDocumentState.MIXED
        }
        return result
    }

    fun updateState(documentAttributeName: String, newState: SavedDocumentState) {
        // Names not already in the map are ignored, so this never adds entries.
        if (documentAttributesStates.containsKey(documentAttributeName)) {
            documentAttributesStates[documentAttributeName] = newState
            // Flips the flag; updateStates must have run first, because the flag starts null and
            // the !! would throw.
            documentAttributesStatesUpdated.value = !(documentAttributesStatesUpdated.value!!)
        }

    }
}
