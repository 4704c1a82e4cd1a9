/*
 * Stores and reads rows of the Room table reimbursement and returns each operation as an RxJava
 * type that does its database work only when subscribed. Writes go through one insertion adapter
 * and three reusable delete statements, and each runs in its own transaction. Reads bind their
 * arguments to a RoomSQLiteQuery and hand it to queryList, which turns every cursor row into a
 * LocalReimbursement. The write path and the read path share one Converters instance for the type
 * column.
 */
package com.lanlatix.driver.data.reimbursement.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlatix.driver.enums.ReimbursementType;
import com.lanlatix.driver.storage.converter.Converters;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocalReimbursementDao_Impl implements LocalReimbursementDao {
  /**
   * The database every statement and query runs against; its beginTransaction and endTransaction
   * calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it binds one LocalReimbursement to the nine placeholders of its
   * INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<LocalReimbursement> __insertionAdapterOfLocalReimbursement;

  /**
   * The reimbursement type is stored as its string value through this converter.
   */
  private final Converters __converters = new Converters();

  /**
   * Each SharedSQLiteStatement keeps its DELETE for reuse through acquire. Every user releases it
   * in a finally block, so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveReimbursement;

  private final SharedSQLiteStatement __preparedStmtOfRemoveReimbursementsOfLocation;

  private final SharedSQLiteStatement __preparedStmtOfRemoveReimbursementsOfBooking;

  /**
   * The three delete statements differ only in the column their WHERE clause tests: id,
   * location_id or booking_id.
   */
  public LocalReimbursementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalReimbursement = new EntityInsertionAdapter<LocalReimbursement>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity (id 0) gets the next AUTOINCREMENT
        // id; any other id replaces the row with that id.
        return "INSERT OR REPLACE INTO `reimbursement` (`id`,`booking_id`,`location_id`,`type`,`fees`,`path`,`is_confirmed`,`time_type`,`vehicle_type_reimbursement_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes follow the column list of createQuery, from 1 for id to 9 for
      // vehicle_type_reimbursement_id. Nullable strings bind SQL NULL instead of text, while id,
      // fees and vehicleTypeReimbursementId are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalReimbursement value) {
        stmt.bindLong(1, value.getId());
        if (value.getBookingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationId());
        }
        // When the converter returns null, the type column gets SQL NULL.
        final String _tmp = __converters.getReimbursementTypeValue(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindDouble(5, value.getFees());
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        // is_confirmed is nullable: NULL, 1 or 0.
        final Integer _tmp_1 = value.isConfirmed() == null ? null : (value.isConfirmed() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getTimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeType());
        }
        stmt.bindLong(9, value.getVehicleTypeReimbursementId());
      }
    };
    this.__preparedStmtOfRemoveReimbursement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reimbursement WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveReimbursementsOfLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reimbursement WHERE location_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveReimbursementsOfBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reimbursement WHERE booking_id = ?";
        return _query;
      }
    };
  }

  /**
   * The insert runs only on subscription. The Long is the row id: for an entity with id 0 it is
   * the id SQLite just assigned, and for any other id it is that id, since that row is replaced.
   */
  @Override
  public Single<Long> saveReimbursement(final LocalReimbursement reimbursement) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns normally. If the insert
        // throws, endTransaction rolls back and the Single emits the error.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLocalReimbursement.insertAndReturnId(reimbursement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<LocalReimbursement>> getReimbursementsOfLocation(final String locationId) {
    final String _sql = "SELECT * FROM reimbursement WHERE location_id = ?";
    // acquire takes a query from Room's pool with one argument slot. The argument is bound now,
    // when the method is called, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null locationId binds NULL, and location_id = NULL is never true in SQL, so the Maybe
    // emits an empty list.
    if (locationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locationId);
    }
    return queryList(_statement);
  }

  @Override
  public Maybe<List<LocalReimbursement>> getReimbursementsOfLocation(final String locationId,
      final ReimbursementType type) {
    final String _sql = "SELECT * FROM reimbursement WHERE location_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (locationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locationId);
    }
    // A type the converter maps to null binds NULL, so it matches no row, just like a null
    // locationId.
    final String _tmp = __converters.getReimbursementTypeValue(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    return queryList(_statement);
  }

  @Override
  public Maybe<List<LocalReimbursement>> getReimbursementsOfBooking(final String bookingId) {
    final String _sql = "SELECT * FROM reimbursement WHERE booking_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookingId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookingId);
    }
    return queryList(_statement);
  }

  /**
   * Returns every row with no filter; the SQL has no ORDER BY, so the order is not fixed.
   */
  @Override
  public Maybe<List<LocalReimbursement>> getAllOfReimbursements() {
    final String _sql = "SELECT * FROM reimbursement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryList(_statement);
  }

  /**
   * reimbursementId is widened to long for binding. Deleting an id that does not exist still
   * completes normally, because the affected-row count is ignored.
   */
  @Override
  public Completable removeReimbursement(final int reimbursementId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveReimbursement.acquire();
        _stmt.bindLong(1, reimbursementId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction inside finally, so the shared statement goes back for
          // reuse even when the delete throws.
          __preparedStmtOfRemoveReimbursement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable removeReimbursementsOfLocation(final String locationId) {
    return deleteBy(__preparedStmtOfRemoveReimbursementsOfLocation, locationId);
  }

  @Override
  public Completable removeReimbursementsOfBooking(final String bookingId) {
    return deleteBy(__preparedStmtOfRemoveReimbursementsOfBooking, bookingId);
  }

  /**
   * A null argument binds NULL, which matches no row, so nothing is deleted.
   */
  private Completable deleteBy(final SharedSQLiteStatement statement, final String value) {
    // Same pattern as removeReimbursement, but the statement is passed in, so one body serves both
    // the location delete and the booking delete.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (value == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    });
  }

  /**
   * An empty result is emitted as an empty list, so these Maybes never complete empty.
   */
  private Maybe<List<LocalReimbursement>> queryList(final RoomSQLiteQuery _statement) {
    // fromCallable runs the query again on each subscription with the same bound arguments,
    // because the RoomSQLiteQuery is released only in finalize.
    return Maybe.fromCallable(new Callable<List<LocalReimbursement>>() {
      @Override
      public List<LocalReimbursement> call() throws Exception {
        // false tells DBUtil not to copy the cursor, and null means there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. A missing column throws,
          // and the Maybe emits that error instead of a list.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFees = CursorUtil.getColumnIndexOrThrow(_cursor, "fees");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_confirmed");
          final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_type");
          final int _cursorIndexOfVehicleTypeReimbursementId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_reimbursement_id");
          // Sized to the row count, so the list does not grow while it fills.
          final List<LocalReimbursement> _result = new ArrayList<LocalReimbursement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBookingId;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBookingId = null;
            } else {
              _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            }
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
            // A NULL type column reaches the converter as null.
            final ReimbursementType _tmpType = __converters.getReimbursementType(_tmp);
            final double _tmpFees = _cursor.getDouble(_cursorIndexOfFees);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final Boolean _tmpIsConfirmed;
            if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
              _tmpIsConfirmed = null;
            } else {
              // Any non-zero integer reads as true, e.g. 1 or 2, and 0 reads as false, which
              // matches the 1 or 0 written by bind.
              _tmpIsConfirmed = _cursor.getInt(_cursorIndexOfIsConfirmed) != 0;
            }
            final String _tmpTimeType;
            if (_cursor.isNull(_cursorIndexOfTimeType)) {
              _tmpTimeType = null;
            } else {
              _tmpTimeType = _cursor.getString(_cursorIndexOfTimeType);
            }
            final int _tmpVehicleTypeReimbursementId = _cursor.getInt(_cursorIndexOfVehicleTypeReimbursementId);
            _result.add(new LocalReimbursement(_tmpId, _tmpBookingId, _tmpLocationId, _tmpType, _tmpFees, _tmpPath, _tmpIsConfirmed, _tmpTimeType, _tmpVehicleTypeReimbursementId));
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when a column lookup or a row read
          // throws.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage-collected, not after each
      // run, since the Maybe may be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converters are required from the database; this class creates its own Converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
