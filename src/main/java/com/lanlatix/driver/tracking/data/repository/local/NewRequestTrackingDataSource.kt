/*
 * Declares suspend operations to store, remove and list new-request tracking entities. Only the
 * list call reports an outcome, as a DataResult wrapping the entities.
 */
package com.lanlatix.driver.tracking.data.repository.local

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity

/**
 * NewRequestTrackingDataSource represents the new request tracking data repository.
 */
interface NewRequestTrackingDataSource {
    
    suspend fun storeNewRequestTracking(newRequestTrackingEntity: NewRequestTrackingEntity)
    
    suspend fun removeNewRequestTracking(newRequestTrackingEntity: NewRequestTrackingEntity)
    
    suspend fun getNewRequestTrackings(): DataResult<List<NewRequestTrackingEntity>>
}
