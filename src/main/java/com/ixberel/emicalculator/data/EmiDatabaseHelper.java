/*
 * Persists EMI calculations in the SQLite database INFO_DB (version 3), which has one table, INFO.
 * saveEmi inserts one row per item, and loadRecentEmis returns at most the ten newest rows. Each
 * of these opens the database and closes it before returning, so every call reopens it. Upgrading
 * the version drops and recreates the table, discarding all saved history.
 */
package com.ixberel.emicalculator.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class EmiDatabaseHelper extends SQLiteOpenHelper {

    private Context mContext;

    public EmiDatabaseHelper(Context context) {

        super(context, "INFO_DB", null, 3);
        mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {

            // loadRecentEmis reads columns by position from SELECT *, so this column order (id,
            // amount, interest, year, month, emi) must stay in step with indexes 0 to 5 there.
            sqLiteDatabase.execSQL("CREATE TABLE INFO (id INTEGER PRIMARY KEY AUTOINCREMENT, amount REAL, interest REAL, " +
                    "year INTEGER, month INTEGER, emi REAL)");

        } catch (Exception e) {
            Log.d("Table Create Error: ", e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS INFO");
            onCreate(db);
        } catch (Exception e) {
            Log.d("Table Update Error: ", e.getMessage());
        }
    }

    /**
     * Returns false when insert reports -1 or throws. The id is not written, so SQLite assigns the
     * next key. A failure to open the database is thrown to the caller instead.
     */
    public boolean saveEmi(EmiItem emiItem) {
        boolean isInserted = true;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("amount", emiItem.getAmount());
            cv.put("interest", emiItem.getInterest());
            cv.put("year", emiItem.getYear());
            cv.put("month", emiItem.getMonth());
            cv.put("emi", emiItem.getEmi());

            long result = db.insert("INFO", null, cv);
            if (result == -1) {
                isInserted = false;
            }
        } catch (Exception e) {
            isInserted = false;
            Log.d("Data insert Error: ", e.getMessage());
        } finally {
            db.close();
        }

        return isInserted;
    }

    public ArrayList<EmiItem> loadRecentEmis() {
        SQLiteDatabase db = this.getReadableDatabase();
        // AUTOINCREMENT ids grow with each insert, so descending id means newest first; with ids 1
        // to 15 stored, rows 15 down to 6 come back.
        String query = "SELECT * " +
                " FROM INFO" +
                " ORDER BY id DESC LIMIT 10";
        Cursor data = db.rawQuery(query, null);
        ArrayList<EmiItem> emis = new ArrayList<>();

        try {
            // moveToFirst is false on an empty table, so the result is then an empty list, never
            // null.
            if (data != null && data.moveToFirst()) {


                int i = 0;
                do {
                    i++;
                    Log.d("Count", i + "");

                    EmiItem emiItem = new EmiItem();
                    emiItem.setId(data.getInt(0));
                    emiItem.setAmount(data.getFloat(1));
                    emiItem.setInterest(data.getFloat(2));
                    emiItem.setYear(data.getInt(3));
                    emiItem.setMonth(data.getInt(4));
                    emiItem.setEmi(data.getFloat(5));
                    emis.add(emiItem);
                } while (data.moveToNext());


            }
        } finally {
            if (data != null) {
                data.close();
            }
            db.close();
        }

        return emis;
    }


}
