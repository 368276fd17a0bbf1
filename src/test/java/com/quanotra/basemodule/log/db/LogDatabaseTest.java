/*
 * Opens the Room log database by name, writes a row through raw SQL, then closes and reopens it.
 * It then checks that clearAllTables empties the LogPojo table. Main-thread queries are allowed
 * because the test calls Room directly on its own thread.
 */
package com.quanotra.basemodule.log.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The Room log database with its LogPojo table; clearAllTables empties it. */
@RunWith(RobolectricTestRunner.class)
public class LogDatabaseTest {

    @Test
    public void opensLogPojoAndClearAllTablesEmptiesIt() {
        Context c = RuntimeEnvironment.getApplication();
        LogDatabase db = open(c);
        db.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO LogPojo (logTitle, logMsg, error) VALUES ('t', 'm', 1)");
        db.close();

        db = open(c); // reopening checks the stored identity hash
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        assertEquals(1, count(sql));
        db.clearAllTables();
        assertEquals(0, count(sql));
        db.close();
    }

    private static LogDatabase open(Context c) {
        return Room.databaseBuilder(c, LogDatabase.class, "logs").allowMainThreadQueries().build();
    }

    private static int count(SupportSQLiteDatabase sql) {
        try (Cursor cursor = sql.query("SELECT COUNT(*) FROM LogPojo")) {
            // COUNT(*) always returns exactly one row, so moving to the first row is enough.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
