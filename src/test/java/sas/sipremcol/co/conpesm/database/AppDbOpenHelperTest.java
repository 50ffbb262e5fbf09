package sas.sipremcol.co.conpesm.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDbOpenHelperTest {

    @Test
    public void opensTheDatabaseWithItsSchemaAndSeedRows() {
        AppDbOpenHelper helper = AppDbOpenHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getReadableDatabase();
        assertTrue(db.getPath().endsWith("conpes-database.db"));

        try (Cursor c = db.rawQuery("SELECT equipo, watunidad FROM censo WHERE codigo = 3", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("AIRE ACOND 3/4 HP", c.getString(0));
            assertEquals(710, c.getInt(1));
        }
        try (Cursor c = db.rawQuery("SELECT watunidad FROM principal_censo WHERE codigo = 3", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1300, c.getInt(0));
        }
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM censo", null)) {
            c.moveToFirst();
            assertEquals(73, c.getInt(0));
        }
        // the last table onCreate makes is there too
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='principal_censo_otros_datos'", null)) {
            assertTrue(c.moveToFirst());
        }
    }
}
