/*
 * Stand-in for Google Maps (Google Play services), which these machines lack. Not the real library:
 * it keeps what the app hands the map so that a run or a test can read it back, and draws nothing.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public GoogleMap getMap() {
        // Ready at once and never null here; Google Maps' getMap can return null before the map is
        // ready.
        return map;
    }

    /** A plain panel where the map would be. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout panel = new FrameLayout(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(0xB3, 0xD1, 0xB0));
        return panel;
    }
}
