/*
 * Shows a swipeable pager of images whose URLs arrive as a string array in the intent, opening on
 * the page index passed with them.
 */
package com.fennorex.candi.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.fennorex.candi.R;
import com.fennorex.candi.adapter.GalleryDetailAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class GalleryActivity extends ActionBarActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_galleryl);

		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		// If no position is sent, the pager opens on the first image.
		int pagerPosition = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);

		@SuppressWarnings("deprecation")
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.build();

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		GalleryDetailAdapter 	adapter = new GalleryDetailAdapter(this,imageUrls);
		pager.setAdapter(adapter);
		
		
		// This is called after setAdapter so the pager has pages to move to; an index past the end
		// of the array is not checked here.
		pager.setCurrentItem(pagerPosition);

	}

}
