/*
 * Defines the Room database, exposes its four DAOs, and builds one shared instance on first use.
 * getDatabase pairs a volatile field with a synchronized block, so concurrent first callers get
 * the same instance and later calls skip the lock. Six migrations chain schema versions 1 to 7.
 * Room runs them in order when it opens an older file, so each step must leave exactly the layout
 * the next step and the entities expect.
 */
package com.lanlatix.driver.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanlatix.driver.data.locations.local.LocalLocationDataDao
import com.lanlatix.driver.data.position_tracking.local.LocationTrackingDao
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao
import com.lanlatix.driver.tracking.data.dao.NewRequestTrackingDao

/**
 * Each abstract accessor returns the DAO for its tables. Callers reach them only through the
 * instance from getDatabase.
 */
abstract class LanlatixDatabase : RoomDatabase() {
    abstract fun locationTrackingDao(): LocationTrackingDao
    abstract fun localLocationDataDao(): LocalLocationDataDao
    abstract fun newTrackingRequestDao(): NewRequestTrackingDao
    abstract fun reimbursementDao(): LocalReimbursementDao

    companion object {
        /**
         * The file name on disk. Changing it makes Room open a new, empty database instead of
         * migrating the old one.
         */
        private const val DB_NAME = "lanlatix_database"

        /**
         * Volatile so that a thread taking the unlocked path still sees an instance fully
         * published by the thread that built it.
         */
        @Volatile
        private var INSTANCE: LanlatixDatabase? = null

        fun getDatabase(context: Context): LanlatixDatabase {
            // The fast path reads without locking. Only when it finds null does a caller enter the
            // lock to create the instance.
            return INSTANCE ?: synchronized(this) {
                // Checks again inside the lock: a thread that waited here while another built the
                // instance returns that one instead of building a second.
                INSTANCE?.let { return it }
                // The application context keeps the long-lived singleton from holding a
                // shorter-lived context such as an activity.
                val addMigrations = Room.databaseBuilder(
                    context.applicationContext,
                    LanlatixDatabase::class.java,
                    DB_NAME
                ).addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                // Building does not open the file. Room opens it, and runs any pending migrations,
                // on the first data access.
                INSTANCE = addMigrations.build()
                // Cannot be null here, because it was assigned just above under the same lock.
                INSTANCE!!
            }
        }

        /**
         * Version 2 adds local_location_data. Room checks the migrated schema against the entity,
         * so names, types and NOT NULL flags must match it. IF NOT EXISTS stops the step from
         * failing when the table is already present.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `local_location_data` (" +
                            "`id` TEXT NOT NULL, " +
                            "`booking_id` TEXT, " +
                            "`arrived_lat` REAL NOT NULL, " +
                            "`arrived_lng` REAL NOT NULL, " +
                            "`arrived_at` TEXT, " +
                            "`action_reason_id` INTEGER NOT NULL, " +
                            "`action_reason_description` TEXT, " +
                            "`report_photo_path_list` TEXT, " +
                            "`waiting_time_started_at` TEXT, " +
                            "`waiting_time_ended_at` TEXT, " +
                            "`driver_note` TEXT, " +
                            "`goods_path_list` TEXT, " +
                            "`pod_path_list` TEXT, " +
                            "`cod_path_list` TEXT, " +
                            "`recipient_name` TEXT, " +
                            "`signature_bitmap` TEXT, " +
                            "`drop_off_time` TEXT, " +
                            "`lat` REAL NOT NULL, " +
                            "`lng` REAL NOT NULL, " +
                            "`waiting_input_reimbursement` INTEGER NOT NULL, " +
                            "`parking_fees` REAL NOT NULL, " +
                            "`tolls_fees` REAL NOT NULL, " +
                            "`parking_fees_file_uri` TEXT, " +
                            "`toll_fees_file_uri` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Version 3 adds reimbursement and makes local_location_data.booking_id NOT NULL. SQLite
         * cannot change a column constraint in place, so the table is rebuilt: create a copy with
         * the new definition, copy the rows, drop the old table, rename the copy.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `reimbursement` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`booking_id` TEXT NOT NULL, " +
                            "`location_id` TEXT NOT NULL, " +
                            "`type` TEXT, " +
                            "`fees` REAL NOT NULL, " +
                            "`path` TEXT, " +
                            "`is_confirmed` INTEGER)"
                )

                // A temporary name for the rebuilt table. It must not already be in use, or IF NOT
                // EXISTS would keep an old table with the wrong layout.
                val tableName = "local_location_data_tmp"
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                            "`id` TEXT NOT NULL, " +
                            "`booking_id` TEXT NOT NULL, " +
                            "`arrived_lat` REAL NOT NULL, " +
                            "`arrived_lng` REAL NOT NULL, " +
                            "`arrived_at` TEXT, " +
                            "`action_reason_id` INTEGER NOT NULL, " +
                            "`action_reason_description` TEXT, " +
                            "`report_photo_path_list` TEXT, " +
                            "`waiting_time_started_at` TEXT, " +
                            "`waiting_time_ended_at` TEXT, " +
                            "`driver_note` TEXT, " +
                            "`goods_path_list` TEXT, " +
                            "`pod_path_list` TEXT, " +
                            "`cod_path_list` TEXT, " +
                            "`recipient_name` TEXT, " +
                            "`signature_bitmap` TEXT, " +
                            "`drop_off_time` TEXT, " +
                            "`lat` REAL NOT NULL, " +
                            "`lng` REAL NOT NULL, " +
                            "`waiting_input_reimbursement` INTEGER NOT NULL, " +
                            "`parking_fees` REAL NOT NULL, " +
                            "`tolls_fees` REAL NOT NULL, " +
                            "`parking_fees_file_uri` TEXT, " +
                            "`toll_fees_file_uri` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )

                // Columns are listed on both sides so values land by name, not position. A row
                // whose booking_id is NULL is copied with an empty string to meet the new constraint.
                database.execSQL(
                    "INSERT INTO $tableName (" +
                            "id, " +
                            "booking_id, " +
                            "arrived_lat, " +
                            "arrived_lng, " +
                            "arrived_at, " +
                            "action_reason_id, " +
                            "action_reason_description, " +
                            "report_photo_path_list, " +
                            "waiting_time_started_at, " +
                            "waiting_time_ended_at, " +
                            "driver_note, " +
                            "goods_path_list, " +
                            "pod_path_list, " +
                            "cod_path_list, " +
                            "recipient_name, " +
                            "signature_bitmap, " +
                            "drop_off_time, " +
                            "lat, " +
                            "lng, " +
                            "waiting_input_reimbursement, " +
                            "parking_fees, " +
                            "tolls_fees, " +
                            "parking_fees_file_uri, " +
                            "toll_fees_file_uri) " +
                            "SELECT " +
                            "id, " +
                            "IFNULL(booking_id, ''), " +
                            "arrived_lat, " +
                            "arrived_lng, " +
                            "arrived_at, " +
                            "action_reason_id, " +
                            "action_reason_description, " +
                            "report_photo_path_list, " +
                            "waiting_time_started_at, " +
                            "waiting_time_ended_at, " +
                            "driver_note, " +
                            "goods_path_list, " +
                            "pod_path_list, " +
                            "cod_path_list, " +
                            "recipient_name, " +
                            "signature_bitmap, " +
                            "drop_off_time, " +
                            "lat, " +
                            "lng, " +
                            "waiting_input_reimbursement, " +
                            "parking_fees, " +
                            "tolls_fees, " +
                            "parking_fees_file_uri, " +
                            "toll_fees_file_uri " +
                            "FROM local_location_data"
                )

                // The old table must be dropped before the rename, because the name
                // local_location_data is still taken until then and the rename would fail.
                database.execSQL("DROP TABLE local_location_data")
                database.execSQL("ALTER TABLE $tableName RENAME TO local_location_data")
            }
        }

        /**
         * Version 4 adds four columns to local_location_data and one to location_tracking. SQLite
         * allows only one added column per ALTER TABLE statement, so each column gets its own
         * statement.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a non-null default when a NOT NULL column is added, so every
                // existing row starts with clawback_reason_id = 0.
                database.execSQL("ALTER TABLE local_location_data ADD COLUMN clawback_reason_id INTEGER NOT NULL DEFAULT 0")
                // This column is nullable, so it needs no default, and existing rows read NULL.
                database.execSQL("ALTER TABLE local_location_data ADD COLUMN clawback_reason_description TEXT")
                database.execSQL("ALTER TABLE local_location_data ADD COLUMN update_by_clawback INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE local_location_data ADD COLUMN is_last_location_for_auto_depart INTEGER NOT NULL DEFAULT 0")
                // location_tracking is not created in any of these steps, so it must already exist
                // at version 3 for this statement to succeed.
                database.execSQL("ALTER TABLE location_tracking ADD COLUMN is_last_location INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Version 5 extends reimbursement. time_type is nullable. vehicle_type_reimbursement_id is
         * NOT NULL, so it carries DEFAULT 0, which every existing row takes.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE reimbursement ADD COLUMN time_type TEXT")
                database.execSQL("ALTER TABLE reimbursement ADD COLUMN vehicle_type_reimbursement_id INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Version 6 creates the event table. actionTime and isAppOpened are camelCase, unlike the
         * other columns, and Room's schema check compares these exact names, so renaming either
         * one breaks validation.
         */
        private val MIGRATION_5_6 : Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val createNewRequestTrackingTableQuery =
                    "CREATE TABLE IF NOT EXISTS `new_request_tracking_events` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "`event` TEXT NOT NULL," +
                            "`source` TEXT," +
                            "`actionTime` INTEGER NOT NULL," +
                            "`isAppOpened` INTEGER NOT NULL," +
                            "`booking_id` TEXT," +
                            "`sb_varieties` TEXT," +
                            "`booking_status` TEXT," +
                            "`driver_id` INTEGER," +
                            "`driver_current_lat` REAL," +
                            "`driver_current_long` REAL," +
                            "`driver_net_pay` REAL," +
                            "`is_uberized` INTEGER," +
                            "`is_assigned` INTEGER," +
                            "`is_favorited` INTEGER," +
                            "`sb_usecase` TEXT" +
                            ")"
                database.execSQL(createNewRequestTrackingTableQuery)
            }
        }

        /**
         * Version 7 appends three nullable columns, so existing event rows read NULL in each and
         * the table needs no rebuild.
         */
        private val MIGRATION_6_7 = object :Migration(6,7){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE new_request_tracking_events ADD COLUMN booking_order INTEGER")
                database.execSQL("ALTER TABLE new_request_tracking_events ADD COLUMN booking_list_size INTEGER")
                database.execSQL("ALTER TABLE new_request_tracking_events ADD COLUMN sb_unique_variety TEXT")
            }
        }
    }
}
