/*
 * Records unlocked names in a one-column SQLite table whose key is the name, and reads every name
 * back as a set. Each call opens its own helper and closes it in a finally block. Both methods are
 * synchronized on the class, so a write and a read never interleave.
 */
package ru.prinoto.stickman.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public class DbUtils {
    private static final String TABLE = "unlocks";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context ctx) {
            // Uses the application context so the helper does not keep an activity alive; the
            // schema is version 1.
            super(ctx.getApplicationContext(), "unlocks.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The primary key on what makes a repeated name collide, and unlock relies on that
            // collision together with CONFLICT_IGNORE.
            db.execSQL("CREATE TABLE " + TABLE + " (what TEXT PRIMARY KEY)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static synchronized void unlock(Context ctx, String what) {
        Helper h = new Helper(ctx);
        try {
            ContentValues cv = new ContentValues();
            cv.put("what", what);
            // Inserting a name that is already there is silently ignored instead of failing, so
            // calling unlock twice leaves one row.
            h.getWritableDatabase().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        } finally {
            h.close();
        }
    }

    public static synchronized Set<String> getUnlocks(Context ctx) {
        Set<String> res = new HashSet<>();
        Helper h = new Helper(ctx);
        try {
            // Selects the what column of every row with no filter and no ordering; the HashSet
            // holds them in no particular order.
            Cursor c = h.getReadableDatabase().query(TABLE, new String[]{"what"}, null, null, null, null, null);
            try {
                while (c.moveToNext()) {
                    res.add(c.getString(0));
                }
            } finally {
                c.close();
            }
        } finally {
            h.close();
        }
        return res;
    }
}
