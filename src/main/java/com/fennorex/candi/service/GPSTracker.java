/*
 * Looks up a position once, in the constructor. It asks LocationManager which of the GPS and
 * network providers is enabled, takes the GPS last known fix, and falls back to the network's fix
 * when that is null. Later calls only read the stored Location, and showSettingsAlert lets the
 * user open the location settings.
 */
package com.fennorex.candi.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.fennorex.candi.R;

/**
 * Reads the device's last known position from the GPS or the network provider.
 */
public class GPSTracker {

	private final Context mContext;
	private boolean canGetLocation;
	private Location location;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// This is true when either provider is on even if neither has a fix yet, so a caller can
		// see canGetLocation() as true and still read 0, 0.
		canGetLocation = isGPSEnabled || isNetworkEnabled;
		// GPS first, as it is the more precise of the two.
		if (isGPSEnabled) {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		// The network is asked only when GPS gave nothing, including when GPS is on but has no
		// last known fix.
		if (location == null && isNetworkEnabled) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	/**
	 * 0 when no fix is held.
	 */
	public double getLatitude() {
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	/**
	 * Offers the system's location settings.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.gps_settings_title)
				.setMessage(R.string.gps_settings_message)
				.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Starts the settings screen from mContext; nothing waits for or checks
						// what the user changes there.
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}
}
