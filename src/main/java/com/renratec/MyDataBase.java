/*
 * SQLite helper for the database file the screens open by name. On first creation it fills the
 * database by running SQL statements from a raw resource, one line at a time. Callers then read
 * all rows or the rows with fav set to 1 into Model lists, and set or clear fav for one item,
 * keyed by id_main and id_sub.
 */
package com.renratec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MyDataBase extends SQLiteOpenHelper {
    SQLiteDatabase db;

    Context con;

    public MyDataBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                      int version) {
        super(context, name, factory, version);
        con = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so the statements are executed once
        // per install.
        insertFromFile(con, R.raw.alkaline, db);
    }

    private int insertFromFile(Context context, int resId,
                               SQLiteDatabase db) {
        // Reseting Counter
        int result = 0;

        try {
            // Open the resource
            InputStream insertsStream = con.getResources().openRawResource(
                    R.raw.alkaline);
            BufferedReader insertReader = new BufferedReader(
                    new InputStreamReader(insertsStream));

            // Iterate through lines (assuming each insert has its own line and
            // theres no other stuff)
            while (insertReader.ready()) {
                // Each line must be one complete SQL statement, since it is passed straight to
                // execSQL.
                String insertStmt = insertReader.readLine();
                db.execSQL(insertStmt);
                Log.i("xml", insertStmt);
                // Counts executed lines, e.g. a resource of 120 statement lines returns 120.
                result++;
            }
            insertReader.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Returns 0 on a read error even if some statements had already run.
            return 0;
        }

        // Returning number of inserted rows
        return result;
    }

    /**
     * Empty, so a higher version number passed to the constructor leaves the existing table as it
     * is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns every row of the alkaline table in cursor order, reading columns by name; an empty
     * table gives an empty list.
     */
    public ArrayList<Model> getRecord() {
        db = this.getWritableDatabase();
        ArrayList<Model> arl = new ArrayList<Model>();
        Cursor cursor = db.query("alkaline", null, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                arl.add(new Model(cursor.getInt(cursor.getColumnIndex
                        ("id_main")), cursor.getInt(cursor.getColumnIndex("id_sub"))
                        , cursor.getString(cursor.getColumnIndex("main_category")),
                        cursor.getString(cursor.getColumnIndex("sub_category")), cursor
                        .getInt(cursor.getColumnIndex("fav"))));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return arl;
    }

    /**
     * Sets fav to 1 for the row matching both ids and returns true only if at least one row
     * changed, false when none matched or the update threw.
     */
    public boolean makeRecordFav(int id_main, int id_sub) {
        boolean success = true;
        db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("fav", 1);
            int cnt = db.update("alkaline", values, "id_main = " + id_main + " AND id_sub = " + id_sub, null);

            success = cnt > 0;
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns the rows with fav = 1. An exception is only logged, so the caller gets the rows read
     * before it; the cursor is closed in finally either way.
     */
    public ArrayList<Model> getAllFavRecord() {
        db = this.getWritableDatabase();


        ArrayList<Model> arl = new ArrayList<Model>();
        Cursor cursor = null;

        try {

            cursor = db.query("alkaline", null, "fav = 1", null,
                    null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();


                do {


                    arl.add(new Model(cursor.getInt(cursor.getColumnIndex
                            ("id_main")), cursor.getInt(cursor.getColumnIndex("id_sub"))
                            , cursor.getString(cursor.getColumnIndex("main_category")),
                            cursor.getString(cursor.getColumnIndex("sub_category")),
                            cursor
                                    .getInt(cursor.getColumnIndex("fav"))));

                    Log.e("fav", cursor.getString(cursor.getColumnIndex("main_category")
                    ) + "\n" + cursor.getString(cursor.getColumnIndex("sub_category")));

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arl;
    }

    /**
     * Sets fav back to 0 for the row matching both ids; returns true only if a row changed.
     */
    public boolean removeRecordFromFav(int id_main, int id_sub) {
        boolean success = false;
        db = this.getWritableDatabase();

        try {

            ContentValues values = new ContentValues();
            values.put("fav", 0);
            int cnt = db.update("alkaline", values, "id_main = " + id_main + " AND id_sub = " + id_sub, null);

            success = cnt > 0;


        } catch (Exception e) {

            e.printStackTrace();
        }
        return success;
    }

}
