/*
 * Puts DetailAdapter into a real ViewPager hosted by a bare FragmentActivity. It then checks that
 * page 1 holds the second entry of each parallel array.
 */
package com.fennorex.candi;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fennorex.candi.adapter.DetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailAdapterTest {

    @Test
    public void secondPageShowsTheSecondItem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A pager whose pages are fragments needs a view id, because the fragment manager attaches
        // each page's view to the container with that id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new DetailAdapter(activity.getSupportFragmentManager(),
                new String[]{"1", "2"}, new String[]{"-7.6079", "-7.7520"}, new String[]{"110.2038", "110.4915"},
                new String[]{"Borobudur", "Prambanan"}, new String[]{"assets://candi.png", "assets://candi.png"},
                new String[]{"Nine terraces.", "A Hindu compound."}, 0));
        pager.setCurrentItem(1);
        // Running the main looper carries out the pending fragment transactions, so page 1's view
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        View page = ((DetailAdapter) pager.getAdapter()).getItemAt(1).getView();
        assertEquals("Prambanan", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A Hindu compound.", ((TextView) page.findViewById(R.id.text_deskripsi)).getText().toString());
    }
}
