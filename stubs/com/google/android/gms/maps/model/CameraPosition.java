/*
 * Stand-in for Google Maps (Google Play services), which these machines lack. Not the real library:
 * it keeps what the app hands the map so that a run or a test can read it back, and draws nothing.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    /**
     * Only target and zoom here; Google Maps also has tilt and bearing.
     */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
