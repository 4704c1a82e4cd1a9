/*
 * Maps one record type to and from the SQLite table local_location_data and exposes each database
 * operation as a deferred RxJava source. The two entity adapters write all 28 fields of a
 * LocalLocationData: insert uses INSERT OR REPLACE and update uses UPDATE OR ABORT keyed on id.
 * Deletes run through shared compiled statements, and the three queries read each row back through
 * the same column-to-constructor mapping. Nothing touches the database until a caller subscribes.
 * Each write runs inside its own transaction on the one RoomDatabase passed to the constructor,
 * and four path lists move between List and String through a single Converters instance.
 */
package com.lanlatix.driver.data.locations.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlatix.driver.storage.converter.Converters;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO interface by writing the SQL, the parameter binding and the cursor reading by
 * hand for every method. Each public method returns a Maybe or Completable that wraps a Callable,
 * so the work runs on whatever scheduler the subscriber picks and runs again on each new
 * subscription. The column order of the INSERT and UPDATE text, the bind indices and the
 * constructor argument order in the readers must all stay aligned; adding a column means changing
 * all of them together.
 */
@SuppressWarnings("unchecked")
public final class LocalLocationDataDao_Impl implements LocalLocationDataDao {
  /**
   * Every statement and transaction in this class runs against this database. The write methods
   * open their own transactions on it, and the readers pass it to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it holds the INSERT text and
   * knows how to bind one entity into it.
   */
  private final EntityInsertionAdapter<LocalLocationData> __insertionAdapterOfLocalLocationData;

  /**
   * One converter instance shared by the insert binder, the update binder and all three readers.
   * It turns the report photo, goods, POD and COD path lists into a single string for storage and
   * back into lists on read.
   */
  private final Converters __converters = new Converters();

  /**
   * Holds the UPDATE text and binder; used only by update(), which passes one entity to it per
   * call.
   */
  private final EntityDeletionOrUpdateAdapter<LocalLocationData> __updateAdapterOfLocalLocationData;

