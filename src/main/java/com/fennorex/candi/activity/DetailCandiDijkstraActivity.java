/*
 * Shows the straight line from the user's stored position to one place. The place's title and
 * coordinates come as string extras, and the user's position comes from SharedPreferences. Both
 * feed the distance label and a map with two markers joined by a polyline. Everything is built
 * once in onCreate, and the toolbar's navigation icon, reported as android.R.id.home, closes the
 * screen.
 */
package com.fennorex.candi.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.fennorex.candi.R;
import com.fennorex.candi.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The way from the user's saved position to the place that the detail screen forwards.
 */
public class DetailCandiDijkstraActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detail_dijkstra);

		Bundle extras = getIntent().getExtras();
		String judul = extras.getString("com.fennorex.candi.JUDUL");
		// LAT and LNG arrive as strings and are parsed here, so a missing extra makes parseDouble
		// throw; the caller must send all three keys.
		LatLng candi = new LatLng(Double.parseDouble(extras.getString("com.fennorex.candi.LAT")),
				Double.parseDouble(extras.getString("com.fennorex.candi.LNG")));

		SharedPreferences prefLocation = getSharedPreferences("mkul", Context.MODE_PRIVATE);
		// When no position was ever stored, both defaults parse to 0, so the line and the distance
		// are measured from latitude 0, longitude 0.
		LatLng user = new LatLng(Double.parseDouble(prefLocation.getString("userLat", "0")),
				Double.parseDouble(prefLocation.getString("userLon", "0")));

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		((TextView) findViewById(R.id.title)).setText(judul);

		// Gives haversine kilometres rounded half up to two places: for example 2.8843 becomes
		// 2.88 and the label reads "2.88 Km".
		double jarak = Utils.RoundDecimal(Utils.getDistanceBetweenTwoLocation(user.latitude, user.longitude,
				candi.latitude, candi.longitude), 2);
		((TextView) findViewById(R.id.text_jarak)).setText(jarak + " Km");

		GoogleMap googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		googleMap.addMarker(new MarkerOptions().position(user).title(getString(R.string.you)));
		googleMap.addMarker(new MarkerOptions().position(candi).title(judul)).showInfoWindow();
		googleMap.addPolyline(new PolylineOptions().add(user, candi));
		// The camera centres on the place, not on the user, at zoom 10.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(candi, 10));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
