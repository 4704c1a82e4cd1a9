package com.lanlatix.driver.data.reimbursement.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanlatix.driver.enums.ReimbursementType
import com.google.gson.Gson

/**
 * Every indexed column is unique, so a REPLACE insert that shares a booking_id, type or
 * vehicle_type_reimbursement_id with a stored row first deletes that row.
 */
@Entity(tableName = "reimbursement", indices = [
    Index(value = ["id"], unique = true),
    Index(value = ["booking_id"], unique = true),
    Index(value = ["type"], unique = true),
    Index(value = ["vehicle_type_reimbursement_id"], unique = true)
])
data class LocalReimbursement(
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        @ColumnInfo(name = "booking_id")
        val bookingId: String,
        @ColumnInfo(name = "location_id")
        val locationId: String,
        @ColumnInfo(name = "type")
        val type: ReimbursementType?,
        @ColumnInfo(name = "fees")
        var fees: Double,
        @ColumnInfo(name = "timestamp")
        var path: String? = null,
        @ColumnInfo(name = "is_confirmed")
        val isConfirmed: Boolean? = null,
        @ColumnInfo(name = "time_type")
        val timeType: String? = null,
        @ColumnInfo(name = "vehicle_type_reimbursement_id")
        val vehicleTypeReimbursementId: Int = 0
) {
        override fun toString(): String {
                // Returns the row as JSON. If Gson throws, the exception text is returned instead
                // of being propagated.
                return try {
                        Gson().toJson(this).toString()
                } catch (e: Exception) {
                        e.toString()
                }
        }
}
