package com.lanlatix.driver.data.reimbursement.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanlatix.driver.enums.ReimbursementType
import com.google.gson.Gson

/**
 * Only the id is unique, so a REPLACE insert deletes a stored row only when it carries that row's
 * id; a booking, location or type may have many rows.
 */
@Entity(tableName = "reimbursement")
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
