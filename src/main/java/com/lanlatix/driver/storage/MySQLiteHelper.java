/*
 * Opens a plain SQLite file at version 1 through SQLiteOpenHelper, creating its booking table from
 * SQL supplied by BookingSQLiteHelper.
 */
package com.lanlatix.driver.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Plain SQLite helper for the file "LanlatixManager". It is separate from the Room database
 * above.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "LanlatixManager";
    private static final int DATABASE_VERSION = 1;

    // Table names
    public static final String TABLE_BOOKING = "booking";
    public static final String TABLE_DRIVER_ROUTE = "driver_route";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(BookingSQLiteHelper.Companion.getCREATE_BOOKING_TABLE());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both named tables and rebuilds; onCreate recreates only
        // booking, so upgrades discard stored rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVER_ROUTE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKING);
        onCreate(db);
    }

    public void closeDB() {
        // getReadableDatabase opens or creates the file if it is not yet open, so closeDB may open
        // it only to close it.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
