/*
 * Shows a list of sites loaded from ContentProviderCandi through a CursorLoader, each with a
 * distance from the user position that was saved under "mkul". onCreate reads that position,
 * starts loader 0 and wires the list. onLoadFinished turns each cursor row into a CandiObject,
 * bubble-sorts listCandi by title and wraps it in a new ListCandiAdapter. Menu items re-sort the
 * same list by title or by distance and rebuild the adapter, the search view filters it, and a tap
 * passes the chosen item to DetailCandiFMActivity. Upward and downward scroll gestures hide and
 * show the action bar.
 */
package com.fennorex.candi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.fennorex.candi.R;
import com.fennorex.candi.adapter.ListCandiAdapter;
import com.fennorex.candi.database.ContentProviderCandi;
import com.fennorex.candi.object.CandiObject;
import com.fennorex.candi.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ListCandiActivity extends ActionBarActivity implements ObservableScrollViewCallbacks, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loop counters shared by the bubble sorts in onOptionsItemSelected and onLoadFinished;
     * nothing reads them between calls.
     */
    private int i, j;
    /**
     * Holds the loaded rows in display order. It is cleared and refilled on each cursor and
     * reordered in place by the menu sorts, and every adapter is built over it.
     */
    private final ArrayList<CandiObject> listCandi = new ArrayList<CandiObject>();
    private ListCandiAdapter adapter;
    /**
     * Copies of the two neighbours being swapped by the bubble sorts.
     */
    private CandiObject temp, tempj;
    private ListView listView;
    /**
     * Read once in onCreate and used only when distances are computed in onLoadFinished; 0 when
     * nothing was saved.
     */
    private double latUser;
    private double lonUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_activity);

        //mendapatkan latitude(koordinat) dan longitude(koordinat) dari titik user berdasarkan posisi GPS.
        SharedPreferences prefLocation = getSharedPreferences("mkul", Context.MODE_PRIVATE);
        // The position is stored as strings, so a missing key gives "0" and parses to 0.0, while a
        // stored value that is not a number makes parseDouble throw NumberFormatException.
        latUser = Double.parseDouble(prefLocation.getString("userLat", "0"));
        lonUser = Double.parseDouble(prefLocation.getString("userLon", "0"));

        Log.d("latlong", latUser + " - " + lonUser);

        //mengatur toolbar dan judul toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.ic_launcher);
        // The title is set on a separate TextView inside the toolbar layout.
        TextView mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(getResources().getString(R.string.app_name));

        //Inisialisasi LoaderManager untuk terhubung dengan database yang ada di ContentProvider
        //dan mengambil data
        getSupportLoaderManager().initLoader(0, null, this);

        //Inisialiasi dari ListView di Layout
        listView = (ListView) findViewById(R.id.list);
        ((ObservableListView) listView).setScrollViewCallbacks(this);
        listView.setTextFilterEnabled(true);
        // This listener only logs scroll events; hiding the bar is done through the scroll view
        // callbacks.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.v("TAG", "onScrollStateChanged: " + scrollState);
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.v("TAG", "onScroll: firstVisibleItem: " + firstVisibleItem + " visibleItemCount: " + visibleItemCount + " totalItemCount: " + totalItemCount);
            }
        });

    }

    // Method kita gunakan untuk mentransfer data ke activity lain yaitu detail candi activity
    private void startDetailCandiActivity(int position) {
        // Nothing starts when the adapter is empty or the position is past its end. The adapter is
        // non-null here because the click listener is set only after one is created.
        final int count = adapter.getCount();
        if (count != 0 && position < count) {
            CandiObject item = adapter.getItem(position);
            // Each field travels under its own string key, so the detail screen must read these
            // same keys; the list position is also sent as the image position.
            Intent intent = new Intent(getApplicationContext(), DetailCandiFMActivity.class);
            intent.putExtra("com.fennorex.candi.ID", item.getId());
            intent.putExtra("com.fennorex.candi.LNG", item.getLng());
            intent.putExtra("com.fennorex.candi.LAT", item.getLat());
            intent.putExtra("com.fennorex.candi.JUDUL", item.getTitle());
            intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", item.getImage());
            intent.putExtra("com.fennorex.candi.DESKRIPSI", item.getDescription());
            intent.putExtra("com.fennorex.candi.GALLERY", item.getGallery());
            intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
            startActivity(intent);
        }
    }

    // Method-method dari scrollviewcallback
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Only UP and DOWN act, and any other state leaves the bar as it is; the isShowing checks
        // stop a repeated hide or show.
        final ActionBar ab = getSupportActionBar();
        if (scrollState == ScrollState.UP) {
            if (ab != null && ab.isShowing()) {
                ab.hide();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (ab != null && !ab.isShowing()) {
                ab.show();
            }
        }
    }

    // Method-method untuk membuat option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        // The action view is cast to the support SearchView, so the menu item must declare that
        // class or the cast throws ClassCastException.
        final SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));

        // The inner text field is looked up by id only to recolour the hint text.
        EditText searchEt = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEt.setHintTextColor(getResources().getColor(R.color.nliveo_white));

        final SearchView.OnQueryTextListener onQuerySearchView = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing more, because the list is already filtered on every
                // change of the query.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String search) {
                // Until the loader has delivered its first cursor there is no list to filter.
                if (adapter == null) {
                    return true;
                }
                // An empty query hands null to the adapter's filter instead of a title.
                if (search.length() == 0) {
                    System.out.println("darn");
                    adapter.getFilter().filter(null);
                }
                else {
                    // The titles are taken in adapter order, which may be by distance, and sorted
                    // by title without case, the order that the binary search below needs.
                    String[] title = new String[adapter.getCount()]; //Ambil judul setiap item ke dalam Array
                    for (int i=0; i<adapter.getCount();i++) {
                        title[i]=adapter.getItem(i).getTitle();
                    }
                    Arrays.sort(title, String.CASE_INSENSITIVE_ORDER);

                    for (int p = 0; p < adapter.getCount(); p++) {
                        // The compare ignores case, so this finds a title that equals the query
                        // in any case.
                        int idx = searchBinaryString(title, search.toLowerCase());
                        // Example with titles Borobudur, Mendut, Pawon: "mendut" lands on mid 1,
                        // compares equal and gives idx 1, so the filter gets "Mendut" as stored.
                        // "men" narrows to high 1, then low 1, and returns -2, so the raw query
                        // "men" is filtered instead.
                        if (idx >= 0) {
                            System.out.println("Ditemukan. " + idx);
                            adapter.getFilter().filter(title[(idx)]);
                        }
                        else {
                            System.out.println("Tidak Ada. " + idx);
                            adapter.getFilter().filter(search);
                        }
                    }
                }
                return true;
            }
        };

        searchView.setOnQueryTextListener(onQuerySearchView);

        MenuItem menuItem1 = menu.findItem(R.id.menu_about);
        menuItem1.setVisible(true);

        return true;
    }

    //Algorithma Binary Search (mencari judul pada array judul yang terurut)
    private static int searchBinaryString(String[] arr, String key ) {
        // The search range is half-open, low inclusive and high exclusive, so high starts at the
        // array length and is set to mid rather than mid - 1.
        int low = 0;
        int high = arr.length;
        int mid = 0;

        //searching
        while (low < high) {
            // Writing the midpoint as low plus half the gap keeps it inside int range, where (low
            // + high) / 2 could overflow.
            mid = low + (high - low) / 2;

            if (key.compareToIgnoreCase(arr[mid]) < 0) high = mid;
            else if (key.compareToIgnoreCase(arr[mid]) > 0) low = mid + 1;
            else return mid;
        }
        // A miss returns minus the insertion point minus one, which is always negative, so any
        // result of 0 or more means a match; an empty array returns -1.
        return -(low + 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Restores title order with n - 1 passes of n - 1 adjacent comparisons; an empty
                // or one-item list skips both loops. compareTo is case-sensitive, so capitals sort
                // before lower case, unlike the case-insensitive order used for searching.
                for (i = 0; i < listCandi.size() - 1; i++) {
                    for (j = 0; j < listCandi.size() - 1; j++) {
                        // Only a strictly smaller right neighbour is swapped, so equal titles keep
                        // their relative order.
                        if (listCandi.get(j + 1).getTitle().compareTo(listCandi.get(j).getTitle()) < 0) {
                            // The swap stores fresh copies of both items, built from all eight
                            // fields, at each other's positions.
                            temp = new CandiObject(listCandi.get(j).getId(),
                                    listCandi.get(j).getLng(),
                                    listCandi.get(j).getLat(),
                                    listCandi.get(j).getTitle(),
                                    listCandi.get(j).getImage(),
                                    listCandi.get(j).getDescription(),
                                    listCandi.get(j).getGallery(),
                                    listCandi.get(j).getJarak());
                            tempj = new CandiObject(listCandi.get(j + 1).getId(),
                                    listCandi.get(j + 1).getLng(),
                                    listCandi.get(j + 1).getLat(),
                                    listCandi.get(j + 1).getTitle(),
                                    listCandi.get(j + 1).getImage(),
                                    listCandi.get(j + 1).getDescription(),
                                    listCandi.get(j + 1).getGallery(),
                                    listCandi.get(j + 1).getJarak());
                            listCandi.set(j, tempj);
                            listCandi.set(j + 1, temp);
                        }
                    }
                }

                // A new adapter is set so the list shows the new order of listCandi.
                adapter = new ListCandiAdapter(getApplicationContext(), listCandi);
                listView.setAdapter(adapter);

                // The new adapter is already attached, so this call only asks the view to redraw
                // it.
                adapter.notifyDataSetChanged();
                break;

            // Reorders listCandi by ascending jarak, the rounded distance stored in
            // onLoadFinished.
            case R.id.menu_djikstra:
                for (i = 0; i < listCandi.size() - 1; i++) {
                    for (j = 0; j < listCandi.size() - 1; j++) {
                        // For example, neighbours with jarak 5.2 and then 1.3 are swapped so 1.3
                        // comes first; equal distances stay in their current order.
                        if (listCandi.get(j + 1).getJarak() < listCandi.get(j).getJarak()) {
                            temp = new CandiObject(listCandi.get(j).getId(),
                                    listCandi.get(j).getLng(),
                                    listCandi.get(j).getLat(),
                                    listCandi.get(j).getTitle(),
                                    listCandi.get(j).getImage(),
                                    listCandi.get(j).getDescription(),
                                    listCandi.get(j).getGallery(),
                                    listCandi.get(j).getJarak());
                            // Logs the left item of a pair just before it is swapped.
                            Log.d("jarak", listCandi.get(j).getTitle() + " - " + listCandi.get(j).getJarak() + " ");
                            tempj = new CandiObject(listCandi.get(j + 1).getId(),
                                    listCandi.get(j + 1).getLng(),
                                    listCandi.get(j + 1).getLat(),
                                    listCandi.get(j + 1).getTitle(),
                                    listCandi.get(j + 1).getImage(),
                                    listCandi.get(j + 1).getDescription(),
                                    listCandi.get(j+1).getGallery(),
                                    listCandi.get(j + 1).getJarak());
                            listCandi.set(j, tempj);
                            listCandi.set(j + 1, temp);
                        }
                    }
                }

                // As in the title sort, a fresh adapter over the reordered list is attached to the
                // view.
                adapter = new ListCandiAdapter(getApplicationContext(), listCandi);
                listView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                break;

            case R.id.menu_maps:
                // Opens the map screen with no extras.
                startActivity(new Intent(this, PetaActivity.class));
                break;

            case R.id.menu_about:
                // The about dialog is built on every click and shown without a title bar.
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog_about);
                dialog.show();
                break;
        }
        // Returns true for every item, including ids that no case matches.
        return true;
    }

    // Method-method untuk mengambil data dari database di ContentProvider
    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // Queries every column with no selection and no sort order; the order the user sees is set
        // afterwards in Java.
        Uri uri = ContentProviderCandi.CONTENT_URI;
        return new CursorLoader(this, uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor arg1) {

        // The loop runs getCount times and steps with moveToNext, so an empty cursor adds nothing,
        // the list stays empty and both sort loops are skipped.
        arg1.moveToFirst();
        listCandi.clear();

        for (int i = 0; i < arg1.getCount(); i++) {
            // lat and lng are stored as strings and parsed here; a null or non-numeric value makes
            // parseDouble throw. The raw strings are also kept in the CandiObject.
            double latP = Double.parseDouble(arg1.getString(arg1.getColumnIndex("lat")));
            double lonP = Double.parseDouble(arg1.getString(arg1.getColumnIndex("lng")));
            // Measured from the position read in onCreate, so with no saved position every
            // distance is taken from 0,0.
            double jarak = Utils.getDistanceBetweenTwoLocation(latUser, lonUser, latP, lonP);
            // Distances are rounded before being stored, so the distance sort compares rounded
            // values and sites that round equal keep their current order.
            jarak = Utils.RoundDecimal(jarak,2);
            Log.d("latlong", jarak + " ");
            // listCandi was cleared above, so a later cursor replaces the rows instead of adding to
            // them.
            listCandi.add(new CandiObject(
                    arg1.getString(arg1.getColumnIndex("id")),
                    arg1.getString(arg1.getColumnIndex("lng")),
                    arg1.getString(arg1.getColumnIndex("lat")),
                    arg1.getString(arg1.getColumnIndex("title")),
                    arg1.getString(arg1.getColumnIndex("image")),
                    arg1.getString(arg1.getColumnIndex("description")),
                    arg1.getString(arg1.getColumnIndex("gallery")),
                    jarak));
            arg1.moveToNext();
        }

        //untuk bubble sort pada list DAFTAR CANDI
        for (i = 0; i < listCandi.size() - 1; i++) {
            for (j = 0; j < listCandi.size() - 1; j++) {
                if (listCandi.get(j + 1).getTitle().compareTo(listCandi.get(j).getTitle()) < 0) {
                    temp = new CandiObject(listCandi.get(j).getId(),
                            listCandi.get(j).getLng(),
                            listCandi.get(j).getLat(),
                            listCandi.get(j).getTitle(),
                            listCandi.get(j).getImage(),
                            listCandi.get(j).getDescription(),
                            listCandi.get(j).getGallery(),
                            listCandi.get(j).getJarak());
                    tempj = new CandiObject(listCandi.get(j + 1).getId(),
                            listCandi.get(j + 1).getLng(),
                            listCandi.get(j + 1).getLat(),
                            listCandi.get(j + 1).getTitle(),
                            listCandi.get(j + 1).getImage(),
                            listCandi.get(j + 1).getDescription(),
                            listCandi.get(j + 1).getGallery(),
                            listCandi.get(j + 1).getJarak());
                    listCandi.set(j, tempj);
                    listCandi.set(j + 1, temp);
                }
            }
        }

        // Each load builds a new adapter over the refilled listCandi, replacing the previous
        // adapter.
        adapter = new ListCandiAdapter(getApplicationContext(), listCandi);
        listView.setAdapter(adapter);

        // The adapter position is passed on, and it indexes listCandi as sorted at that moment.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startDetailCandiActivity(position);
            }

        });

    }

    /**
     * Nothing is released here, so listCandi and the adapter keep the rows of the last cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    //Algorithma Bubble Sort
    void bubble() {
        // A standalone bubble sort over a fixed array of ten ints that prints the array before and
        // after sorting; it does not touch listCandi.
        int bil[] = {7, 4, 6, 8, 2, 9, 1, 5, 0, 3};
        int temp = 0;
        //awal bubble sort
        System.out.println("Data sebelum di urutkan");
        for (int i = 0; i < 10; i++) {
            System.out.print(bil[i] + " ");
        }
        // Each pass carries the largest value left to the end, so nine passes of nine adjacent
        // comparisons are enough for ten values, giving 0 1 2 3 4 5 6 7 8 9.
        for (int i = 0; i < 9; i++) {
            for (int p = 0; p < 9; p++) {
                if (bil[p + 1] < bil[p]) {
                    temp = bil[p];
                    bil[p] = bil[p + 1];
                    bil[p + 1] = temp;
                }
            }
        }
        //akhir bubble sort
        System.out.println("\nData setelah diurutkan : ");
        for (int i = 0; i < 10; i++) {
            System.out.print(bil[i] + " ");
        }
        System.out.println("max : " + temp);
    }
}
