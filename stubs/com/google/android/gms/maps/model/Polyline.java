/*
 * Stand-in for Google Maps (Google Play services), which these machines lack. Not the real library:
 * it keeps what the app hands the map so that a run or a test can read it back, and draws nothing.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        // The list is shared, not copied, so later adds to the options show here, unlike Google
        // Maps.
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
