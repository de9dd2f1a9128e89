/*
 * Builds the list screen in the state the splash leaves it in. The position goes into the "mkul"
 * preferences first. Then the activity is set up and polled until its list has an adapter. waitFor
 * is that polling loop, and other tests can reuse it for any background work. closeDatabase is
 * meant to run after a test that opened the database.
 */
package com.fennorex.candi;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.fennorex.candi.activity.ListCandiActivity;
import com.fennorex.candi.database.DatabaseCandi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the list screen as the splash leaves it, and waits for background work. */
final class Screens {

    static final String BOROBUDUR_LAT = "-7.6079", BOROBUDUR_LON = "110.2038";

    /** The list opened at Borobudur's position, once its loader has filled it. */
    static ListCandiActivity list() throws Exception {
        // The keys must already be in place when setup() runs, because setup() creates, starts and
        // resumes the activity in one call.
        RuntimeEnvironment.getApplication().getSharedPreferences("mkul", Context.MODE_PRIVATE).edit()
                .putString("userLat", BOROBUDUR_LAT).putString("userLon", BOROBUDUR_LON).commit();
        ListCandiActivity activity = Robolectric.buildActivity(ListCandiActivity.class).setup().get();
        final ListView listView = (ListView) activity.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listView.getAdapter() != null;
            }
        });
        return activity;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds with a 25 ms sleep give background work about five seconds of real time
        // before the check gives up.
        for (int i = 0; i < 200; i++) {
            // Runs the tasks queued on the main thread so far before each check, so results posted
            // back from background threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        // One last check after the loop, so a timeout fails the test with "timed out" instead of
        // returning as if the condition held.
        assertTrue("timed out", condition.call());
    }

    /** The database singleton outlives a test: close it so the next one copies its own file. */
    static void closeDatabase() {
        DatabaseCandi.getInstance(RuntimeEnvironment.getApplication()).close();
    }
}
