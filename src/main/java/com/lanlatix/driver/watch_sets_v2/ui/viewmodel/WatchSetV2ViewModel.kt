package com.lanlatix.driver.watch_sets_v2.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2Repository
import com.lanlatix.driver.watch_sets_v2.data.model.WatchSetResponse
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * ViewModel quản lý dữ liệu và trạng thái của các WatchSet trong phiên bản 2.
 *
 * @property watchSetV2Repository Repository xử lý các tác vụ liên quan đến WatchSet v2.
 */
class WatchSetV2ViewModel(private val watchSetV2Repository: WatchSetV2Repository) : ViewModel() {
    /** LiveData: Xác định một watch set có phải là mới hay không */
    private val _isNewWatchSet = MutableLiveData(true)

    /** LiveData: Xác định xem dữ liệu đã thay đổi hay chưa */
    private val _isDataChange = MutableLiveData(false)

    /** LiveData: Xác định dữ liệu hiện tại có hợp lệ hay không */
    private val _isValidData = MutableLiveData(false)

    /** LiveData: Xác định vị trí hiện tại có lỗi hay không */
    private val _isLocationError = MutableLiveData(true)

    /** LiveData: Trạng thái loading (true nếu đang tải dữ liệu) */
    val isLoading = MutableLiveData<Boolean>()

    /** LiveData: Danh sách watch set */
    private val _watchSets = MutableLiveData<ArrayList<WatchSetModel>>(arrayListOf())

    /** Watch set mới (isNewRequest = true) */
    val newRequestWatchSet: WatchSetModel?
        get() = _watchSets.value?.firstOrNull { it.isNewRequest }

    /** LiveData: Model trạng thái recheck */
    private val _recheckWatchSetModel = MutableLiveData<RecheckWatchSetModel?>(null)

    private val _isUpdatingWatchSet = MutableLiveData(false)

    private val _updateNormalWatchSetState = MutableLiveData<DataResult<WatchSetResponse>>()

    /** Getter */
    val isNewWatchSet: LiveData<Boolean>
        get() = _isNewWatchSet

    val isDataChange: LiveData<Boolean>
        get() = _isDataChange

    val isValidData: LiveData<Boolean>
        get() = _isValidData

    val isLocationError: LiveData<Boolean>
        get() = _isLocationError

    val watchSets: LiveData<ArrayList<WatchSetModel>>
        get() = _watchSets

    val recheckWatchSetModel: LiveData<RecheckWatchSetModel?>
        get() = _recheckWatchSetModel

    val isUpdatingWatchSet: LiveData<Boolean>
        get() = _isUpdatingWatchSet

    val updateNormalWatchSetState: LiveData<DataResult<WatchSetResponse>>
        get() = _updateNormalWatchSetState

    /**
     * Gọi API lấy danh sách watch set.
     *
     * @param isUpdateUI Xác định có nên cập nhật UI khi dữ liệu được lấy xong hay không.
     */
    fun callApiGetListWatchSet(isUpdateUI: Boolean) {
        viewModelScope.launch {
            if (isUpdateUI) {
                isLoading.postValue(true)
            }

            // Without a current user or driver type, no request is made.
            val driverType = DriverUserManager.getCurrentDriverUser()?.driverType
            if (driverType == null) {
                isLoading.postValue(false)
                return@launch
            }

            val apiResult = watchSetV2Repository.getListWatchSet(driverType)
            if (apiResult is DataResult.Success) {
                val listWatchSet = apiResult.data.data
                // The order is saved to Hawk even when isUpdateUI is false, so the stored order
                // refreshes without changing the shown list.
                updateListWatchSetToHawk(listWatchSet)
                if (isUpdateUI) _watchSets.postValue(listWatchSet ?: arrayListOf())
            }

            // This is posted after both success and failure, even when loading was never set to
            // true.
            isLoading.postValue(false)
        }
    }

    /**
     * Cập nhật danh sách WatchSet lưu vào bộ nhớ Hawk.
     *
     * @param listWatchSet Danh sách WatchSet cần lưu trữ.
     */
    private fun updateListWatchSetToHawk(listWatchSet: ArrayList<WatchSetModel>?) {
        // The first entry never gets a key. Enabled home watch sets map to 0, disabled ones are
        // left out, and others map to their index minus 1. For ids [7, 8 (home, enabled), 9, 10]
        // the map is {8:0, 9:1, 10:2}.
        val map: MutableMap<Int, Int> = HashMap()

        if (listWatchSet != null) {
            for (index in listWatchSet.indices) {
                // Bỏ qua phần tử đầu tiên; watch set nhà (đang bật) có thứ tự 0, còn lại theo vị trí trừ 1
                if (index > 0) {
                    val watchSet = listWatchSet[index]

                    if (watchSet.isHome) {
                        if (watchSet.isEnable) {
                            map[watchSet.id] = 0
                        }
                    } else {
                        map[watchSet.id] = index - 1
                    }
                }
            }
        }

        // The whole map is replaced on each call, so a null list saves an empty map over the old
        // one.
        Hawk.put("HAWK_WATCH_SET_DRIVER", map)
    }

    /**
     * Gọi API kiểm tra trạng thái recheck ngay lập tức.
     */
    fun callApiGetStatusRecheckImmediate() {
        viewModelScope.launch {
            val user = DriverUserManager.getCurrentDriverUser() ?: return@launch
            val driverType = user.driverType ?: return@launch
            val apiResult = watchSetV2Repository.getRecheckWatchSetStatus(driverType)

            if (apiResult is DataResult.Success) {
                _recheckWatchSetModel.postValue(apiResult.data)
            }
        }
    }

