/*
 * Checks the data layer without any screen: the provider's query over the bundled file, the counts
 * from DatabaseCandi's insert, del and alldata, and the two Utils formulas. Every test begins by
 * expecting the 12 bundled rows, even though one test deletes them all. Each test therefore relies
 * on closeDatabase having run after the one before.
 */
package com.fennorex.candi;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.fennorex.candi.database.ContentProviderCandi;
import com.fennorex.candi.database.DatabaseCandi;
import com.fennorex.candi.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    @Test
    public void providerGivesEveryRowOfTheBundledFile() {
        Cursor cursor = resolver.query(ContentProviderCandi.CONTENT_URI, null, null, null, null);
        assertEquals(12, cursor.getCount());
        int nullGalleries = 0;
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndex("title")).equals("Borobudur")) {
                // Borobudur's coordinates must come back as exactly the strings the other screens'
                // tests use for it.
                assertEquals(Screens.BOROBUDUR_LAT, cursor.getString(cursor.getColumnIndex("lat")));
                assertEquals(Screens.BOROBUDUR_LON, cursor.getString(cursor.getColumnIndex("lng")));
            }
            // Counts rows whose gallery column is SQL NULL, and at least one such row is required.
            nullGalleries += cursor.isNull(cursor.getColumnIndex("gallery")) ? 1 : 0;
        }
        cursor.close();
        assertTrue(nullGalleries > 0);
    }

    @Test
    public void insertDelAndAlldataAgree() {
        DatabaseCandi database = DatabaseCandi.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(12, database.alldata());
        ContentValues values = new ContentValues();
        values.put("title", "Sukuh");
        values.put("lat", "-7.6271");
        values.put("lng", "111.1310");
        resolver.insert(ContentProviderCandi.CONTENT_URI, values);
        assertEquals(13, database.alldata());
        // delete ignores its selection, so it removes and reports all 13 rows: the 12 bundled ones
        // plus the one inserted.
        assertEquals(13, resolver.delete(ContentProviderCandi.CONTENT_URI, null, null));
        assertEquals(0, database.alldata());
    }

    @Test
    public void distanceIsGreatCircleKmAndRoundingIsHalfUp() {
        // One degree of longitude on the equator is 2 * pi * 6371 / 360 km.
        assertEquals(111.195, Utils.getDistanceBetweenTwoLocation(0, 0, 0, 1), 0.001);
        // 2.345 is exactly halfway and goes up to 2.35, while 1.004 rounds down to 1.0.
        assertEquals(2.35, Utils.RoundDecimal(2.345, 2), 0);
        assertEquals(1.0, Utils.RoundDecimal(1.004, 2), 0);
    }
}
