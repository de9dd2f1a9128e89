/*
 * Stand-in for Google Maps (Google Play services), which these machines lack. Not the real library:
 * it keeps what the app hands the map so that a run or a test can read it back, and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /**
     * Starts with a null target; Google Maps reports a position even before any move.
     */
    private CameraPosition camera = new CameraPosition(null, 2);
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /** Moves at once: there is nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        // A marker without a position is accepted here, whereas Google Maps throws
        // IllegalArgumentException.
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    /** Nothing is drawn, so no info window is ever clicked. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /** Read-back for a run or a test: the markers in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** Read-back for a run or a test: the lines in the order they were added. */
    public List<Polyline> getPolylines() {
        return polylines;
    }
}
