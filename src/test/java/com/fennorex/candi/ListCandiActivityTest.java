/*
 * Checks ListCandiActivity as built by Screens.list() before each test: row order and labels,
 * reloading, search, the sort menu, the about dialog, the map screen, and the toolbar hiding on
 * drag. rows() reads the adapter's current items, so every check sees the adapter the screen holds
 * at that moment. The asynchronous cases wait with Screens.waitFor until that adapter changes.
 */
package com.fennorex.candi;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fennorex.candi.activity.ListCandiActivity;
import com.fennorex.candi.activity.PetaActivity;
import com.fennorex.candi.object.CandiObject;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListCandiActivityTest {

    private ListCandiActivity activity;
    private ListView listView;

    @Before
    public void openList() throws Exception {
        activity = Screens.list();
        listView = (ListView) activity.findViewById(R.id.list);
    }

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    private List<CandiObject> rows() {
        List<CandiObject> rows = new ArrayList<CandiObject>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            rows.add((CandiObject) listView.getAdapter().getItem(i));
        }
        return rows;
    }

    private void assertSortedByTitle() {
        List<CandiObject> rows = rows();
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getTitle().compareTo(rows.get(i).getTitle()) <= 0);
        }
    }

    @Test
    public void rowsComeSortedByTitleWithTheirDistance() {
        assertEquals(12, listView.getAdapter().getCount());
        assertSortedByTitle();
        View first = listView.getAdapter().getView(0, null, listView);
        assertEquals("Borobudur", ((TextView) first.findViewById(R.id.text_judul)).getText().toString());
        // Descriptions in a row are cut to 50 characters, so Borobudur's text must show exactly
        // 50.
        assertEquals(50, ((TextView) first.findViewById(R.id.text_deskripsi)).getText().length());
        // Borobudur reads 0.0 Km, so the user position used here lies on it, and Mendut's stored
        // distance is 2.88.
        assertEquals("0.0 Km", ((TextView) first.findViewById(R.id.text_jarak)).getText().toString());
        for (CandiObject row : rows()) {
            if (row.getTitle().equals("Mendut")) {
                assertEquals(2.88, row.getJarak(), 0);
            }
        }
    }

    @Test
    public void aSecondCursorReplacesTheRows() throws Exception {
        final Object first = listView.getAdapter();
        // onContentChanged makes loader 0 load again, and the new cursor must bring a new adapter
        // object, which is what the wait compares against.
        activity.getSupportLoaderManager().getLoader(0).onContentChanged();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listView.getAdapter() != first;
            }
        });
        assertEquals(12, listView.getAdapter().getCount());
    }

    @Test
    public void searchNarrowsAsTextIsTypedAndAnEmptyQueryShowsAll() throws Exception {
        final SearchView search = (SearchView) activity.findViewById(R.id.menu_search);
        // Passing false submits nothing, so the filter must run as the text changes: "pr" must
        // leave only Prambanan, and clearing the query must bring back all 12 rows.
        search.setQuery("pr", false);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listView.getAdapter().getCount() == 1;
            }
        });
        assertEquals("Prambanan", rows().get(0).getTitle());
        search.setQuery("", false);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listView.getAdapter().getCount() == 12;
            }
        });
    }

    @Test
    public void sortsByDistanceThenTheNavigationIconSortsByTitle() {
        // menu_djikstra must be handled and must reorder the rows by jarak, ascending, with Pawon
        // second after the nearest place.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_djikstra));
        List<CandiObject> rows = rows();
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getJarak() <= rows.get(i).getJarak());
        }
        assertEquals("Pawon", rows.get(1).getTitle());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                // Clicking the toolbar's ImageButton, its navigation icon, must restore the title
                // order.
                toolbar.getChildAt(i).performClick();
            }
        }
        assertSortedByTitle();
    }

    @Test
    public void aboutShowsItsDialog() {
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        ArrayList<View> found = new ArrayList<View>();
        // The dialog must hold exactly one view whose text is the about string.
        about.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.about), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void mapsOpensTheMapWithOneTitledMarkerAPlace() {
        shadowOf(activity).clickMenuItem(R.id.menu_maps);
        PetaActivity peta = Robolectric.buildActivity(PetaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        List<Marker> markers = ((SupportMapFragment) peta.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMap().getMarkers();
        // The map must show one marker for each of the 12 rows, titled with the place's title.
        assertEquals(12, markers.size());
        List<String> titles = new ArrayList<String>();
        for (Marker marker : markers) {
            titles.add(marker.getTitle());
        }
        assertTrue(titles.contains("Borobudur"));
    }

    @Test
    public void draggingUpHidesTheToolbarAndDraggingDownShowsIt() {
        drag(300, 100);
        // An upward drag of 200 px must hide the support action bar, and a downward one must show
        // it again.
        assertFalse(activity.getSupportActionBar().isShowing());
        drag(100, 300);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    /** A finger moved from fromY to toY in steps, then lifted. */
    private void drag(int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp; only the y positions differ.
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // step is a quarter of the distance, and the loop stops once y would pass toY by one step,
        // so the distance must be a multiple of 4. For example, 300 to 100 gives a step of -50 and
        // moves at 250, 200, 150 and 100. Equal ends send no move.
        int step = (toY - fromY) / 4;
        for (int y = fromY + step; y != toY + step; y += step) {
            listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
