/*
 * Checks the splash screen under Robolectric against a shadowed LocationManager in three cases: a
 * fix already known at start, a fix that arrives later, and every provider off. The position must
 * land in the "mkul" preferences as userLat/userLon strings, which is the same handoff
 * Screens.list() fakes for the list tests. The list must then open on a timer. Time only moves
 * when a test idles the main looper, so the delay can be checked to the millisecond.
 */
package com.fennorex.candi;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.fennorex.candi.activity.ListCandiActivity;
import com.fennorex.candi.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Robolectric gives each test a fresh application, so provider settings and saved preferences
     * do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager location =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

    @Test
    public void withAFixSavesThePositionAndOpensTheListThreeSecondsLater() {
        // GPS is enabled so the splash takes the fix path; in the last test, all providers off
        // bring up the dialog instead.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.6079);
        fix.setLongitude(110.2038);
        // The fix is pushed before the activity exists, so the splash has to pick up a position
        // that is already known rather than wait for one.
        location.simulateLocation(fix);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SharedPreferences saved = app.getSharedPreferences("mkul", Context.MODE_PRIVATE);
        // These are checked right after setup, before any idling, so the position must be saved
        // while starting, not when the timer fires.
        assertEquals("-7.6079", saved.getString("userLat", null));
        assertEquals("110.2038", saved.getString("userLon", null));

        // Idling 2900 ms and then 100 ms pins the delay to exactly 3 seconds: nothing is started
        // at 2.9 s, and the list is started at 3.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(ListCandiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The splash is finishing as well, so it does not stay beneath the list.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFixThatComesAfterTheStartStillOpensTheList() {
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.7520);
        fix.setLongitude(110.4915);
        location.simulateLocation(fix);

        // Six seconds covers the 3-second delay measured in the first test, with room to spare
        // after the late fix.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        // -7.7520 is read back as "-7.752", so the saved text is the number's string form, not the
        // digits as written.
        assertEquals("-7.752", app.getSharedPreferences("mkul", Context.MODE_PRIVATE).getString("userLat", null));
        assertEquals(ListCandiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withLocationOffOffersTheLocationSettings() {
        // Both GPS and network are off; that combination is what this test ties to the dialog.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is already showing after setup, before any idling.
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click may be handled through the main looper, so it is drained before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }
}