  /**
   * Reusable compiled statement for deleting a single row by id; delete() must acquire it before
   * binding and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled statement for deleting every row of one booking; used only by
   * deleteLocationOfBooking() with the same acquire and release steps.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationOfBooking;

  /**
   * Only wires the adapters and shared statements to the given database and supplies their SQL
   * text; no query is executed here. All four objects keep this database reference for their whole
   * life.
   */
  public LocalLocationDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds an entity to the INSERT text below. Placeholder n receives the nth column in the
    // column list, so the bind indices in bind() must follow that list exactly.
    this.__insertionAdapterOfLocalLocationData = new EntityInsertionAdapter<LocalLocationData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
        // constraint makes SQLite delete the old row and insert the new one, so inserting the same
        // key twice leaves a single row holding the newest values.
        return "INSERT OR REPLACE INTO `local_location_data` (`id`,`booking_id`,`arrived_lat`,`arrived_lng`,`arrived_at`,`action_reason_id`,`action_reason_description`,`report_photo_path_list`,`clawback_reason_id`,`clawback_reason_description`,`waiting_time_started_at`,`waiting_time_ended_at`,`driver_note`,`goods_path_list`,`pod_path_list`,`cod_path_list`,`recipient_name`,`signature_bitmap`,`drop_off_time`,`lat`,`lng`,`waiting_input_reimbursement`,`parking_fees`,`tolls_fees`,`parking_fees_file_uri`,`toll_fees_file_uri`,`update_by_clawback`,`is_last_location_for_auto_depart`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalLocationData value) {
        // The id is bound as NULL when absent rather than skipped, because every placeholder must
        // be bound before execution.
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocationId());
        }
        if (value.getBookingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingId());
        }
        // The arrival coordinates are bound without a null check and go to arrived_lat and
        // arrived_lng; the signed coordinates are bound later into lat and lng.
        stmt.bindDouble(3, value.getArrivedLat());
        stmt.bindDouble(4, value.getArrivedLng());
        if (value.getArrivedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArrivedAt());
        }
        // Integer reason ids are widened to long for binding, since SQLite stores all integers as
        // 64-bit values.
        stmt.bindLong(6, value.getActionReasonId());
        if (value.getActionReasonDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionReasonDescription());
        }
        // The report photo path list is flattened to one string by the converter. Whatever that
        // conversion returns decides the stored value: a null result is written as SQL NULL,
        // anything else as text in column 8.
        final String _tmp = __converters.fromListToString(value.getReportPhotoPathList());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The clawback reason id is bound like the action reason id, as a long in column 9.
        stmt.bindLong(9, value.getClawbackReasonId());
        if (value.getClawbackReasonDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClawbackReasonDescription());
        }
        // Start and end waiting times are stored as strings in columns 11 and 12, each as NULL
        // when missing.
        if (value.getStartWaitingTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartWaitingTime());
        }
        if (value.getEndWaitingTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndWaitingTime());
        }
        if (value.getDriverNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDriverNote());
        }
        // Goods, POD and COD path lists take placeholders 14 to 16 in that order, each converted
        // the same way as the report photo list.
        final String _tmp_1 = __converters.fromListToString(value.getGoodsPathList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __converters.fromListToString(value.getPodPathList());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = __converters.fromListToString(value.getCodPathList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getRecipientName() == null) {
          // The signature value is held as a string here and is bound as text, not as a blob.
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRecipientName());
        }
        if (value.getSignatureBitmap() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSignatureBitmap());
        }
        if (value.getDropOffTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDropOffTime());
        }
        // getSignedLat and getSignedLng feed the columns named lat and lng; the readers use the
        // same pair of names in reverse, so renaming either side means changing both.
        stmt.bindDouble(20, value.getSignedLat());
        stmt.bindDouble(21, value.getSignedLng());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers map any
        // non-zero integer back to true.
        final int _tmp_4 = value.isWaitingInputReimbursement() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        // getPackingFees writes the parking_fees column and getTollFees writes tolls_fees; both
        // are doubles, so a fee of 12.5 is stored exactly as 12.5.
        stmt.bindDouble(23, value.getPackingFees());
        stmt.bindDouble(24, value.getTollFees());
        // The parking and toll file URIs are stored as text in columns 25 and 26, NULL when
        // missing.
        if (value.getPackingFeesUri() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPackingFeesUri());
        }
        if (value.getTollFeesUri() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTollFeesUri());
        }
        // getNeedUpdateClawback is stored in the column update_by_clawback, again as 1 or 0.
        final int _tmp_5 = value.getNeedUpdateClawback() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        // isFinishBooking is stored in is_last_location_for_auto_depart; the readers pass that
        // column back into the same constructor slot.
        final int _tmp_6 = value.isFinishBooking() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
      }
    };
    // Binds an entity to the UPDATE text below. Its first 28 bindings repeat the insert binder,
    // and one more binding supplies the key for the WHERE clause.
    this.__updateAdapterOfLocalLocationData = new EntityDeletionOrUpdateAdapter<LocalLocationData>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten on the row whose id equals the last
        // placeholder. OR ABORT means a constraint violation stops this statement, undoes its own
        // changes and raises an error, which the caller sees as an error from the Completable.
        return "UPDATE OR ABORT `local_location_data` SET `id` = ?,`booking_id` = ?,`arrived_lat` = ?,`arrived_lng` = ?,`arrived_at` = ?,`action_reason_id` = ?,`action_reason_description` = ?,`report_photo_path_list` = ?,`clawback_reason_id` = ?,`clawback_reason_description` = ?,`waiting_time_started_at` = ?,`waiting_time_ended_at` = ?,`driver_note` = ?,`goods_path_list` = ?,`pod_path_list` = ?,`cod_path_list` = ?,`recipient_name` = ?,`signature_bitmap` = ?,`drop_off_time` = ?,`lat` = ?,`lng` = ?,`waiting_input_reimbursement` = ?,`parking_fees` = ?,`tolls_fees` = ?,`parking_fees_file_uri` = ?,`toll_fees_file_uri` = ?,`update_by_clawback` = ?,`is_last_location_for_auto_depart` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalLocationData value) {
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocationId());
        }
        if (value.getBookingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingId());
        }
        // Column values for the update are bound exactly as for the insert, so a change to one
        // binder normally needs the same change in the other.
        stmt.bindDouble(3, value.getArrivedLat());
        stmt.bindDouble(4, value.getArrivedLng());
        if (value.getArrivedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArrivedAt());
        }
        stmt.bindLong(6, value.getActionReasonId());
        if (value.getActionReasonDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionReasonDescription());
        }
        final String _tmp = __converters.fromListToString(value.getReportPhotoPathList());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, value.getClawbackReasonId());
        if (value.getClawbackReasonDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClawbackReasonDescription());
        }
        if (value.getStartWaitingTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartWaitingTime());
        }
        if (value.getEndWaitingTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndWaitingTime());
        }
        if (value.getDriverNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDriverNote());
        }
        final String _tmp_1 = __converters.fromListToString(value.getGoodsPathList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __converters.fromListToString(value.getPodPathList());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = __converters.fromListToString(value.getCodPathList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getRecipientName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRecipientName());
        }
        if (value.getSignatureBitmap() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSignatureBitmap());
        }
        if (value.getDropOffTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDropOffTime());
        }
        stmt.bindDouble(20, value.getSignedLat());
        stmt.bindDouble(21, value.getSignedLng());
        final int _tmp_4 = value.isWaitingInputReimbursement() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        stmt.bindDouble(23, value.getPackingFees());
        stmt.bindDouble(24, value.getTollFees());
        if (value.getPackingFeesUri() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPackingFeesUri());
        }
        if (value.getTollFeesUri() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTollFeesUri());
        }
        final int _tmp_5 = value.getNeedUpdateClawback() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        final int _tmp_6 = value.isFinishBooking() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        // Placeholder 29 selects the row. If the id is null the clause reads id = NULL, which SQL
        // never treats as true, so no row is changed and the call still completes without error.
        if (value.getLocationId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLocationId());
        }
      }
    };
    // The query text is fixed; the single placeholder is bound freshly each time delete() acquires
    // the statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_location_data WHERE id=?";
        return _query;
      }
    };
    // Matches on booking_id rather than id, so one execution can remove any number of rows,
    // including none.
    this.__preparedStmtOfDeleteLocationOfBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_location_data WHERE booking_id=?";
        return _query;
      }
    };
  }

  @Override
  public Maybe<Long> insert(final LocalLocationData localLocationData) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, the finally block still ends the transaction, which then rolls back, so no
        // partial write remains.
        __db.beginTransaction();
        try {
          // Binds the entity into the shared insert statement, executes it and returns the SQLite
          // row id of the inserted row. After a REPLACE, the id is that of the new row, since the
          // old one was deleted.
          long _result = __insertionAdapterOfLocalLocationData.insertAndReturnId(localLocationData);
          __db.setTransactionSuccessful();
          // The long is boxed to Long; because it is never null, the Maybe always emits a value
          // here rather than completing empty.
          return _result;
        } finally {
          // Runs on both the success and the failure path, so every beginTransaction is matched by
          // exactly one endTransaction.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final LocalLocationData localLocationData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity into the update statement and executes it once; the number of rows it
          // reports is discarded here.
          __updateAdapterOfLocalLocationData.handle(localLocationData);
          __db.setTransactionSuccessful();
          // Void callables must return null; Completable.fromCallable then signals completion
          // rather than a value.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String locationId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Takes the shared compiled statement for this query. It must be handed back through
        // release so the next call can reuse it, which the finally block below guarantees.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null locationId is bound as NULL; id = NULL matches no row, so the delete becomes a
        // no-op instead of failing.
        if (locationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, locationId);
        }
        // Binding happens before the transaction starts, so the transaction only wraps the
        // execution itself.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed; that number is not used, so
          // deleting a missing id looks the same as a successful delete.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends and inside finally, so it is
          // handed back even when the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteLocationOfBooking(final String bookingId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same acquire, bind, execute and release sequence as delete(), but on the booking
        // statement, so these two methods never share a compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationOfBooking.acquire();
        int _argIndex = 1;
        // A null bookingId binds NULL, and booking_id = NULL is never true, so nothing is deleted.
        if (bookingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookingId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocationOfBooking.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<List<LocalLocationData>> getAllLocation() {
    final String _sql = "SELECT  * FROM local_location_data";
    // The query object is taken when getAllLocation is called, with zero arguments, and is used by
    // every later subscription to the returned Maybe.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<LocalLocationData>>() {
      @Override
      public List<LocalLocationData> call() throws Exception {
        // Runs the query against the database and returns the cursor directly; the false and null
        // arguments mean no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so each row read is a
          // plain index access. If any named column is missing from the result,
          // getColumnIndexOrThrow throws and the Maybe ends with that error.
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfArrivedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lat");
          final int _cursorIndexOfArrivedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lng");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfActionReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_reason_id");
          final int _cursorIndexOfActionReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "action_reason_description");
          final int _cursorIndexOfReportPhotoPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "report_photo_path_list");
          final int _cursorIndexOfClawbackReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "clawback_reason_id");
          final int _cursorIndexOfClawbackReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "clawback_reason_description");
          final int _cursorIndexOfStartWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_time_started_at");
          final int _cursorIndexOfEndWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_time_ended_at");
          final int _cursorIndexOfDriverNote = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_note");
          final int _cursorIndexOfGoodsPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_path_list");
          final int _cursorIndexOfPodPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "pod_path_list");
          final int _cursorIndexOfCodPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "cod_path_list");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_name");
          final int _cursorIndexOfSignatureBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_bitmap");
          final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfIsWaitingInputReimbursement = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_input_reimbursement");
          final int _cursorIndexOfPackingFees = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_fees");
          final int _cursorIndexOfTollFees = CursorUtil.getColumnIndexOrThrow(_cursor, "tolls_fees");
          final int _cursorIndexOfPackingFeesUri = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_fees_file_uri");
          final int _cursorIndexOfTollFeesUri = CursorUtil.getColumnIndexOrThrow(_cursor, "toll_fees_file_uri");
          final int _cursorIndexOfNeedUpdateClawback = CursorUtil.getColumnIndexOrThrow(_cursor, "update_by_clawback");
          final int _cursorIndexOfIsLastLocationForAutoDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_location_for_auto_depart");
          // The list is sized to the row count up front so adding rows does not regrow it.
          final List<LocalLocationData> _result = new ArrayList<LocalLocationData>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and does
          // nothing for an empty result.
          while(_cursor.moveToNext()) {
            final LocalLocationData _item;
            final String _tmpLocationId;
            // Every nullable text column is checked with isNull first, so SQL NULL becomes a Java
            // null instead of whatever getString would do.
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpBookingId;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBookingId = null;
            } else {
              _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            }
            final double _tmpArrivedLat;
            // Coordinates are read as plain doubles without a null check; the write side never
            // stores NULL in these columns, since doubles are bound directly.
            _tmpArrivedLat = _cursor.getDouble(_cursorIndexOfArrivedLat);
            final double _tmpArrivedLng;
            _tmpArrivedLng = _cursor.getDouble(_cursorIndexOfArrivedLng);
            final String _tmpArrivedAt;
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _tmpArrivedAt = null;
            } else {
              _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
            }
            final int _tmpActionReasonId;
            _tmpActionReasonId = _cursor.getInt(_cursorIndexOfActionReasonId);
            final String _tmpActionReasonDescription;
            if (_cursor.isNull(_cursorIndexOfActionReasonDescription)) {
              _tmpActionReasonDescription = null;
            } else {
              _tmpActionReasonDescription = _cursor.getString(_cursorIndexOfActionReasonDescription);
            }
            // The stored string for the report photo list is read first, possibly null, then
            // handed to the converter; what a null string becomes is decided by the converter.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReportPhotoPathList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReportPhotoPathList);
            }
            final List<String> _tmpReportPhotoPathList;
            _tmpReportPhotoPathList = __converters.toList(_tmp);
            final int _tmpClawbackReasonId;
            _tmpClawbackReasonId = _cursor.getInt(_cursorIndexOfClawbackReasonId);
            final String _tmpClawbackReasonDescription;
            if (_cursor.isNull(_cursorIndexOfClawbackReasonDescription)) {
              _tmpClawbackReasonDescription = null;
            } else {
              _tmpClawbackReasonDescription = _cursor.getString(_cursorIndexOfClawbackReasonDescription);
            }
            final String _tmpStartWaitingTime;
            if (_cursor.isNull(_cursorIndexOfStartWaitingTime)) {
              _tmpStartWaitingTime = null;
            } else {
              _tmpStartWaitingTime = _cursor.getString(_cursorIndexOfStartWaitingTime);
            }
            final String _tmpEndWaitingTime;
            if (_cursor.isNull(_cursorIndexOfEndWaitingTime)) {
              _tmpEndWaitingTime = null;
            } else {
              _tmpEndWaitingTime = _cursor.getString(_cursorIndexOfEndWaitingTime);
            }
            final String _tmpDriverNote;
            if (_cursor.isNull(_cursorIndexOfDriverNote)) {
              _tmpDriverNote = null;
            } else {
              _tmpDriverNote = _cursor.getString(_cursorIndexOfDriverNote);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGoodsPathList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGoodsPathList);
            }
            final List<String> _tmpGoodsPathList;
            _tmpGoodsPathList = __converters.toList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPodPathList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPodPathList);
            }
            final List<String> _tmpPodPathList;
            _tmpPodPathList = __converters.toList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCodPathList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCodPathList);
            }
            final List<String> _tmpCodPathList;
            _tmpCodPathList = __converters.toList(_tmp_3);
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpSignatureBitmap;
            if (_cursor.isNull(_cursorIndexOfSignatureBitmap)) {
              _tmpSignatureBitmap = null;
            } else {
              _tmpSignatureBitmap = _cursor.getString(_cursorIndexOfSignatureBitmap);
            }
            final String _tmpDropOffTime;
            if (_cursor.isNull(_cursorIndexOfDropOffTime)) {
              _tmpDropOffTime = null;
            } else {
              _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
            }
            final double _tmpSignedLat;
            // The lat and lng columns are the signed coordinates and go into the signed
            // constructor slots, mirroring the binders.
            _tmpSignedLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpSignedLng;
            _tmpSignedLng = _cursor.getDouble(_cursorIndexOfLng);
            final boolean _tmpIsWaitingInputReimbursement;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWaitingInputReimbursement);
            // Booleans are rebuilt by comparing with zero, so a stored 1 gives true, 0 gives
            // false, and any other non-zero value also gives true.
            _tmpIsWaitingInputReimbursement = _tmp_4 != 0;
            final double _tmpPackingFees;
            // The parking_fees and tolls_fees columns return to the packing fee and toll fee
            // slots, matching the getters used by the binders.
            _tmpPackingFees = _cursor.getDouble(_cursorIndexOfPackingFees);
            final double _tmpTollFees;
            _tmpTollFees = _cursor.getDouble(_cursorIndexOfTollFees);
            final String _tmpPackingFeesUri;
            if (_cursor.isNull(_cursorIndexOfPackingFeesUri)) {
              _tmpPackingFeesUri = null;
            } else {
              _tmpPackingFeesUri = _cursor.getString(_cursorIndexOfPackingFeesUri);
            }
            final String _tmpTollFeesUri;
            if (_cursor.isNull(_cursorIndexOfTollFeesUri)) {
              _tmpTollFeesUri = null;
            } else {
              _tmpTollFeesUri = _cursor.getString(_cursorIndexOfTollFeesUri);
            }
            final boolean _tmpNeedUpdateClawback;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedUpdateClawback);
            _tmpNeedUpdateClawback = _tmp_5 != 0;
            final boolean _tmpIsFinishBooking;
            final int _tmp_6;
            // The is_last_location_for_auto_depart column becomes the isFinishBooking value,
            // completing the round trip of the last bound field.
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLastLocationForAutoDepart);
            _tmpIsFinishBooking = _tmp_6 != 0;
            // Arguments are passed by position in the same order as the insert column list;
            // swapping two of the same type, such as two doubles, would compile but place values
            // in the wrong fields.
            _item = new LocalLocationData(_tmpLocationId,_tmpBookingId,_tmpArrivedLat,_tmpArrivedLng,_tmpArrivedAt,_tmpActionReasonId,_tmpActionReasonDescription,_tmpReportPhotoPathList,_tmpClawbackReasonId,_tmpClawbackReasonDescription,_tmpStartWaitingTime,_tmpEndWaitingTime,_tmpDriverNote,_tmpGoodsPathList,_tmpPodPathList,_tmpCodPathList,_tmpRecipientName,_tmpSignatureBitmap,_tmpDropOffTime,_tmpSignedLat,_tmpSignedLng,_tmpIsWaitingInputReimbursement,_tmpPackingFees,_tmpTollFees,_tmpPackingFeesUri,_tmpTollFeesUri,_tmpNeedUpdateClawback,_tmpIsFinishBooking);
            _result.add(_item);
          }
          // The returned list is never null, so the Maybe always emits it, even with no rows.
          return _result;
        } finally {
          // The cursor is closed whether the mapping finishes or throws, which frees its window of
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<LocalLocationData>> getLocationsOfBooking(final String bookingId) {
    final String _sql = "SELECT * FROM local_location_data WHERE booking_id = ?";
    // The query is acquired with room for one argument, the booking id bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bookingId binds NULL; booking_id = NULL is never true, so subscribers receive an
    // empty list.
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    return Maybe.fromCallable(new Callable<List<LocalLocationData>>() {
      @Override
      public List<LocalLocationData> call() throws Exception {
        // The query runs on each subscription, so a subscriber sees the rows present at that
        // moment rather than at the time the Maybe was created.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row mapping match getAllLocation; only the WHERE clause differs, so
          // schema changes must be copied into all three readers.
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfArrivedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lat");
          final int _cursorIndexOfArrivedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lng");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfActionReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_reason_id");
          final int _cursorIndexOfActionReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "action_reason_description");
          final int _cursorIndexOfReportPhotoPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "report_photo_path_list");
          final int _cursorIndexOfClawbackReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "clawback_reason_id");
          final int _cursorIndexOfClawbackReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "clawback_reason_description");
          final int _cursorIndexOfStartWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_time_started_at");
          final int _cursorIndexOfEndWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_time_ended_at");
          final int _cursorIndexOfDriverNote = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_note");
          final int _cursorIndexOfGoodsPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_path_list");
          final int _cursorIndexOfPodPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "pod_path_list");
          final int _cursorIndexOfCodPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "cod_path_list");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_name");
          final int _cursorIndexOfSignatureBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_bitmap");
          final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfIsWaitingInputReimbursement = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_input_reimbursement");
          final int _cursorIndexOfPackingFees = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_fees");
          final int _cursorIndexOfTollFees = CursorUtil.getColumnIndexOrThrow(_cursor, "tolls_fees");
          final int _cursorIndexOfPackingFeesUri = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_fees_file_uri");
          final int _cursorIndexOfTollFeesUri = CursorUtil.getColumnIndexOrThrow(_cursor, "toll_fees_file_uri");
          final int _cursorIndexOfNeedUpdateClawback = CursorUtil.getColumnIndexOrThrow(_cursor, "update_by_clawback");
          final int _cursorIndexOfIsLastLocationForAutoDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_location_for_auto_depart");
          // Sized by the cursor's row count, which is the number of rows stored for this booking.
          final List<LocalLocationData> _result = new ArrayList<LocalLocationData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalLocationData _item;
            final String _tmpLocationId;
            // Null handling is the same as in getAllLocation: NULL text becomes null before it
            // reaches the constructor.
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpBookingId;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBookingId = null;
            } else {
              _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            }
            final double _tmpArrivedLat;
            _tmpArrivedLat = _cursor.getDouble(_cursorIndexOfArrivedLat);
            final double _tmpArrivedLng;
            _tmpArrivedLng = _cursor.getDouble(_cursorIndexOfArrivedLng);
            final String _tmpArrivedAt;
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _tmpArrivedAt = null;
            } else {
              _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
            }
            final int _tmpActionReasonId;
            _tmpActionReasonId = _cursor.getInt(_cursorIndexOfActionReasonId);
            final String _tmpActionReasonDescription;
            if (_cursor.isNull(_cursorIndexOfActionReasonDescription)) {
              _tmpActionReasonDescription = null;
            } else {
              _tmpActionReasonDescription = _cursor.getString(_cursorIndexOfActionReasonDescription);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReportPhotoPathList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReportPhotoPathList);
            }
            final List<String> _tmpReportPhotoPathList;
            // Each of the four list columns goes through the converter's toList, keeping the write
            // and read formats symmetric.
            _tmpReportPhotoPathList = __converters.toList(_tmp);
            final int _tmpClawbackReasonId;
            _tmpClawbackReasonId = _cursor.getInt(_cursorIndexOfClawbackReasonId);
            final String _tmpClawbackReasonDescription;
            if (_cursor.isNull(_cursorIndexOfClawbackReasonDescription)) {
              _tmpClawbackReasonDescription = null;
            } else {
              _tmpClawbackReasonDescription = _cursor.getString(_cursorIndexOfClawbackReasonDescription);
            }
            final String _tmpStartWaitingTime;
            if (_cursor.isNull(_cursorIndexOfStartWaitingTime)) {
              _tmpStartWaitingTime = null;
            } else {
              _tmpStartWaitingTime = _cursor.getString(_cursorIndexOfStartWaitingTime);
            }
            final String _tmpEndWaitingTime;
            if (_cursor.isNull(_cursorIndexOfEndWaitingTime)) {
              _tmpEndWaitingTime = null;
            } else {
              _tmpEndWaitingTime = _cursor.getString(_cursorIndexOfEndWaitingTime);
            }
            final String _tmpDriverNote;
            if (_cursor.isNull(_cursorIndexOfDriverNote)) {
              _tmpDriverNote = null;
            } else {
              _tmpDriverNote = _cursor.getString(_cursorIndexOfDriverNote);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGoodsPathList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGoodsPathList);
            }
            final List<String> _tmpGoodsPathList;
            _tmpGoodsPathList = __converters.toList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPodPathList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPodPathList);
            }
            final List<String> _tmpPodPathList;
            _tmpPodPathList = __converters.toList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCodPathList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCodPathList);
            }
            final List<String> _tmpCodPathList;
            _tmpCodPathList = __converters.toList(_tmp_3);
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpSignatureBitmap;
            if (_cursor.isNull(_cursorIndexOfSignatureBitmap)) {
              _tmpSignatureBitmap = null;
            } else {
              _tmpSignatureBitmap = _cursor.getString(_cursorIndexOfSignatureBitmap);
            }
            final String _tmpDropOffTime;
            if (_cursor.isNull(_cursorIndexOfDropOffTime)) {
              _tmpDropOffTime = null;
            } else {
              _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
            }
            final double _tmpSignedLat;
            _tmpSignedLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpSignedLng;
            _tmpSignedLng = _cursor.getDouble(_cursorIndexOfLng);
            final boolean _tmpIsWaitingInputReimbursement;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWaitingInputReimbursement);
            // A value of 0 in waiting_input_reimbursement gives false; 1 gives true.
            _tmpIsWaitingInputReimbursement = _tmp_4 != 0;
            final double _tmpPackingFees;
            _tmpPackingFees = _cursor.getDouble(_cursorIndexOfPackingFees);
            final double _tmpTollFees;
            _tmpTollFees = _cursor.getDouble(_cursorIndexOfTollFees);
            final String _tmpPackingFeesUri;
            if (_cursor.isNull(_cursorIndexOfPackingFeesUri)) {
              _tmpPackingFeesUri = null;
            } else {
              _tmpPackingFeesUri = _cursor.getString(_cursorIndexOfPackingFeesUri);
            }
            final String _tmpTollFeesUri;
            if (_cursor.isNull(_cursorIndexOfTollFeesUri)) {
              _tmpTollFeesUri = null;
            } else {
              _tmpTollFeesUri = _cursor.getString(_cursorIndexOfTollFeesUri);
            }
            final boolean _tmpNeedUpdateClawback;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedUpdateClawback);
            _tmpNeedUpdateClawback = _tmp_5 != 0;
            final boolean _tmpIsFinishBooking;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLastLocationForAutoDepart);
            _tmpIsFinishBooking = _tmp_6 != 0;
            // Same positional constructor call as in getAllLocation; the two must be kept
            // identical.
            _item = new LocalLocationData(_tmpLocationId,_tmpBookingId,_tmpArrivedLat,_tmpArrivedLng,_tmpArrivedAt,_tmpActionReasonId,_tmpActionReasonDescription,_tmpReportPhotoPathList,_tmpClawbackReasonId,_tmpClawbackReasonDescription,_tmpStartWaitingTime,_tmpEndWaitingTime,_tmpDriverNote,_tmpGoodsPathList,_tmpPodPathList,_tmpCodPathList,_tmpRecipientName,_tmpSignatureBitmap,_tmpDropOffTime,_tmpSignedLat,_tmpSignedLng,_tmpIsWaitingInputReimbursement,_tmpPackingFees,_tmpTollFees,_tmpPackingFeesUri,_tmpTollFeesUri,_tmpNeedUpdateClawback,_tmpIsFinishBooking);
            _result.add(_item);
          }
          // Always a list, possibly empty, so the Maybe always emits a value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<LocalLocationData> getLocation(final String locationId) {
    // LIMIT 1 caps the result at one row, so at most one entity is built even if several rows were
    // to share the id.
    final String _sql = "SELECT * FROM local_location_data WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locationId binds NULL, matches no row, and ends in an empty Maybe.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    return Maybe.fromCallable(new Callable<LocalLocationData>() {
      @Override
      public LocalLocationData call() throws Exception {
        // Same query call as the list readers; the cursor holds zero rows or one row here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 28 indices are resolved even though at most one row is read, and a missing column
          // fails the lookup before any row is looked at.
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfArrivedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lat");
          final int _cursorIndexOfArrivedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lng");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfActionReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_reason_id");
          final int _cursorIndexOfActionReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "action_reason_description");
          final int _cursorIndexOfReportPhotoPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "report_photo_path_list");
          final int _cursorIndexOfClawbackReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "clawback_reason_id");
          final int _cursorIndexOfClawbackReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "clawback_reason_description");
          final int _cursorIndexOfStartWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_time_started_at");
          final int _cursorIndexOfEndWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_time_ended_at");
          final int _cursorIndexOfDriverNote = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_note");
          final int _cursorIndexOfGoodsPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_path_list");
          final int _cursorIndexOfPodPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "pod_path_list");
          final int _cursorIndexOfCodPathList = CursorUtil.getColumnIndexOrThrow(_cursor, "cod_path_list");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_name");
          final int _cursorIndexOfSignatureBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_bitmap");
          final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfIsWaitingInputReimbursement = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_input_reimbursement");
          final int _cursorIndexOfPackingFees = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_fees");
          final int _cursorIndexOfTollFees = CursorUtil.getColumnIndexOrThrow(_cursor, "tolls_fees");
          final int _cursorIndexOfPackingFeesUri = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_fees_file_uri");
          final int _cursorIndexOfTollFeesUri = CursorUtil.getColumnIndexOrThrow(_cursor, "toll_fees_file_uri");
          final int _cursorIndexOfNeedUpdateClawback = CursorUtil.getColumnIndexOrThrow(_cursor, "update_by_clawback");
          final int _cursorIndexOfIsLastLocationForAutoDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_location_for_auto_depart");
          final LocalLocationData _result;
          // moveToFirst returns false when the result has no row, which selects the null branch
          // below.
          if(_cursor.moveToFirst()) {
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpBookingId;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBookingId = null;
            } else {
              _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            }
            final double _tmpArrivedLat;
            _tmpArrivedLat = _cursor.getDouble(_cursorIndexOfArrivedLat);
            final double _tmpArrivedLng;
            _tmpArrivedLng = _cursor.getDouble(_cursorIndexOfArrivedLng);
            final String _tmpArrivedAt;
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _tmpArrivedAt = null;
            } else {
              _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
            }
            final int _tmpActionReasonId;
            _tmpActionReasonId = _cursor.getInt(_cursorIndexOfActionReasonId);
            final String _tmpActionReasonDescription;
            if (_cursor.isNull(_cursorIndexOfActionReasonDescription)) {
              _tmpActionReasonDescription = null;
            } else {
              _tmpActionReasonDescription = _cursor.getString(_cursorIndexOfActionReasonDescription);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReportPhotoPathList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReportPhotoPathList);
            }
            final List<String> _tmpReportPhotoPathList;
            _tmpReportPhotoPathList = __converters.toList(_tmp);
            // The clawback reason id is read as an int into the same slot the binder filled with
            // getClawbackReasonId.
            final int _tmpClawbackReasonId;
            _tmpClawbackReasonId = _cursor.getInt(_cursorIndexOfClawbackReasonId);
            final String _tmpClawbackReasonDescription;
            if (_cursor.isNull(_cursorIndexOfClawbackReasonDescription)) {
              _tmpClawbackReasonDescription = null;
            } else {
              _tmpClawbackReasonDescription = _cursor.getString(_cursorIndexOfClawbackReasonDescription);
            }
            final String _tmpStartWaitingTime;
            if (_cursor.isNull(_cursorIndexOfStartWaitingTime)) {
              _tmpStartWaitingTime = null;
            } else {
              _tmpStartWaitingTime = _cursor.getString(_cursorIndexOfStartWaitingTime);
            }
            final String _tmpEndWaitingTime;
            if (_cursor.isNull(_cursorIndexOfEndWaitingTime)) {
              _tmpEndWaitingTime = null;
            } else {
              _tmpEndWaitingTime = _cursor.getString(_cursorIndexOfEndWaitingTime);
            }
            final String _tmpDriverNote;
            if (_cursor.isNull(_cursorIndexOfDriverNote)) {
              _tmpDriverNote = null;
            } else {
              _tmpDriverNote = _cursor.getString(_cursorIndexOfDriverNote);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGoodsPathList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGoodsPathList);
            }
            final List<String> _tmpGoodsPathList;
            _tmpGoodsPathList = __converters.toList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPodPathList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPodPathList);
            }
            final List<String> _tmpPodPathList;
            _tmpPodPathList = __converters.toList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCodPathList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCodPathList);
            }
            final List<String> _tmpCodPathList;
            _tmpCodPathList = __converters.toList(_tmp_3);
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpSignatureBitmap;
            if (_cursor.isNull(_cursorIndexOfSignatureBitmap)) {
              _tmpSignatureBitmap = null;
            } else {
              _tmpSignatureBitmap = _cursor.getString(_cursorIndexOfSignatureBitmap);
            }
            final String _tmpDropOffTime;
            if (_cursor.isNull(_cursorIndexOfDropOffTime)) {
              _tmpDropOffTime = null;
            } else {
              _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
            }
            final double _tmpSignedLat;
            // As in the other readers, lat and lng become the signed coordinates.
            _tmpSignedLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpSignedLng;
            _tmpSignedLng = _cursor.getDouble(_cursorIndexOfLng);
            final boolean _tmpIsWaitingInputReimbursement;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWaitingInputReimbursement);
            _tmpIsWaitingInputReimbursement = _tmp_4 != 0;
            final double _tmpPackingFees;
            _tmpPackingFees = _cursor.getDouble(_cursorIndexOfPackingFees);
            final double _tmpTollFees;
            _tmpTollFees = _cursor.getDouble(_cursorIndexOfTollFees);
            final String _tmpPackingFeesUri;
            if (_cursor.isNull(_cursorIndexOfPackingFeesUri)) {
              _tmpPackingFeesUri = null;
            } else {
              _tmpPackingFeesUri = _cursor.getString(_cursorIndexOfPackingFeesUri);
            }
            final String _tmpTollFeesUri;
            if (_cursor.isNull(_cursorIndexOfTollFeesUri)) {
              _tmpTollFeesUri = null;
            } else {
              _tmpTollFeesUri = _cursor.getString(_cursorIndexOfTollFeesUri);
            }
            final boolean _tmpNeedUpdateClawback;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedUpdateClawback);
            _tmpNeedUpdateClawback = _tmp_5 != 0;
            final boolean _tmpIsFinishBooking;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLastLocationForAutoDepart);
            _tmpIsFinishBooking = _tmp_6 != 0;
            // The single row is mapped through the same positional constructor call as in the list
            // readers.
            _result = new LocalLocationData(_tmpLocationId,_tmpBookingId,_tmpArrivedLat,_tmpArrivedLng,_tmpArrivedAt,_tmpActionReasonId,_tmpActionReasonDescription,_tmpReportPhotoPathList,_tmpClawbackReasonId,_tmpClawbackReasonDescription,_tmpStartWaitingTime,_tmpEndWaitingTime,_tmpDriverNote,_tmpGoodsPathList,_tmpPodPathList,_tmpCodPathList,_tmpRecipientName,_tmpSignatureBitmap,_tmpDropOffTime,_tmpSignedLat,_tmpSignedLng,_tmpIsWaitingInputReimbursement,_tmpPackingFees,_tmpTollFees,_tmpPackingFeesUri,_tmpTollFeesUri,_tmpNeedUpdateClawback,_tmpIsFinishBooking);
          } else {
            // Returning null from the callable makes Maybe.fromCallable complete without emitting,
            // so callers see an empty Maybe rather than a null value or an error.
            _result = null;
          }
          return _result;
        } finally {
          // Closed on every path, including when the result is empty.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so no converter instances have to be supplied from outside; the
   * Converters field is built by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
