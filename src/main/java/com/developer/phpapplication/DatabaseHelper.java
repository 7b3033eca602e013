/*
 * Creates and seeds a SQLite database for a PHP course. It holds a module table of lesson titles
 * grouped by number, one quiz question per group, a matching row of four choices plus the correct
 * text per question, and an eight-row status table. Android's SQLiteOpenHelper calls onCreate
 * once, when the database file does not yet exist, so all tables and seed rows are written in that
 * single pass. onUpgrade runs when SCHEMA exceeds the stored version; it drops every table and
 * reruns onCreate. Questions and answers are linked only by insertion order: the nth row of each
 * gets AUTOINCREMENT id n.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared primary-key name for all four tables; Android's CursorAdapter requires a column named
     * _id, so cursors over these tables can feed one directly.
     */
    public static final String COLUMN_ID = "_id";
    /**
     * File name in the app's database directory; changing it makes the helper create and seed a
     * new file, while the old file stays on disk unused.
     */
    private static final String DATABASE_NAME = "education.db";
    /**
     * Version passed to SQLiteOpenHelper; raising it makes onUpgrade drop and reseed all tables,
     * which resets every stored status value to its seed value.
     */
    private static final int SCHEMA = 1;

    /**
     * Table 1
     */
    static final String TABLE_PHP = "modul_php";
    public static final String COLUMN_NAME = "name";
    /**
     * In modul_php this holds the group number '1' to '8' as text, the same numbers stored in
     * tests.selected, so a group's lessons and its quiz question share one value.
     */
    public static final String COLUMN_SELECTED = "selected";
    /**
     * Same string as TABLE_STATUS; SQLite keeps table and column names apart, so the status
     * table's data column is also called status.
     */
    public static final String COLUMN_STATUS = "status";

    /**
     * Table 2
     */
    static final String TABLE_STATUS = "status";

    /**
     * Table 3
     */
    static final String TABLE_TEST = "tests";

    /**
     * Table 4
     */
    static final String TABLE_ANSWER = "answers";
    /**
     * Four choice texts per row; the answer column repeats the full text of the correct choice
     * rather than a letter, so a choice is correct when its text equals answer.
     */
    public static final String COLUMN_VARIANT_A = "var_a";
    public static final String COLUMN_VARIANT_B = "var_b";
    public static final String COLUMN_VARIANT_C = "var_c";
    public static final String COLUMN_VARIANT_D = "var_d";
    public static final String COLUMN_VARIANT_ANSWER = "answer";

    /**
     * A null cursor factory selects the default cursors; the file is opened lazily, on the first
     * getReadableDatabase or getWritableDatabase call, and not in this constructor.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("create table ", TABLE_PHP);
        // name is the lesson title, selected the group number, status a '0' or '1' flag stored as
        // TEXT; at creation only the first row, 'PHP', gets '1'.
        db.execSQL("CREATE TABLE " + TABLE_PHP + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_NAME + " TEXT,"
                + COLUMN_SELECTED + " TEXT,"
                + COLUMN_STATUS + " TEXT);");

        // One question per group; selected holds the group number and matches modul_php.selected.
        db.execSQL("CREATE TABLE " + TABLE_TEST + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_NAME + " TEXT,"
                + COLUMN_SELECTED + " TEXT);");

        db.execSQL("CREATE TABLE " + TABLE_STATUS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_STATUS + " TEXT);");

        // There is no foreign key: row n of answers belongs to row n of tests only because both
        // are filled in the same order below. Reordering or adding to one list without the other
        // shifts every later question onto the wrong choices.
        db.execSQL("CREATE TABLE " + TABLE_ANSWER + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_VARIANT_A + " TEXT,"
                + COLUMN_VARIANT_B + " TEXT,"
                + COLUMN_VARIANT_C + " TEXT,"
                + COLUMN_VARIANT_D + " TEXT,"
                + COLUMN_VARIANT_ANSWER + " TEXT);");

        // Eight status rows, the same count as the eight groups; only id 1 starts at '1', the same
        // pattern as the module status column.
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('1')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");
        db.execSQL("INSERT INTO " + TABLE_STATUS + "(" + COLUMN_STATUS + ") VALUES ('0')");

        /**
         * test questions
         */
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('PHP аст ...', '1')");
        // Each selected value equals the id the row will get, so for questions the id and the
        // group number coincide, e.g. this row gets id 2 and group '2'.
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Типи адади бутун', '2')");
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Оператори баробари', '3')");
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Массиви якченакаи типи сатри', '4')");
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Синтаксиси оператори For', '5')");
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Кадоме аз ин номҳо барои функсия дуруст аст?', '6')");
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Кадом элементи HTML барои форма аз веб саҳифа лозим аст?', '7')");
        db.execSQL("INSERT INTO " + TABLE_TEST + "(" + COLUMN_NAME + ", " + COLUMN_SELECTED + ") VALUES ('Кадом функсия барои хондан аз файл истифода бурда мешавад?', '8')");

        /**
         * test answers
         */
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('Забони барномасозии тарафи сервер', 'Забони матнӣ', 'Саҳифаи асосӣ', 'Сомона', 'Забони барномасозии тарафи сервер')");
        // Gets id 2 and so pairs with the second question; its answer 'Integer' equals var_b,
        // showing that answer must copy one variant exactly.
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('String', 'Integer', 'Boolean', 'Double', 'Integer')");
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('!=', '==', '<=', '>=', '==')");
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('String[]', 'Integer[]', 'Boolean[]', 'Double[]', 'String[]')");
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('for(i=0; i<10;)', 'for(){}', 'for(int i=0; i<10; i++){}', 'for(int i=0; i<10; i--)', 'for(int i=0; i<10; i++){}')");
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('11_hello()', '123()', '#hello()', '_hello()', '_hello()')");
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('table', 'hr', 'div', 'form', 'form')");
        db.execSQL("INSERT INTO " + TABLE_ANSWER +
                "(" + COLUMN_VARIANT_A + ", " + COLUMN_VARIANT_B + ", " + COLUMN_VARIANT_C + ", " + COLUMN_VARIANT_D + ", " + COLUMN_VARIANT_ANSWER + ") " +
                "VALUES ('read()', 'file()', 'read_file()', 'write()', 'file()')");

        /**
         * insert modules
         */
        db.execSQL("INSERT INTO " + TABLE_PHP + " (name, selected, status) VALUES " +
                "('PHP', '1', '1'), " +
                "('Теги PHP', '1', '0'), " +
                "('Echo', '1', '0'), " +
                "('Эзоҳ', '1', '0'), " + "/*('Тест', '1', '0'),*/ " +

                "('Тағирёбандаҳо', '2', '0'), " +
                "('Константаҳо', '2', '0'), " +
                "('Типи додаҳо', '2', '0'), " +
                "('Област', '2', '0'), " + "/*('Тест', '2', '0'),*/ " +

                "('Опраторҳои арифметикӣ', '3', '0'), " +
                "('Операторҳои бахшиш', '3', '0'), " +
                "('Операторҳои муқоса', '3', '0'), " +
                "('Операторои мантики', '3', '0'), " + "/*('Тест', '3', '0'), */" +

                "('Массивхо', '4', '0'), " +
                "('Массиви якченака', '4', '0'), " +
                "('Массиви бисёрченака', '4', '0'),".concat("/*('Тест', '4', '0'),*/ ") +

                "('Оператори if else', '5', '0'), " +
                "('Оператори else if', '5', '0'), " +
                "('Даври while', '5', '0'), " +
                "('Даври do while', '5', '0'), " +
                "('Даври for', '5', '0'),".concat("('Даври foreach', '5', '0'), ") +
                "('Оператори switch', '5', '0'), " +
                "('Оператори break', '5', '0'), " +
                "('Оператори continue', '5', '0'), " +
                "('include', '5', '0'), " + "/*('Тест', '5', '0'),*/ " +

                "('Функсияхо', '6', '0'), " +
                "('Параметрхои функсия', '6', '0'), " +
                "('Оператори return', '6', '0'),".concat("/*('Тест', '6', '0'),*/ ") +

                "('PHP форм', '7', '0'), " +
                "('GET ва POST', '7', '0'), " +
                "('$_SESSION', '7', '0'), " +
                "('$_COOKIE', '7', '0'), ".concat("('Бакайдгирии сессияҳои тағйирёбанда', '7', '0'), " + "/*('Тест', '7', '0'),*/ ") +

                "('Сабткуни дар файл', '8', '0'), " +
                "('Иловакуни дар файл', '8', '0'), ".concat("('Хондани файл', '8', '0') " + "/*('Тест', '8', '0')*/"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps these drops from failing when a table is missing, and no table
        // references another, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANSWER);
        // Recreating through onCreate rebuilds the schema and the seed rows, so any status changes
        // saved since the last creation are lost.
        onCreate(db);
    }
}
