/*
 * Reads every row the provider returns and puts a marker, titled with the row's title, at its
 * parsed lat and lng. It also sums the coordinates so the camera can open at zoom 7 on their plain
 * average.
 */
package com.fennorex.candi.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.fennorex.candi.R;
import com.fennorex.candi.database.ContentProviderCandi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map of all places: one titled marker a place, the camera on their centre.
 */
public class PetaActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_peta);

		GoogleMap googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		Cursor cursor = getContentResolver().query(ContentProviderCandi.CONTENT_URI, null, null, null, null);
		double sumLat = 0, sumLng = 0;
		// count is read before the loop and divides both sums; for example, latitudes -7.6079 and
		// -7.7520 give a centre latitude of -7.67995.
		int count = cursor.getCount();
		while (cursor.moveToNext()) {
			LatLng point = new LatLng(Double.parseDouble(cursor.getString(cursor.getColumnIndex("lat"))),
					Double.parseDouble(cursor.getString(cursor.getColumnIndex("lng"))));
			googleMap.addMarker(new MarkerOptions().position(point).title(cursor.getString(cursor.getColumnIndex("title"))));
			sumLat += point.latitude;
			sumLng += point.longitude;
		}
		cursor.close();
		// With no rows both sums are 0 and 0/0 would be NaN, so the camera is only moved when at
		// least one row came back.
		if (count > 0) {
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sumLat / count, sumLng / count), 7));
		}
	}
}
