/*
 * Drives the detail screen the way a user reaches it. open() builds the list through
 * Screens.list(), taps the row with the wanted title and replays the started intent into
 * DetailCandiFMActivity. The tests then check the screen's labels and map, the gallery row, the
 * route screen it opens, and the toolbar's fade and navigation button. map() and text() read views
 * by id, and clickNavigation taps each ImageButton the toolbar holds.
 */
package com.fennorex.candi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fennorex.candi.activity.DetailCandiDijkstraActivity;
import com.fennorex.candi.activity.DetailCandiFMActivity;
import com.fennorex.candi.activity.GalleryActivity;
import com.fennorex.candi.activity.ListCandiActivity;
import com.fennorex.candi.object.CandiObject;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailCandiFMActivityTest {

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    /** Taps the list's row with this title and opens the detail that it starts. */
    private DetailCandiFMActivity open(String title) throws Exception {
        ListCandiActivity list = Screens.list();
        ListView listView = (ListView) list.findViewById(R.id.list);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (((CandiObject) listView.getAdapter().getItem(i)).getTitle().equals(title)) {
                // The row view passed is null, so the list's click handling must work from the
                // position alone; the position and the id are both i.
                listView.performItemClick(null, i, i);
            }
        }
        return Robolectric.buildActivity(DetailCandiFMActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static GoogleMap map(android.support.v4.app.FragmentActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickNavigation(android.app.Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation icon sits in the Toolbar as an ImageButton child, and with the
            // toolbar set as the support action bar a click on it reaches the activity as
            // android.R.id.home.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void tappedRowShowsItsPlaceAndAMarkerThere() throws Exception {
        DetailCandiFMActivity detail = open("Prambanan");
        assertEquals("Prambanan", text(detail, R.id.title));
        assertTrue(text(detail, R.id.text_deskripsi).startsWith("A 9th century Hindu compound"));
        // The location label shows lat and lng as the stored strings, here -7.7520 and 110.4915.
        assertEquals("Location: -7.7520,110.4915", text(detail, R.id.text_location));
        Marker marker = map(detail).getMarkers().get(0);
        assertEquals("Prambanan", marker.getTitle());
        assertEquals(-7.7520, marker.getPosition().latitude, 0);
        assertEquals(110.4915, map(detail).getCameraPosition().target.longitude, 0);
        // The detail map opens centred on the place at zoom 8.
        assertEquals(8, map(detail).getCameraPosition().zoom, 0);
    }

    @Test
    public void galleryCellOpensTheGalleryOnThatImage() throws Exception {
        DetailCandiFMActivity detail = open("Mendut");
        // The view holding the cells has one child, a row whose children are the gallery cells, as
        // TwoWayGridView builds it.
        ViewGroup cells = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.list_item)).getChildAt(0);
        assertEquals(2, cells.getChildCount());
        cells.getChildAt(1).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping cell 1 must open the gallery on image 1 of the 2.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void placeWithoutGalleryHasNoCells() throws Exception {
        DetailCandiFMActivity detail = open("Pawon");
        // A place without gallery images must leave the row with no cells.
        assertEquals(0, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.list_item)).getChildAt(0)).getChildCount());
    }

    @Test
    public void directionShowsTheWayFromTheUserAndBackClosesIt() throws Exception {
        DetailCandiFMActivity detail = open("Mendut");
        detail.findViewById(R.id.direction_djikstra).performClick();
        DetailCandiDijkstraActivity route = Robolectric.buildActivity(DetailCandiDijkstraActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Mendut", text(route, R.id.title));
        // With the user at latitude -7.6079, Mendut at latitude -7.6046 must read 2.88 km after
        // rounding. The polyline runs from the user first to the place second.
        assertEquals("2.88 Km", text(route, R.id.text_jarak));
        GoogleMap map = map(route);
        assertEquals(2, map.getMarkers().size());
        assertEquals(-7.6079, map.getPolylines().get(0).getPoints().get(0).latitude, 0);
        assertEquals(-7.6046, map.getPolylines().get(0).getPoints().get(1).latitude, 0);
        clickNavigation(route);
        assertTrue(route.isFinishing());
    }

    @Test
    public void scrollingRaisesTheToolbarAlphaAndHomeCloses() throws Exception {
        DetailCandiFMActivity detail = open("Borobudur");
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        // Before any scroll, the toolbar background is fully transparent.
        assertEquals(0, Color.alpha(((ColorDrawable) toolbar.getBackground()).getColor()));
        int height = detail.getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        ((ObservableScrollView) detail.findViewById(R.id.scroll)).scrollTo(0, height / 2);
        // Alpha follows the scroll as a share of the image height: half the height gives 0.5 × 255
        // = 127.5, so 127 is expected within 1.
        assertEquals(127, Color.alpha(((ColorDrawable) toolbar.getBackground()).getColor()), 1);
        clickNavigation(detail);
        assertTrue(detail.isFinishing());
    }
}
