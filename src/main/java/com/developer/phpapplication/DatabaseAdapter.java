/*
 * Runs the app's SQLite reads and writes for the module, answer and test tables through a
 * DatabaseHelper. Callers call open() first, which stores the writable database in a field that
 * the query methods use, and call close() when done, as CourseActivity.setList does. Lookup
 * methods copy cursor rows into Modul, Answer or Test objects and close the cursor before
 * returning; the single-row lookups return null when no row matches. selected and setStatus fetch
 * and close the database themselves, so afterwards the field points at a closed database until
 * open() is called again.
 */
package com.developer.phpapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapter {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;


    public DatabaseAdapter(Context context) {
        // Uses the application context so the helper does not keep the calling activity alive.
        dbHelper = new DatabaseHelper(context.getApplicationContext());
    }

    /**
     * Returns this so calls can be chained, as in new DatabaseAdapter(ctx).open().getCount().
     */
    public DatabaseAdapter open() {
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * key is an int, so splicing it into the SQL can only add digits. When no rows match,
     * moveToFirst is false and an empty list is returned.
     */
    public List<Modul> getModul(int key) {
        String sql = "SELECT * FROM " + DatabaseHelper.TABLE_PHP + " WHERE " + DatabaseHelper.COLUMN_SELECTED + " = " + key;
        ArrayList<Modul> moduls = new ArrayList<Modul>();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String selected = cursor.getString(cursor.getColumnIndex("selected"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                Log.d("id", cursor.getString(cursor.getColumnIndex("_id")));
                Log.d("name", cursor.getString(cursor.getColumnIndex("name")));
                Modul  modul = new Modul(id, name, selected, status);
                moduls.add(modul);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return moduls;
    }


    /**
     * Counts every row of modul_php, whatever its selected or status values are.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(database, "modul_php");
    }




    /**
     * Looks up one module by COLUMN_ID through a bound parameter; if several rows matched, only
     * the first would be used.
     */
    public Modul getUser(final int id) {
        final String query = String.format("SELECT * FROM %s WHERE %s=?",
                DatabaseHelper.TABLE_PHP, DatabaseHelper.COLUMN_ID);

        final Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });

        Modul modul = null;

        if (cursor.moveToFirst()) {
            final String name = cursor.getString(cursor.getColumnIndex("name"));
            final String selected = cursor.getString(cursor.getColumnIndex("selected"));
            final String status = cursor.getString(cursor.getColumnIndex("status"));
            Log.d("name", cursor.getString(cursor.getColumnIndex("name")));
            Log.d("selected", String.valueOf(cursor.getInt(cursor.getColumnIndex("selected"))));
            modul = new Modul(id, name, selected, status);

        }

        cursor.close();

        return modul;
    }

    /**
     * The answer column lands in Answer.var_answer; returns null when no row has this id.
     */
    public Answer getAnswer(final int id) {
        final String query = String.format("SELECT * FROM %s WHERE %s=?",
                DatabaseHelper.TABLE_ANSWER, DatabaseHelper.COLUMN_ID);

        final Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });

        Answer answer = null;

        if (cursor.moveToFirst()) {
            final String var_a = cursor.getString(cursor.getColumnIndex("var_a"));
            final String var_b = cursor.getString(cursor.getColumnIndex("var_b"));
            final String var_c = cursor.getString(cursor.getColumnIndex("var_c"));
            final String var_d = cursor.getString(cursor.getColumnIndex("var_d"));
            final String var_answer = cursor.getString(cursor.getColumnIndex("answer"));
            Log.d("name", "" + cursor.getString(cursor.getColumnIndex("answer")));
            answer = new Answer(id, var_a, var_b, var_c, var_d, var_answer);

        }

        cursor.close();

        return answer;
    }

    /**
     * Same lookup on the test table, keeping only name and selected.
     */
    public Test getVopros(final int id) {
        final String query = String.format("SELECT * FROM %s WHERE %s=?",
                DatabaseHelper.TABLE_TEST, DatabaseHelper.COLUMN_ID);

        final Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });

        Test test = null;

        if (cursor.moveToFirst()) {
            final String name = cursor.getString(cursor.getColumnIndex("name"));
            final String selected = cursor.getString(cursor.getColumnIndex("selected"));
            test = new Test(id, name, selected);

        }

        cursor.close();

        return test;
    }


    /**
     * Overwrites name, selected and status of the row whose id equals modul.getId(), and returns
     * how many rows changed, 0 if none.
     */
    public long update(final Modul modul) {
        Log.d("update", "_id");
        final String where = DatabaseHelper.COLUMN_ID + "=" + modul.getId();
        final ContentValues values = new ContentValues();
        values.put("name", modul.getName());
        values.put("selected", modul.getSelect());
        values.put("status", modul.getStatus());
        return database.update("modul_php", values, where, null);

    }

    /**
     * Runs the same statement as setStatus, setting the row's status to '1'.
     */
    public void selected(long id){
        database = dbHelper.getWritableDatabase();
        database.execSQL("UPDATE modul_php SET status = '1' WHERE _id=?", new String[] {String.valueOf(id)});
        database.close();
    }


    public void setStatus(long id){
        database = dbHelper.getWritableDatabase();
        database.execSQL("UPDATE modul_php SET status = '1' WHERE _id=?", new String[] {String.valueOf(id)});
        Log.d("udate status", ""+id);

        database.close();
    }


    /**
     * Keeps the status of the last row read, or 0 when no row has this id.
     */
    public int getStatus(int id) {
        int status = 0;
        final String query = String.format("SELECT * FROM %s WHERE %s=?",
                DatabaseHelper.TABLE_PHP, DatabaseHelper.COLUMN_ID);

        final Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });
        if (cursor.moveToFirst()){
            do {
                status = cursor.getInt(cursor.getColumnIndex("status"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }



    /**
     * Despite the parameter name, id is compared with COLUMN_SELECTED. The last row read wins, so
     * if matching rows come back with statuses 1 and then 0, the result is 0; with no match it is
     * 0.
     */
    public int getSelect(int id) {
        int status = 0;
        final String query = String.format("SELECT * FROM %s WHERE %s=?",
                DatabaseHelper.TABLE_PHP, DatabaseHelper.COLUMN_SELECTED);

        final Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });
        if (cursor.moveToFirst()){
            do {
                status = cursor.getInt(cursor.getColumnIndex("status"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }



}
