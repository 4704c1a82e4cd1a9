/*
 * Room data-access implementation that stores, deletes and lists tracking events in the
 * `new_request_tracking_events` table. The constructor builds two adapters around the shared
 * database. The insertion adapter flattens each entity, including its nested BookingAttribute,
 * into 19 positional parameters. The deletion adapter binds only the id. The insert and delete
 * methods each run their adapter inside a transaction, while the query method reads every row back
 * and rebuilds the nested object from the flattened columns.
 */
package com.lanlatix.driver.tracking.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlatix.driver.tracking.data.entity.BookingAttribute;
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewRequestTrackingDao_Impl implements NewRequestTrackingDao {
  // Database shared by both adapters and all three DAO methods; every method runs its statements
  // against it.
  private final RoomDatabase __db;

  // Compiled once per DAO instance and reused by insertNewRequestTracking.
  private final EntityInsertionAdapter<NewRequestTrackingEntity> __insertionAdapterOfNewRequestTrackingEntity;

  // Reused by deleteNewRequestTracking; it deletes by primary key only.
  private final EntityDeletionOrUpdateAdapter<NewRequestTrackingEntity> __deletionAdapterOfNewRequestTrackingEntity;

  public NewRequestTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewRequestTrackingEntity = new EntityInsertionAdapter<NewRequestTrackingEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so if `id` is the integer primary key SQLite
        // assigns a new rowid; for example id 0 stores a generated id, while id 42 stores 42. OR
        // ABORT makes a duplicate id fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `new_request_tracking_events` (`id`,`event`,`source`,`actionTime`,`isAppOpened`,`booking_id`,`sb_varieties`,`booking_status`,`driver_id`,`driver_current_lat`,`driver_current_long`,`driver_net_pay`,`is_uberized`,`is_assigned`,`is_favorited`,`sb_usecase`,`booking_order`,`booking_list_size`,`sb_unique_variety`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewRequestTrackingEntity value) {
        // Parameter positions follow the column order of the INSERT above, so adding or reordering
        // a column means renumbering every bind call below.
        stmt.bindLong(1, value.getId());
        if (value.getEvent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent());
        }
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSource());
        }
        stmt.bindLong(4, value.getActionTime());
        final int _tmp;
        // The primitive boolean is stored as an integer flag, 1 for true and 0 for false, and is
        // never NULL.
        _tmp = value.isAppOpened() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final BookingAttribute _tmpBookingAttribute = value.getBookingAttribute();
        // The nested attribute occupies parameters 6 through 19; each nullable field binds NULL
        // rather than a default value.
        if (_tmpBookingAttribute != null) {
          if (_tmpBookingAttribute.getBookingId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBookingAttribute.getBookingId());
          }
          if (_tmpBookingAttribute.getSbVarieties() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBookingAttribute.getSbVarieties());
          }
          if (_tmpBookingAttribute.getBookingStatus() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpBookingAttribute.getBookingStatus());
          }
          if (_tmpBookingAttribute.getDriverId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpBookingAttribute.getDriverId());
          }
          if (_tmpBookingAttribute.getDriverCurrentLat() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindDouble(10, _tmpBookingAttribute.getDriverCurrentLat());
          }
          if (_tmpBookingAttribute.getDriverCurrentLong() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindDouble(11, _tmpBookingAttribute.getDriverCurrentLong());
          }
          if (_tmpBookingAttribute.getDriverNetPay() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindDouble(12, _tmpBookingAttribute.getDriverNetPay());
          }
          // Nullable Booleans keep three states in the column: null stays NULL, true becomes 1 and
          // false becomes 0, so "unknown" stays distinct from false when read back.
          final Integer _tmp_1;
          final Boolean _tmpIsUberized = _tmpBookingAttribute.isUberized();
          if (_tmpIsUberized == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpBookingAttribute.isUberized() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_1);
          }
          final Integer _tmp_2;
          final Boolean _tmpIsAssigned = _tmpBookingAttribute.isAssigned();
          if (_tmpIsAssigned == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpBookingAttribute.isAssigned() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_2);
          }
          final Integer _tmp_3;
          final Boolean _tmpIsFavorited = _tmpBookingAttribute.isFavorited();
          if (_tmpIsFavorited == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpBookingAttribute.isFavorited() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_3);
          }
          if (_tmpBookingAttribute.getSbUsecase() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpBookingAttribute.getSbUsecase());
          }
          if (_tmpBookingAttribute.getBookingOrder() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpBookingAttribute.getBookingOrder());
          }
          if (_tmpBookingAttribute.getBookingListSize() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpBookingAttribute.getBookingListSize());
          }
          if (_tmpBookingAttribute.getSbUniqueVariety() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBookingAttribute.getSbUniqueVariety());
          }
        } else {
          // A missing BookingAttribute writes NULL into all 14 flattened columns, so every bound
          // parameter still gets a value.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__deletionAdapterOfNewRequestTrackingEntity = new EntityDeletionOrUpdateAdapter<NewRequestTrackingEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; the other fields of the passed entity are ignored,
        // and an id with no matching row deletes nothing.
        return "DELETE FROM `new_request_tracking_events` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewRequestTrackingEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertNewRequestTracking(final NewRequestTrackingEntity newRequestTrackingEntity) {
    // Each public method checks this before touching the database, so none of them may be called
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, for example on a duplicate id under OR ABORT, setTransactionSuccessful
    // is skipped. The finally block then ends the transaction without committing and the exception
    // propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewRequestTrackingEntity.insert(newRequestTrackingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNewRequestTracking(final NewRequestTrackingEntity newRequestTrackingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is discarded here, so callers
      // cannot tell whether anything was removed.
      __deletionAdapterOfNewRequestTrackingEntity.handle(newRequestTrackingEntity);
      // Marking success before endTransaction is what commits the delete; if handle throws, this
      // line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewRequestTrackingEntity> getAllNewRequestTracking() {
    final String _sql = "SELECT * FROM new_request_tracking_events";
    // The query has no bind arguments, so the pooled statement is acquired with zero slots and
    // returns every row in no particular order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor not to be copied, and the null passes no cancellation
    // signal, so the read cannot be cancelled midway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and the lookup throws if a
      // column is missing from the result. This ties the read to the table's column names rather
      // than their positions.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfIsAppOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppOpened");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
      final int _cursorIndexOfSbVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "sb_varieties");
      final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
      final int _cursorIndexOfDriverCurrentLat = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_current_lat");
      final int _cursorIndexOfDriverCurrentLong = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_current_long");
      final int _cursorIndexOfDriverNetPay = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_net_pay");
      final int _cursorIndexOfIsUberized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uberized");
      final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_assigned");
      final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorited");
      final int _cursorIndexOfSbUsecase = CursorUtil.getColumnIndexOrThrow(_cursor, "sb_usecase");
      final int _cursorIndexOfBookingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_order");
      final int _cursorIndexOfBookingListSize = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_list_size");
      final int _cursorIndexOfSbUniqueVariety = CursorUtil.getColumnIndexOrThrow(_cursor, "sb_unique_variety");
      // The cursor's row count presizes the list; an empty table gives an empty list, not null.
      final List<NewRequestTrackingEntity> _result = new ArrayList<NewRequestTrackingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewRequestTrackingEntity _item;
        final int _tmpId;
        // The id is read as an int even though it was bound as a long on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        final boolean _tmpIsAppOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAppOpened);
        // Any non-zero integer reads back as true, not only 1.
        _tmpIsAppOpened = _tmp != 0;
        final BookingAttribute _tmpBookingAttribute;
        final String _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
        }
        final String _tmpSbVarieties;
        if (_cursor.isNull(_cursorIndexOfSbVarieties)) {
          _tmpSbVarieties = null;
        } else {
          _tmpSbVarieties = _cursor.getString(_cursorIndexOfSbVarieties);
        }
        final String _tmpBookingStatus;
        if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
          _tmpBookingStatus = null;
        } else {
          _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
        }
        final Integer _tmpDriverId;
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _tmpDriverId = null;
        } else {
          _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        }
        final Double _tmpDriverCurrentLat;
        if (_cursor.isNull(_cursorIndexOfDriverCurrentLat)) {
          _tmpDriverCurrentLat = null;
        } else {
          _tmpDriverCurrentLat = _cursor.getDouble(_cursorIndexOfDriverCurrentLat);
        }
        final Double _tmpDriverCurrentLong;
        if (_cursor.isNull(_cursorIndexOfDriverCurrentLong)) {
          _tmpDriverCurrentLong = null;
        } else {
          _tmpDriverCurrentLong = _cursor.getDouble(_cursorIndexOfDriverCurrentLong);
        }
        final Double _tmpDriverNetPay;
        if (_cursor.isNull(_cursorIndexOfDriverNetPay)) {
          _tmpDriverNetPay = null;
        } else {
          _tmpDriverNetPay = _cursor.getDouble(_cursorIndexOfDriverNetPay);
        }
        final Boolean _tmpIsUberized;
        final Integer _tmp_1;
        // Three-state read mirroring the insert: NULL becomes null, 0 becomes false and any other
        // integer becomes true.
        if (_cursor.isNull(_cursorIndexOfIsUberized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsUberized);
        }
        if (_tmp_1 == null) {
          _tmpIsUberized = null;
        } else {
          _tmpIsUberized = _tmp_1 != 0;
        }
        final Boolean _tmpIsAssigned;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsAssigned)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsAssigned);
        }
        if (_tmp_2 == null) {
          _tmpIsAssigned = null;
        } else {
          _tmpIsAssigned = _tmp_2 != 0;
        }
        final Boolean _tmpIsFavorited;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsFavorited)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorited);
        }
        if (_tmp_3 == null) {
          _tmpIsFavorited = null;
        } else {
          _tmpIsFavorited = _tmp_3 != 0;
        }
        final String _tmpSbUsecase;
        if (_cursor.isNull(_cursorIndexOfSbUsecase)) {
          _tmpSbUsecase = null;
        } else {
          _tmpSbUsecase = _cursor.getString(_cursorIndexOfSbUsecase);
        }
        final Integer _tmpBookingOrder;
        if (_cursor.isNull(_cursorIndexOfBookingOrder)) {
          _tmpBookingOrder = null;
        } else {
          _tmpBookingOrder = _cursor.getInt(_cursorIndexOfBookingOrder);
        }
        final Integer _tmpBookingListSize;
        if (_cursor.isNull(_cursorIndexOfBookingListSize)) {
          _tmpBookingListSize = null;
        } else {
          _tmpBookingListSize = _cursor.getInt(_cursorIndexOfBookingListSize);
        }
        final String _tmpSbUniqueVariety;
        if (_cursor.isNull(_cursorIndexOfSbUniqueVariety)) {
          _tmpSbUniqueVariety = null;
        } else {
          _tmpSbUniqueVariety = _cursor.getString(_cursorIndexOfSbUniqueVariety);
        }
        // The nested object is always built, even when all 14 columns are NULL. An entity inserted
        // with a null BookingAttribute therefore reads back with a non-null one whose fields are
        // all null.
        _tmpBookingAttribute = new BookingAttribute(_tmpBookingId,_tmpSbVarieties,_tmpBookingStatus,_tmpDriverId,_tmpDriverCurrentLat,_tmpDriverCurrentLong,_tmpDriverNetPay,_tmpIsUberized,_tmpIsAssigned,_tmpIsFavorited,_tmpSbUsecase,_tmpBookingOrder,_tmpBookingListSize,_tmpSbUniqueVariety);
        _item = new NewRequestTrackingEntity(_tmpId,_tmpEvent,_tmpSource,_tmpActionTime,_tmpIsAppOpened,_tmpBookingAttribute);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs on both success and exception, so the cursor is closed and the
      // statement goes back to the pool even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column here maps to a primitive, boxed number, Boolean or
  // String handled directly above, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