    fun updateWatchSets(
        watchSetId: Int,
        watchSetModel: WatchSetModel,
        shouldDelayLoading: Boolean = false
    ) {
        viewModelScope.launch {
            _isUpdatingWatchSet.postValue(true)

            val apiResult = watchSetV2Repository.updateWatchSet(watchSetId, watchSetModel)
            if (apiResult is DataResult.Success) {
                // A success with no watch set in the body leaves the local list untouched.
                val newWatchSet = apiResult.data.value
                if (newWatchSet != null) onWatchSetUpdated(watchSetId, newWatchSet)
            }

            // Keeps the updating flag true for 500 ms more after the call returns.
            if (shouldDelayLoading) delay(500)

            _isUpdatingWatchSet.postValue(false)
        }
    }

    fun updateNormalWatchSetFlow(watchSetModel: WatchSetModel): Flow<DataResult<WatchSetResponse>> = flow {
        // Loading is emitted first. On success the local list is changed before the result is
        // emitted, and failures are passed on as they are.
        emit(DataResult.Loading)

        val apiResult = watchSetV2Repository.updateWatchSet(watchSetModel.id, watchSetModel)
        if (apiResult is DataResult.Success) {
            val newWatchSet = apiResult.data.value
            if (newWatchSet != null) onWatchSetUpdated(watchSetModel.id, newWatchSet)
        }

        emit(apiResult)
    }

    fun createNormalWatchSetFlow(watchSetModel: WatchSetModel): Flow<DataResult<WatchSetResponse>> = flow {
        emit(DataResult.Loading)

        val apiResult = watchSetV2Repository.createWatchSet(watchSetModel)
        if (apiResult is DataResult.Success) {
            val newWatchSet = apiResult.data.value
            if (newWatchSet != null) onWatchSetCreated(newWatchSet)
        }

        emit(apiResult)
    }

    fun deleteWatchSetFlow(watchSetId: Int): Flow<DataResult<*>> = flow {
        emit(DataResult.Loading)

        val apiResult = watchSetV2Repository.deleteWatchSet(watchSetId)
        if (apiResult is DataResult.Success) {
            onWatchSetDeleted(watchSetId)
        }

        emit(apiResult)
    }

    /**
     * Đặt trạng thái xem một watch set có phải là mới hay không.
     *
     * @param isNewWatchSet Trạng thái cần đặt.
     */
    fun setIsNewWatchSet(isNewWatchSet: Boolean) {
        // Setting .value must happen on the main thread, unlike the postValue calls made inside
        // coroutines.
        _isNewWatchSet.value = isNewWatchSet
    }

    /**
     * Đặt trạng thái xem dữ liệu có thay đổi hay không.
     *
     * @param isDataChange Trạng thái cần đặt.
     */
    fun setIsDataChange(isDataChange: Boolean) {
        _isDataChange.value = isDataChange
    }

    /**
     * Đặt trạng thái xem dữ liệu có hợp lệ hay không.
     *
     * @param isValidData Trạng thái cần đặt.
     */
    fun setIsValidData(isValidData: Boolean) {
        _isValidData.value = isValidData
    }

    /**
     * Đặt trạng thái xem vị trí có lỗi hay không.
     *
     * @param isLocationError Trạng thái cần đặt.
     */
    fun setIsLocationError(isLocationError: Boolean) {
        _isLocationError.value = isLocationError
    }

    /**
     * Reset lại toàn bộ trạng thái UI.
     */
    fun resetUIState() {
        _isNewWatchSet.value = true
        _isDataChange.value = false
        _isValidData.value = false
        _isLocationError.value = false
    }

    private fun onWatchSetUpdated(watchSetId: Int, newWatchSet: WatchSetModel) {
        val watchSets = _watchSets.value ?: return
        val index = watchSets.indexOfFirst { it.id == watchSetId }
        // The item is replaced at the same index, so its position and its Hawk order stay the
        // same.
        if (index > -1) {
            watchSets.removeAt(index)
            watchSets.add(index, newWatchSet)
            // The same list instance is changed in place and posted again.
            _watchSets.postValue(watchSets)
            updateListWatchSetToHawk(watchSets)
        }
    }

    private fun onWatchSetCreated(newWatchSet: WatchSetModel) {
        val watchSets = _watchSets.value
        // With an unset or empty list, the created watch set is not added locally.
        if (watchSets.isNullOrEmpty()) return

        // The new item goes at the end, so its stored order is its final index minus 1.
        watchSets.add(newWatchSet)
        _watchSets.postValue(watchSets)
        updateListWatchSetToHawk(watchSets)
    }

    private fun onWatchSetDeleted(deletedWatchSetId: Int) {
        val watchSets = _watchSets.value
        if (watchSets.isNullOrEmpty()) return

        val deletedIndex = watchSets.indexOfFirst { it.id == deletedWatchSetId }
        // The list is posted even when the id is not found. As with update and create, the Hawk map
        // is rewritten here.
        if (deletedIndex > -1) watchSets.removeAt(deletedIndex)
        _watchSets.postValue(watchSets)
        updateListWatchSetToHawk(watchSets)
    }
}
