/*
 * Implements the new-request tracking source by handing each call straight to
 * NewRequestTrackingDao inside safeQueryCall, which is inherited from BaseRoomDataSource. Store
 * and remove ignore the value that safeQueryCall yields, so callers get nothing back from them.
 * Only getNewRequestTrackings passes that value on, as a DataResult.
 */
package com.lanlatix.driver.tracking.domain.repository.local

import com.lanlatix.driver.base.BaseRoomDataSource
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.tracking.data.dao.NewRequestTrackingDao
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity
import com.lanlatix.driver.tracking.data.repository.local.NewRequestTrackingDataSource
import com.lanlatix.driver.util.Dlog

/**
 * NewRequestTrackingDataSourceImpl represents the new request tracking data repository.
 */
class NewRequestTrackingDataSourceImpl(
    private val newRequestTrackingDao: NewRequestTrackingDao
) : BaseRoomDataSource(), NewRequestTrackingDataSource {
    
    override suspend fun storeNewRequestTracking(newRequestTrackingEntity: NewRequestTrackingEntity) {
        safeQueryCall {
            newRequestTrackingDao.insertNewRequestTracking(newRequestTrackingEntity)
        }
    }
    
    override suspend fun removeNewRequestTracking(newRequestTrackingEntity: NewRequestTrackingEntity) {
        safeQueryCall {
            // Logs the entity inside the wrapped block, so it is logged before the delete is
            // attempted.
            Dlog.d("DevTag - trackNewRequestBookingData: $newRequestTrackingEntity")
            newRequestTrackingDao.deleteNewRequestTracking(newRequestTrackingEntity)
        }
    }
    
    override suspend fun getNewRequestTrackings(): DataResult<List<NewRequestTrackingEntity>> {
        // The DAO list is returned only through safeQueryCall's DataResult.
        return safeQueryCall {
            newRequestTrackingDao.getAllNewRequestTracking()
        }
    }
}
