/*
 * Stores rows in one table through SQLiteOpenHelper, which creates the file on first use. A
 * subclass passes another file name and gets the same table in its own file. SelectAllData returns
 * each row as a map of column name to text. Update and delete find their row by Code.
 */
package com.pridatia.psirating.databasedata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of a numbered Code and ten text columns col1..col10. The sign-in keeps its storage token in
 * col1, the e-mail in col2 and the password in col3.
 */
public class DatabaseDeviceToken extends SQLiteOpenHelper {

    private static final String TABLE = "data";
    /**
     * values() pairs these names with its arguments by position, so callers pass col1 to col10 in
     * this order.
     */
    private static final String[] COLUMNS = {"col1", "col2", "col3", "col4", "col5", "col6", "col7", "col8", "col9", "col10"};

    public DatabaseDeviceToken(Context context) {
        this(context, "devicetoken.db");
    }

    /**
     * Lets subclasses choose the file while keeping schema version 1.
     */
    protected DatabaseDeviceToken(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps Code numbers from being reused after a delete.
        db.execSQL("CREATE TABLE " + TABLE + " (Code INTEGER PRIMARY KEY AUTOINCREMENT, col1 TEXT, col2 TEXT, col3 TEXT,"
                + " col4 TEXT, col5 TEXT, col6 TEXT, col7 TEXT, col8 TEXT, col9 TEXT, col10 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row in Code order, each as a map from column name ("Code", "col1".."col10") to text.
     */
    public ArrayList<HashMap<String, String>> SelectAllData() {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        // Null columns select every column; rows come sorted by Code, and try-with-resources
        // closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "Code")) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Code is included as text; a NULL column gives a null value.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * A null code lets the database number the row.
     */
    public long InsertData(String code, String col1, String col2, String col3, String col4, String col5,
                           String col6, String col7, String col8, String col9, String col10) {
        ContentValues values = values(col1, col2, col3, col4, col5, col6, col7, col8, col9, col10);
        // A given code forces the row number; insert returns the new row id, or -1 when SQLite
        // rejects the row.
        if (code != null) {
            values.put("Code", code);
        }
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public int UpdateData(String code, String col1, String col2, String col3, String col4, String col5,
                          String col6, String col7, String col8, String col9, String col10) {
        // Overwrites all ten columns, nulls included, and returns the number of rows changed, 0
        // when no row has that Code.
        return getWritableDatabase().update(TABLE, values(col1, col2, col3, col4, col5, col6, col7, col8, col9, col10),
                "Code = ?", new String[]{code});
    }

    public int DeleteData(String code) {
        // Returns how many rows were removed, 0 for an unknown Code.
        return getWritableDatabase().delete(TABLE, "Code = ?", new String[]{code});
    }

    private static ContentValues values(String... cols) {
        ContentValues values = new ContentValues();
        // Reads exactly ten entries from cols, so fewer would index past its end.
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], cols[i]);
        }
        return values;
    }
}
