package com.fennorex.candi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.TextView;

import com.fennorex.candi.R;
import com.fennorex.candi.service.GPSTracker;

/**
 * Saves the GPS position, then waits in steps of _splashTime ms, reading it again each time, until
 * a position is held before opening the list.
 */
public class SplashScreenActivity extends ActionBarActivity {

    private SharedPreferences prefLocation;
    private double userLon = 0, userLat = 0;
    /**
     * The wait in milliseconds before each check.
     */
    protected final int _splashTime = 3000;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash_screen);

        //inisialisai font untuk nama aplikasi di SplashScreen
        TextView app_name = (TextView) findViewById(R.id.app_name);

        Typeface typeFaceRegular = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        app_name.setTypeface(typeFaceRegular);

        setUserLocation();
        checkLocation();
    }

    private void checkLocation() {

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                // 0 marks "no position", so a point exactly on the equator or the prime meridian
                // also counts as missing. Otherwise, while a provider is on, the position is read
                // again (with no second settings alert) and the check is scheduled again.
                if (userLat != 0 && userLon != 0) {
                    Intent newIntent = new Intent(SplashScreenActivity.this,
                            ListCandiActivity.class);
                    startActivity(newIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                } else {
                    if (new GPSTracker(SplashScreenActivity.this).canGetLocation()) {
                        setUserLocation();
                    }
                    checkLocation();
                }
            }
        }, _splashTime);
    }

    public void setUserLocation() {
        // Mengkonstruk GPSTracker kelasnya
        GPSTracker gps = new GPSTracker(this);

        // Memeriksa jika GPS aktif
        if (gps.canGetLocation()) {

            userLat = gps.getLatitude();

            userLon = gps.getLongitude();

            //save to preference
            prefLocation = getSharedPreferences("mkul", Context.MODE_PRIVATE);

            String lat = Double.toString(userLat);
            String lon = Double.toString(userLon);

            Log.i("coba", "Latitude: " + lat);
            Log.i("coba", "Longitude: " + lon);

            SharedPreferences.Editor ed = prefLocation.edit();
            // clear removes every other key in "mkul" before both coordinates are written.
            // ListCandiActivity reads them back with parseDouble.
            ed.clear();
            ed.putString("userLat", lat);
            ed.putString("userLon", lon);
            // apply writes to disk in the background. The values are visible in memory to later
            // reads in this process right away.
            ed.apply();

        } else {
            // GPS atau jaringan mungkin dinonaktifkan, menyajikan pengaturan halaman
            gps.showSettingsAlert();
        }

    }
}
