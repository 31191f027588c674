/*
 * Stores synced band records in one SQLite database per app and reads them back one day at a time.
 * A single process-wide instance exists, and init must run before getInstance returns anything but
 * null. Each save method starts a row with day() and inserts it with replace-on-conflict, so the
 * table's key of day plus time slot keeps one row per slot. Each load method runs a parameterized
 * query for one day, ordered by the slot column, and turns the cursor rows into model objects.
 * Sleep loading reads two days, the day before and the day itself, for SleepFilter.
 */
package com.dalvovik.ukprotocollibary.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvovik.ukprotocollibary.model.hrp.HrpData;
import com.dalvovik.ukprotocollibary.model.sleep.filter.SleepFilterData;
import com.dalvovik.ukprotocollibary.model.sport.SportData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The library's own store of the records the band synced: quarter-hour steps, sleep state changes
 * and heart-rate readings, in an SQLite database of the app. WristbandManager writes them as they
 * arrive; a record at the same day and time replaces the one before. Years are full years.
 */
public class GlobalGreenDAO {
    private static final String DB_NAME = "wristband_records.db";
    /**
     * Stays null until init runs; it is replaced only when init is given a different application
     * context.
     */
    private static GlobalGreenDAO sInstance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private GlobalGreenDAO(Context context) {
        this.context = context;
        // SQLiteOpenHelper opens the database lazily, so onCreate runs on the first
        // getReadableDatabase or getWritableDatabase call, not here.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite primary key is what lets insertWithOnConflict with
                // CONFLICT_REPLACE overwrite a re-synced quarter instead of adding a duplicate
                // row.
                db.execSQL("CREATE TABLE step (year INTEGER, month INTEGER, day INTEGER, quarter INTEGER, steps INTEGER,"
                        + " distance INTEGER, calory INTEGER, PRIMARY KEY (year, month, day, quarter))");
                db.execSQL("CREATE TABLE sleep (year INTEGER, month INTEGER, day INTEGER, minutes INTEGER, mode INTEGER,"
                        + " PRIMARY KEY (year, month, day, minutes))");
                db.execSQL("CREATE TABLE hrp (year INTEGER, month INTEGER, day INTEGER, minutes INTEGER, value INTEGER,"
                        + " PRIMARY KEY (year, month, day, minutes))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Opens the store of the app the context belongs to; WristbandManager calls this. */
    public static synchronized void init(Context context) {
        // Comparing application contexts lets repeated calls from any component of the same app
        // keep the existing instance.
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new GlobalGreenDAO(app);
        }
    }

    /**
     * Returns null if init has not run yet.
     */
    public static synchronized GlobalGreenDAO getInstance() {
        return sInstance;
    }

    public void saveSportData(SportData data) {
        ContentValues values = day(data.getYear(), data.getMonth(), data.getDay());
        // The quarter is the slot key: quarter hours since midnight, so 14:30 is slot 58.
        values.put("quarter", data.getOffset());
        values.put("steps", data.getStepCount());
        values.put("distance", data.getDistance());
        values.put("calory", data.getCalory());
        // With CONFLICT_REPLACE, the old row with the same key is removed and this one is
        // inserted, so the latest values from the band win.
        helper.getWritableDatabase().insertWithOnConflict("step", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveSleepData(int year, int month, int day, int minutes, int mode) {
        ContentValues values = day(year, month, day);
        // Because minutes is part of the key, two state changes saved at the same minute leave
        // only the last one.
        values.put("minutes", minutes);
        values.put("mode", mode);
        helper.getWritableDatabase().insertWithOnConflict("sleep", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveHrpData(HrpData data) {
        ContentValues values = day(data.getYear(), data.getMonth(), data.getDay());
        values.put("minutes", data.getMinutes());
        values.put("value", data.getValue());
        helper.getWritableDatabase().insertWithOnConflict("hrp", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The day's quarter hours in time order; empty, never null, when there are none. */
    public List<SportData> loadSportDataByDate(int year, int month, int day) {
        List<SportData> list = new ArrayList<>();
        // Try-with-resources closes the cursor. The column indices follow the select list: 0 is
        // quarter, 1 steps, 2 distance, 3 calory.
        try (Cursor c = query("step", "quarter, steps, distance, calory", "quarter", year, month, day)) {
            while (c.moveToNext()) {
                // The date comes from the arguments, not from the cursor, since the query already
                // fixed it.
                list.add(new SportData(year, month, day, c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)));
            }
        }
        return list;
    }

    /** The day's heart-rate readings in time order. */
    public List<HrpData> loadHrpDataByDate(int year, int month, int day) {
        List<HrpData> list = new ArrayList<>();
        try (Cursor c = query("hrp", "minutes, value", "minutes", year, month, day)) {
            while (c.moveToNext()) {
                list.add(new HrpData(year, month, day, c.getInt(0), c.getInt(1)));
            }
        }
        return list;
    }

    /**
     * The sleep rows a sleep day is made from: those of the day before and of the day, in time
     * order, minutes counted in each row's own day (see SleepFilter.filter).
     */
    public List<SleepFilterData> loadSleepDataByDateSpec(int year, int month, int day) {
        // clear() zeroes the time fields. Calendar months count from 0, hence month - 1. Adding -1
        // day rolls over month and year, so 2024-3-1 gives 2024-2-29.
        Calendar before = Calendar.getInstance();
        before.clear();
        before.set(year, month - 1, day);
        before.add(Calendar.DAY_OF_MONTH, -1);
        List<SleepFilterData> list = new ArrayList<>();
        // The day before is added first so the combined list stays in time order. Each row keeps
        // its own date, which is how SleepFilter.filter tells which rows to shift by 1440 minutes.
        addSleep(list, before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1, before.get(Calendar.DAY_OF_MONTH));
        addSleep(list, year, month, day);
        return list;
    }

    private void addSleep(List<SleepFilterData> list, int year, int month, int day) {
        try (Cursor c = query("sleep", "minutes, mode", "minutes", year, month, day)) {
            while (c.moveToNext()) {
                // minutesAxes is 0 for stored rows; only SleepFilter.filter fills it.
                list.add(new SleepFilterData(year, month, day, c.getInt(0), c.getInt(1), 0));
            }
        }
    }

    private Cursor query(String table, String columns, String order, int year, int month, int day) {
        // Year, month and day are bound as ? arguments. The table, columns and order are joined
        // into the SQL text and, in this class, come only from string literals.
        return helper.getReadableDatabase().rawQuery("SELECT " + columns + " FROM " + table
                        + " WHERE year = ? AND month = ? AND day = ? ORDER BY " + order,
                new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day)});
    }

    /**
     * Starts a row with the three date columns that every table's key begins with.
     */
    private static ContentValues day(int year, int month, int day) {
        ContentValues values = new ContentValues();
        values.put("year", year);
        values.put("month", month);
        values.put("day", day);
        return values;
    }
}
