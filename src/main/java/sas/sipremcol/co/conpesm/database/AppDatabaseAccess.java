/*
 * Base for classes that share one static SQLiteDatabase handle obtained from AppDbOpenHelper.
 * Subclasses call an init method before using sqLiteDatabase, and each call replaces the handle
 * for every subclass.
 */
package sas.sipremcol.co.conpesm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AppDatabaseAccess {

    private static AppDbOpenHelper appDbOpenHelper;
    protected static SQLiteDatabase sqLiteDatabase;

    protected static void initWriteableDatabase(Context context) {
        // The helper is fetched only once, so later contexts are ignored.
        if (appDbOpenHelper == null) appDbOpenHelper = AppDbOpenHelper.getInstance(context);
        sqLiteDatabase = appDbOpenHelper.getWritableDatabase();
    }

    protected static void initReadableDatabase(Context context) {
        if (appDbOpenHelper == null) appDbOpenHelper = AppDbOpenHelper.getInstance(context);
        sqLiteDatabase = appDbOpenHelper.getReadableDatabase();
    }
}
