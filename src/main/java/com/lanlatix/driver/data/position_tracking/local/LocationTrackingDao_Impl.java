/*
 * Stores location tracking rows in the location_tracking table with Room and exposes each
 * operation as an RxJava Maybe or Completable built from a Callable, so the database work runs
 * only when the result is subscribed. Writes go through an insertion adapter, a deletion adapter
 * matched on lid and type, and three shared statements run by executeUpdateDelete, each inside its
 * own transaction on __db. Reads bind a RoomSQLiteQuery when the method is called, and queryList
 * or getLocationTracking runs it through readRows, which maps each cursor row to a
 * LocationTracking. The tracking type and the time go through __converters in both directions.
 */
package com.lanlatix.driver.data.position_tracking.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlatix.driver.enums.LocationTrackingType;
import com.lanlatix.driver.storage.converter.Converters;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocationTrackingDao_Impl implements LocationTrackingDao {
  /**
   * Every adapter and statement here runs against this database, and each write opens and ends its
   * own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<LocationTracking> __insertionAdapterOfLocationTracking;

  /**
   * The tracking type is stored as its string value and the time as epoch milliseconds, both
   * through this converter.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes the row whose lid and type match the given object.
   */
  private final EntityDeletionOrUpdateAdapter<LocationTracking> __deletionAdapterOfLocationTracking;

  /**
   * Each SharedSQLiteStatement hands out a reusable compiled statement through acquire, and that
   * statement must be handed back through release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeletePositionTrackingOfBooking;

  private final SharedSQLiteStatement __preparedStmtOfMarkSent;

  /**
   * Only the SQL and binding logic is set up here; no query runs until an operation is subscribed.
   */
  public LocationTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationTracking = new EntityInsertionAdapter<LocationTracking>(__db) {
      @Override
      public String createQuery() {
        // The key is (lid, type), so OR REPLACE overwrites the row of the same location and type,
        // is_sent included.
        return "INSERT OR REPLACE INTO `location_tracking` (`lid`,`type`,`bid`,`latitude`,`longitude`,`time`,`is_sent`,`is_last_location`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTracking value) {
        // bindString does not accept null, so each nullable string gets its own branch that binds
        // NULL instead.
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocationId());
        }
        // The type is stored as the string the converter returns; a null result binds NULL.
        final String _tmp = __converters.getLocationTrackingTypeValue(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getBookingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookingId());
        }
        // Latitude and longitude are primitives, so they are bound directly with no null check.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        final Long _tmp_1 = __converters.dateToLong(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Booleans are stored as 1 or 0; for example, isSent true and isLastLocation false bind 1
        // at position 7 and 0 at position 8.
        final int _tmp_2 = value.isSent() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.isLastLocation() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
      }
    };
    this.__deletionAdapterOfLocationTracking = new EntityDeletionOrUpdateAdapter<LocationTracking>(__db) {
      @Override
      public String createQuery() {
        // The WHERE uses the same lid and type pair, so a null in either binds NULL, which never
        // equals anything, and nothing is deleted.
        return "DELETE FROM `location_tracking` WHERE `lid` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTracking value) {
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocationId());
        }
        final String _tmp = __converters.getLocationTrackingTypeValue(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_tracking WHERE lid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePositionTrackingOfBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_tracking WHERE bid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE location_tracking SET is_sent = 1 WHERE lid = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public Maybe<Long> insert(final LocationTracking locationTracking) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // This is the row id SQLite reports for the inserted row, and the Maybe emits it.
          long _result = __insertionAdapterOfLocationTracking.insertAndReturnId(locationTracking);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final LocationTracking locationTracking) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A LocationTracking with no stored row deletes nothing and still completes normally.
          __deletionAdapterOfLocationTracking.handle(locationTracking);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String locationId) {
    // Removes every row of this lid, whatever its type.
    return executeUpdateDelete(__preparedStmtOfDelete, locationId);
  }

  @Override
  public Completable deletePositionTrackingOfBooking(final String bookingId) {
    // Removes every row whose bid matches, across all locations and types.
    return executeUpdateDelete(__preparedStmtOfDeletePositionTrackingOfBooking, bookingId);
  }

  @Override
  public Completable markSent(final String locationId, final LocationTrackingType type) {
    // The type is converted to its stored string first, so the comparison is made against the
    // value that insert wrote.
    return executeUpdateDelete(__preparedStmtOfMarkSent, locationId, __converters.getLocationTrackingTypeValue(type));
  }

  /**
   * Runs a shared statement with its string arguments in a transaction. A null argument binds
   * NULL, which matches no row.
   */
  private Completable executeUpdateDelete(final SharedSQLiteStatement statement,
      final String... args) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside the Callable, so each subscription binds its own
        // arguments.
        final SupportSQLiteStatement _stmt = statement.acquire();
        // SQL placeholders count from 1, so args[0] goes to position 1; markSent, for example,
        // binds the locationId at 1 and the type string at 2.
        for (int _argIndex = 1; _argIndex <= args.length; _argIndex++) {
          final String _arg = args[_argIndex - 1];
          if (_arg == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _arg);
          }
        }
        __db.beginTransaction();
        try {
          // The count of affected rows is discarded, so a statement that matches zero rows still
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release sits in finally, after endTransaction, so the shared statement is handed
          // back even when the update throws.
          statement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<LocationTracking> getLocationTracking(final String locationId,
      final LocationTrackingType type) {
    final String _sql = "SELECT * FROM location_tracking WHERE lid = ? AND type = ?";
    // The query is acquired and bound now, when the method is called, so every subscription to the
    // returned Maybe runs the same bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // The type goes through the same converter as insert, so it matches the stored string.
    final String _tmp = __converters.getLocationTrackingTypeValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return Maybe.fromCallable(new Callable<LocationTracking>() {
      @Override
      public LocationTracking call() throws Exception {
        // No matching row returns null, so the Maybe completes empty.
        final List<LocationTracking> _rows = readRows(_statement);
        // If several rows matched, only the first one the cursor returns would be used.
        return _rows.isEmpty() ? null : _rows.get(0);
      }

      @Override
      protected void finalize() {
        // The query is handed back to Room's pool only when this Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<LocationTracking>> getAllLocationTracking() {
    // The whole table is read with no filter and no order.
    final String _sql = "SELECT * FROM location_tracking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryList(_statement);
  }

  @Override
  public Maybe<List<LocationTracking>> getAllLocationTrackingOfBooking(final String bookingId) {
    final String _sql = "SELECT * FROM location_tracking WHERE bid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookingId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookingId);
    }
    return queryList(_statement);
  }

  @Override
  public Maybe<List<LocationTracking>> getLocationTrackingList(final String locationId) {
    // Time is stored as epoch milliseconds, so ascending order puts the oldest point first, and
    // SQLite sorts NULL times before all others.
    final String _sql = "SELECT * FROM location_tracking WHERE lid = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (locationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locationId);
    }
    return queryList(_statement);
  }

  /**
   * An empty result is emitted as an empty list, so these Maybes never complete empty.
   */
  private Maybe<List<LocationTracking>> queryList(final RoomSQLiteQuery _statement) {
    return Maybe.fromCallable(new Callable<List<LocationTracking>>() {
      @Override
      public List<LocationTracking> call() throws Exception {
        return readRows(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<LocationTracking> readRows(final RoomSQLiteQuery _statement) {
    // The cursor is opened on the calling thread, which is the subscriber's thread because this
    // runs inside the Callables.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
      // throws if a column is missing from the result.
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "lid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_location");
      // The list is sized from the row count so that it does not grow during the loop.
      final List<LocationTracking> _result = new ArrayList<LocationTracking>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The stored string, or null, is turned back into a LocationTrackingType by the converter.
        final LocationTrackingType _tmpType = __converters.getLocationTrackingType(_tmp);
        final String _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
        }
        final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        // A NULL time column reaches the converter as a null Long.
        final Date _tmpTime = __converters.longToDate(_tmp_1);
        // Any nonzero value reads as true, matching the 1 or 0 that insert writes.
        final boolean _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
        final boolean _tmpIsLastLocation = _cursor.getInt(_cursorIndexOfIsLastLocation) != 0;
        // The arguments follow LocationTracking's constructor order, the same column order that
        // the insert binds.
        _result.add(new LocationTracking(_tmpLocationId, _tmpType, _tmpBookingId, _tmpLatitude, _tmpLongitude, _tmpTime, _tmpIsSent, _tmpIsLastLocation));
      }
      return _result;
    } finally {
      // The cursor is closed in finally even when mapping a row throws.
      _cursor.close();
    }
  }

  /**
   * No converters are required from the database; this class creates its own Converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
