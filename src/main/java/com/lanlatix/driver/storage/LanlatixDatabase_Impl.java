/*
 * Builds the open helper for a Room database with four entity tables at schema version 7, and
 * hands out one lazily built DAO object for each table family. On a new file the delegate creates
 * every table and writes the identity hash into room_master_table. After migrations it compares
 * each live table's column layout with the expected layout and reports the first difference.
 * onOpen stores the database handle and starts the invalidation tracker, which watches the same
 * four tables that clearAllTables empties. The CREATE statements, the validation column lists, the
 * tracker's table list and the identity hash must all change together whenever an entity changes.
 */
package com.lanlatix.driver.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanlatix.driver.data.locations.local.LocalLocationDataDao;
import com.lanlatix.driver.data.locations.local.LocalLocationDataDao_Impl;
import com.lanlatix.driver.data.position_tracking.local.LocationTrackingDao;
import com.lanlatix.driver.data.position_tracking.local.LocationTrackingDao_Impl;
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao;
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao_Impl;
import com.lanlatix.driver.tracking.data.dao.NewRequestTrackingDao;
import com.lanlatix.driver.tracking.data.dao.NewRequestTrackingDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LanlatixDatabase_Impl extends LanlatixDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter; volatile lets a thread that
   * skips the lock still see a fully built DAO rather than a half-constructed one.
   */
  private volatile LocationTrackingDao _locationTrackingDao;

  private volatile LocalLocationDataDao _localLocationDataDao;

  private volatile LocalReimbursementDao _localReimbursementDao;

  private volatile NewRequestTrackingDao _newRequestTrackingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 7 is what Room compares with the version stored in the file to decide whether
    // migrations must run. The first string after the delegate is the identity hash, the same
    // value createAllTables writes into room_master_table, and the second is an older-form hash
    // that Room also accepts when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key is the pair (lid, type), so one lid can appear in several rows only if
        // their type values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_tracking` (`lid` TEXT NOT NULL, `type` TEXT NOT NULL, `bid` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `is_last_location` INTEGER NOT NULL, PRIMARY KEY(`lid`, `type`))");
        // Each NOT NULL here must match a notNull=true entry in onValidateSchema. For example
        // arrived_lat is REAL NOT NULL in both places, while arrived_at has no NOT NULL here and
        // is declared with notNull=false there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_location_data` (`id` TEXT NOT NULL, `booking_id` TEXT NOT NULL, `arrived_lat` REAL NOT NULL, `arrived_lng` REAL NOT NULL, `arrived_at` TEXT, `action_reason_id` INTEGER NOT NULL, `action_reason_description` TEXT, `report_photo_path_list` TEXT, `clawback_reason_id` INTEGER NOT NULL, `clawback_reason_description` TEXT, `waiting_time_started_at` TEXT, `waiting_time_ended_at` TEXT, `driver_note` TEXT, `goods_path_list` TEXT, `pod_path_list` TEXT, `cod_path_list` TEXT, `recipient_name` TEXT, `signature_bitmap` TEXT, `drop_off_time` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `waiting_input_reimbursement` INTEGER NOT NULL, `parking_fees` REAL NOT NULL, `tolls_fees` REAL NOT NULL, `parking_fees_file_uri` TEXT, `toll_fees_file_uri` TEXT, `update_by_clawback` INTEGER NOT NULL, `is_last_location_for_auto_depart` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, so ids keep rising even
        // after clearAllTables deletes every row, because DELETE does not reset the
        // sqlite_sequence counter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reimbursement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_id` TEXT NOT NULL, `location_id` TEXT NOT NULL, `type` TEXT, `fees` REAL NOT NULL, `path` TEXT, `is_confirmed` INTEGER, `time_type` TEXT, `vehicle_type_reimbursement_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_request_tracking_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT NOT NULL, `source` TEXT, `actionTime` INTEGER NOT NULL, `isAppOpened` INTEGER NOT NULL, `booking_id` TEXT, `sb_varieties` TEXT, `booking_status` TEXT, `driver_id` INTEGER, `driver_current_lat` REAL, `driver_current_long` REAL, `driver_net_pay` REAL, `is_uberized` INTEGER, `is_assigned` INTEGER, `is_favorited` INTEGER, `sb_usecase` TEXT, `booking_order` INTEGER, `booking_list_size` INTEGER, `sb_unique_variety` TEXT)");
        // room_master_table holds a single row with id 42; INSERT OR REPLACE overwrites that row
        // on every create instead of adding a second one, and Room compares its hash with the
        // expected identity hash when the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65d74bdb137bb0a8b5c6a0387ec460a4')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four entity tables and leaves room_master_table, whose row
        // createAllTables overwrites when Room rebuilds the tables after a destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `location_tracking`");
        db.execSQL("DROP TABLE IF EXISTS `local_location_data`");
        db.execSQL("DROP TABLE IF EXISTS `reimbursement`");
        db.execSQL("DROP TABLE IF EXISTS `new_request_tracking_events`");
        // mCallbacks can be null when no callbacks were registered, hence the check; callbacks are
        // told only after all four drops, so they see a database with no entity tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a brand-new file, so registered callbacks can already
        // write into the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is set up, and both happen before the user
        // callbacks, so anything a callback does through this database already has a handle and
        // change tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration SQL runs, so altered tables do not fire
        // stale triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: createAllTables defines no triggers or FTS tables, so nothing has to be
      // recreated after migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The fourth Column argument is the column's position in the primary key, with 0 meaning
        // not a key column, so lid=1 and type=2 encode PRIMARY KEY(lid, type) in that order. The
        // map's initial capacity, 8, equals the column count.
        final HashMap<String, TableInfo.Column> _columnsLocationTracking = new HashMap<String, TableInfo.Column>(8);
        _columnsLocationTracking.put("lid", new TableInfo.Column("lid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("bid", new TableInfo.Column("bid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTracking.put("is_last_location", new TableInfo.Column("is_last_location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationTracking = new TableInfo("location_tracking", _columnsLocationTracking, _foreignKeysLocationTracking, _indicesLocationTracking);
        // TableInfo.read inspects the live table; equals fails on any difference in columns,
        // types, NOT NULL flags or key positions. For example, if a migration left
        // is_last_location nullable, the read column has notNull=false against the expected true,
        // equals fails, and the result below carries both layouts.
        final TableInfo _existingLocationTracking = TableInfo.read(db, "location_tracking");
        if (!_infoLocationTracking.equals(_existingLocationTracking)) {
          // Returns at the first failing table, so later tables are not checked; the message names
          // the entity class and prints expected and found layouts side by side, and Room will not
          // open the database when this result is false.
          return new RoomOpenHelper.ValidationResult(false, "location_tracking(com.lanlatix.driver.data.position_tracking.local.LocationTracking).\n"
                  + " Expected:\n" + _infoLocationTracking + "\n"
                  + " Found:\n" + _existingLocationTracking);
        }
        // Capacity 28 matches the column count. id is the only key column, and TEXT columns such
        // as driver_note carry notNull=false because createAllTables gives them no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLocalLocationData = new HashMap<String, TableInfo.Column>(28);
        _columnsLocalLocationData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("booking_id", new TableInfo.Column("booking_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("arrived_lat", new TableInfo.Column("arrived_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("arrived_lng", new TableInfo.Column("arrived_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("arrived_at", new TableInfo.Column("arrived_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("action_reason_id", new TableInfo.Column("action_reason_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("action_reason_description", new TableInfo.Column("action_reason_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("report_photo_path_list", new TableInfo.Column("report_photo_path_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("clawback_reason_id", new TableInfo.Column("clawback_reason_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("clawback_reason_description", new TableInfo.Column("clawback_reason_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("waiting_time_started_at", new TableInfo.Column("waiting_time_started_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("waiting_time_ended_at", new TableInfo.Column("waiting_time_ended_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("driver_note", new TableInfo.Column("driver_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("goods_path_list", new TableInfo.Column("goods_path_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("pod_path_list", new TableInfo.Column("pod_path_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("cod_path_list", new TableInfo.Column("cod_path_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("recipient_name", new TableInfo.Column("recipient_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("signature_bitmap", new TableInfo.Column("signature_bitmap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("drop_off_time", new TableInfo.Column("drop_off_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("waiting_input_reimbursement", new TableInfo.Column("waiting_input_reimbursement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("parking_fees", new TableInfo.Column("parking_fees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("tolls_fees", new TableInfo.Column("tolls_fees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("parking_fees_file_uri", new TableInfo.Column("parking_fees_file_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("toll_fees_file_uri", new TableInfo.Column("toll_fees_file_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("update_by_clawback", new TableInfo.Column("update_by_clawback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalLocationData.put("is_last_location_for_auto_depart", new TableInfo.Column("is_last_location_for_auto_depart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLocationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalLocationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalLocationData = new TableInfo("local_location_data", _columnsLocalLocationData, _foreignKeysLocalLocationData, _indicesLocalLocationData);
        final TableInfo _existingLocalLocationData = TableInfo.read(db, "local_location_data");
        if (!_infoLocalLocationData.equals(_existingLocalLocationData)) {
          return new RoomOpenHelper.ValidationResult(false, "local_location_data(com.lanlatix.driver.data.locations.local.LocalLocationData).\n"
                  + " Expected:\n" + _infoLocalLocationData + "\n"
                  + " Found:\n" + _existingLocalLocationData);
        }
        // id is INTEGER, notNull=true and key position 1; the AUTOINCREMENT keyword from
        // createAllTables has no counterpart here, since Column records only name, type,
        // nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsReimbursement = new HashMap<String, TableInfo.Column>(9);
        _columnsReimbursement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("booking_id", new TableInfo.Column("booking_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("fees", new TableInfo.Column("fees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_confirmed is a nullable INTEGER, so rows may leave it null.
        _columnsReimbursement.put("is_confirmed", new TableInfo.Column("is_confirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("time_type", new TableInfo.Column("time_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursement.put("vehicle_type_reimbursement_id", new TableInfo.Column("vehicle_type_reimbursement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReimbursement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReimbursement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReimbursement = new TableInfo("reimbursement", _columnsReimbursement, _foreignKeysReimbursement, _indicesReimbursement);
        final TableInfo _existingReimbursement = TableInfo.read(db, "reimbursement");
        if (!_infoReimbursement.equals(_existingReimbursement)) {
          return new RoomOpenHelper.ValidationResult(false, "reimbursement(com.lanlatix.driver.data.reimbursement.local.LocalReimbursement).\n"
                  + " Expected:\n" + _infoReimbursement + "\n"
                  + " Found:\n" + _existingReimbursement);
        }
        // Of the 19 columns only id, event, actionTime and isAppOpened are NOT NULL; every other
        // event detail may be null.
        final HashMap<String, TableInfo.Column> _columnsNewRequestTrackingEvents = new HashMap<String, TableInfo.Column>(19);
        _columnsNewRequestTrackingEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("actionTime", new TableInfo.Column("actionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("isAppOpened", new TableInfo.Column("isAppOpened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("booking_id", new TableInfo.Column("booking_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("sb_varieties", new TableInfo.Column("sb_varieties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("booking_status", new TableInfo.Column("booking_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("driver_id", new TableInfo.Column("driver_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("driver_current_lat", new TableInfo.Column("driver_current_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("driver_current_long", new TableInfo.Column("driver_current_long", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("driver_net_pay", new TableInfo.Column("driver_net_pay", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("is_uberized", new TableInfo.Column("is_uberized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("is_assigned", new TableInfo.Column("is_assigned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("is_favorited", new TableInfo.Column("is_favorited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("sb_usecase", new TableInfo.Column("sb_usecase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("booking_order", new TableInfo.Column("booking_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("booking_list_size", new TableInfo.Column("booking_list_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRequestTrackingEvents.put("sb_unique_variety", new TableInfo.Column("sb_unique_variety", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewRequestTrackingEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewRequestTrackingEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewRequestTrackingEvents = new TableInfo("new_request_tracking_events", _columnsNewRequestTrackingEvents, _foreignKeysNewRequestTrackingEvents, _indicesNewRequestTrackingEvents);
        final TableInfo _existingNewRequestTrackingEvents = TableInfo.read(db, "new_request_tracking_events");
        if (!_infoNewRequestTrackingEvents.equals(_existingNewRequestTrackingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "new_request_tracking_events(com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity).\n"
                  + " Expected:\n" + _infoNewRequestTrackingEvents + "\n"
                  + " Found:\n" + _existingNewRequestTrackingEvents);
        }
        // Reached only when all four tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "65d74bdb137bb0a8b5c6a0387ec460a4", "6a810361a68f490dae78593f92e7a1e2");
    // The platform helper takes the file name from the Room configuration and uses _openCallback,
    // so every create, upgrade and open of the file passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory held in the configuration picks the concrete SQLite implementation; this method
    // only wires the callback to it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so observers can watch only the four tables named next; a
    // new entity table has to be added to that list to be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location_tracking","local_location_data","reimbursement","new_request_tracking_events");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `location_tracking`");
      _db.execSQL("DELETE FROM `local_location_data`");
      _db.execSQL("DELETE FROM `reimbursement`");
      _db.execSQL("DELETE FROM `new_request_tracking_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failed delete; the checkpoint copies the write-ahead log into
      // the main file, and the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller is still in
      // an outer one; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // when the database is built that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocationTrackingDao.class, LocationTrackingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalLocationDataDao.class, LocalLocationDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalReimbursementDao.class, LocalReimbursementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewRequestTrackingDao.class, NewRequestTrackingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, so schema changes up to version 7 depend on migrations supplied when the
    // database is built.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public LocationTrackingDao locationTrackingDao() {
    // Double-checked lazy creation: the unlocked read is cheap once the field is set, and the
    // second check inside synchronized(this) stops two threads that both saw null from building
    // two instances. The lock is the database object itself, shared by all four getters.
    if (_locationTrackingDao != null) {
      return _locationTrackingDao;
    } else {
      synchronized(this) {
        if(_locationTrackingDao == null) {
          _locationTrackingDao = new LocationTrackingDao_Impl(this);
        }
        return _locationTrackingDao;
      }
    }
  }

  @Override
  public LocalLocationDataDao localLocationDataDao() {
    // Same double-checked pattern; the DAO is built with this database and kept for the database's
    // lifetime.
    if (_localLocationDataDao != null) {
      return _localLocationDataDao;
    } else {
      synchronized(this) {
        if(_localLocationDataDao == null) {
          _localLocationDataDao = new LocalLocationDataDao_Impl(this);
        }
        return _localLocationDataDao;
      }
    }
  }

  @Override
  public LocalReimbursementDao reimbursementDao() {
    // Returns the one LocalReimbursementDao_Impl for this database, creating it under the shared
    // lock on first call.
    if (_localReimbursementDao != null) {
      return _localReimbursementDao;
    } else {
      synchronized(this) {
        if(_localReimbursementDao == null) {
          _localReimbursementDao = new LocalReimbursementDao_Impl(this);
        }
        return _localReimbursementDao;
      }
    }
  }

  @Override
  public NewRequestTrackingDao newTrackingRequestDao() {
    // Returns the one NewRequestTrackingDao_Impl for this database, creating it under the shared
    // lock on first call.
    if (_newRequestTrackingDao != null) {
      return _newRequestTrackingDao;
    } else {
      synchronized(this) {
        if(_newRequestTrackingDao == null) {
          _newRequestTrackingDao = new NewRequestTrackingDao_Impl(this);
        }
        return _newRequestTrackingDao;
      }
    }
  }
}
