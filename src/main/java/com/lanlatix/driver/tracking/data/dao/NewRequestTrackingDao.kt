/*
 * Room access to the new_request_tracking table: read all rows, insert one, or delete one, each as
 * a synchronous call.
 */
package com.lanlatix.driver.tracking.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity

@Dao
interface NewRequestTrackingDao {
    @Query("SELECT * FROM new_request_tracking")
    fun getAllNewRequestTracking(): List<NewRequestTrackingEntity>

    /**
     * A stored row with the same id is overwritten; an id of 0 gets a newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewRequestTracking(newRequestTrackingEntity: NewRequestTrackingEntity)

    @Delete
    fun deleteNewRequestTracking(newRequestTrackingEntity: NewRequestTrackingEntity)
}
