/*
 * Runs the real start path under Robolectric and prints what the list screen ends up showing.
 * Permissions and a simulated GPS fix are set before SplashScreenActivity is built, so they are in
 * place whenever the app asks for a position. The splash's started intent is then replayed into
 * ListCandiActivity. The main looper is driven by hand, because nothing else runs it in this
 * environment.
 */
package com.fennorex.candi;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennorex.candi.activity.ListCandiActivity;
import com.fennorex.candi.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does, under Robolectric: the location permission that this target gets
 * at install, a GPS fix from -Dlat and -Dlon, then SplashScreenActivity and the screen that it
 * opens. Prints each row of the list screen. Not part of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // -Dlat and -Dlon are required; without them getProperty returns null and parseDouble
        // throws.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lon")));
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Advances the main looper's clock by 3 seconds, so that delayed tasks posted by the
        // splash run and it can start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getShortClassName());

        ListCandiActivity list = Robolectric.buildActivity(ListCandiActivity.class, next).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.list);
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so
        // that a result posted there can set the adapter. If none appears, the count read below
        // throws on null.
        for (int wait = 0; listView.getAdapter() == null && wait < 200; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = listView.getAdapter();
        System.out.println(rows.getCount() + " places from " + fix.getLatitude() + "," + fix.getLongitude() + ":");
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is inflated fresh, with no convert view, from the same adapter the screen
            // uses.
            View row = rows.getView(i, null, listView);
            System.out.println(text(row, R.id.text_judul) + " | " + text(row, R.id.text_deskripsi) + " | " + text(row, R.id.text_jarak));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
