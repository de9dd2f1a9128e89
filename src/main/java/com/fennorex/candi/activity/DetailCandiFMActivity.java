/*
 * Shows a detail screen for one site described by intent extras: a header image loaded with
 * Universal Image Loader, title and description text, an optional horizontal gallery, and a map
 * centred on the given coordinates with a titled marker. onCreate reads the extras into fields,
 * fills the views and registers this activity as the scroll callback. As the page scrolls,
 * onScrollChanged fades the toolbar colour in and shifts the header image. Tapping a gallery item
 * opens GalleryActivity at that index, and the direction button forwards the same extras to
 * DetailCandiDijkstraActivity.
 */
package com.fennorex.candi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fennorex.candi.R;
import com.fennorex.candi.adapter.GalleryCandiAdapter;
import com.fennorex.candi.widget.TwoWayAdapterView;
import com.fennorex.candi.widget.TwoWayGridView;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DetailCandiFMActivity extends ActionBarActivity implements ObservableScrollViewCallbacks {

	private GoogleMap googleMap;

	private ObservableScrollView mScrollView;
	private Toolbar mToolbarView;
	private View mImageView;
	private int mParallaxImageHeight;
	/**
	 * Kept as the raw extra strings so the direction button can pass them on unchanged; lat and
	 * lng must still parse as doubles for the map.
	 */
	private String id, lng, lat, gambar, judul, deskripsi, gallery;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {		

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detail_fm);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();

		Bundle extras = getIntent().getExtras();
		id = extras.getString("com.fennorex.candi.ID");
		lng = extras.getString("com.fennorex.candi.LNG");
		lat = extras.getString("com.fennorex.candi.LAT");
		judul	= extras.getString("com.fennorex.candi.JUDUL");
		// The header image URL is read under the same key that the direction button later forwards
		// it under.
		gambar = extras.getString("com.nostra13.example.universalimageloader.IMAGES");
		deskripsi = extras.getString("com.fennorex.candi.DESKRIPSI");
		gallery = extras.getString("com.fennorex.candi.GALLERY");		

		this.setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		mToolbarView = (Toolbar) findViewById(R.id.toolbar);			
		// The toolbar starts fully transparent (alpha 0) so the header image shows through;
		// onScrollChanged raises the alpha later.
		mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.yellow)));
		mToolbarView.setNavigationIcon(R.drawable.ic_back);

		mImageView = findViewById(R.id.image);	
		// animateFirstListener is a field initialiser, which runs before onCreate, so it is
		// already set here even though it is declared further down.
		ImageLoader.getInstance().displayImage(gambar, (ImageView) mImageView, options, animateFirstListener);	

		TextView	mTitleView = (TextView) findViewById(R.id.title);			
		TextView	text_deskripsi_judul = (TextView) findViewById(R.id.text_deskripsi_judul);
		TextView	text_deskripsi = (TextView) findViewById(R.id.text_deskripsi);		
		TextView	text_location = (TextView) findViewById(R.id.text_location);				

		//SET TYPE FONT FACE
		Typeface    typeFaceBold = Typeface.createFromAsset(getAssets(),"Roboto-Bold.ttf");
		Typeface	typeFaceRegular = Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");

		mTitleView.setText(judul);
		mTitleView.setTypeface(typeFaceRegular);
		text_deskripsi_judul.setTypeface(typeFaceBold);
		text_deskripsi.setText(deskripsi);
		text_deskripsi.setTypeface(typeFaceRegular);
		// Shows latitude before longitude, joined by a comma.
		text_location.setText("Location: "+lat+","+lng);
		text_location.setTypeface(typeFaceRegular);

		Log.d("gallery",""+gallery);

		// gallery is a comma-separated list of image URLs; when the extra is absent the grid gets
		// no adapter and no click handler. For example, "a.jpg,b.jpg" gives two items, and tapping
		// position 1 opens the pager on b.jpg.
		if (gallery!=null) {
			String[] listgallery = gallery.split(",");
			String[] gallerycandi = new String[listgallery.length];
			for (int x = 0; x < listgallery.length; x++) {   
				Log.d("gallery",listgallery[x]);
				gallerycandi[x] = listgallery[x];  
			}		

			TwoWayGridView list = (TwoWayGridView) findViewById(R.id.list_item);
			GalleryCandiAdapter adapterGallery = new GalleryCandiAdapter(getApplicationContext(), gallerycandi);
			list.setAdapter(adapterGallery);		
			list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
					// Sends the whole array plus the tapped index, which GalleryActivity uses as
					// its starting page.
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", gallerycandi);
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
					startActivity(intent);
				}
			});
		}

		/* Load data maps */
		googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// moveCamera centres the map instantly, and animateCamera then zooms to level 8 around
		// that same centre.
		LatLng maps_lokasi = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
		googleMap.moveCamera(CameraUpdateFactory.newLatLng(maps_lokasi));
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(8));		

		drawMarker(maps_lokasi,judul);

		/* parallax scrolling of the header image and toolbar */
		mScrollView = (ObservableScrollView) findViewById(R.id.scroll);			
		mScrollView.setScrollViewCallbacks(this);		
		// The scroll distance, in pixels, at which the toolbar becomes fully opaque.
		mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);


		findViewById(R.id.direction_djikstra).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), DetailCandiDijkstraActivity.class);
				intent.putExtra("com.fennorex.candi.ID", id);
				intent.putExtra("com.fennorex.candi.LNG", lng);
				intent.putExtra("com.fennorex.candi.LAT", lat);
				intent.putExtra("com.fennorex.candi.JUDUL", judul);
				intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", gambar);
				intent.putExtra("com.fennorex.candi.DESKRIPSI", deskripsi);
				intent.putExtra("com.fennorex.candi.GALLERY", gallery);		

				startActivity(intent);
			}
		});	


	}

	/**
	 * Needs googleMap to be assigned first. Adds one marker titled with the site name and opens
	 * its info window at once, so the name is visible without a tap.
	 */
	private void drawMarker(LatLng point,String judul_candi){		

		// Creating an instance of MarkerOptions
		MarkerOptions markerOptions = new MarkerOptions();

		// Setting latitude and longitude for the marker
		markerOptions.position(point);	
		markerOptions.title(judul_candi);		


		// Adding marker on the Google Map
		Marker marker = googleMap.addMarker(markerOptions);
		marker.showInfoWindow();


		googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker clickedMarker) {

			}
		});

	}	


	
	/**
	 * Runs an extra 500 ms fade only the first time a given URI finishes loading. displayedImages
	 * is static, so the record is shared by every instance and outlives the activity. Reopening
	 * the screen with an image already shown skips this fade. The list is synchronized so that
	 * concurrent contains and add calls do not corrupt it.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is neither animated nor recorded, so a later successful load of that
			// URI still gets the fade.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reapplies the toolbar alpha and image offset for the restored scroll position; otherwise
		// the screen would keep the transparent start state set in onCreate.
		onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
	}


	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		int baseColor = getResources().getColor(R.color.yellow);			
		// The float cast avoids integer division. With a height of 300 px, scrollY 150 gives alpha
		// 0.5, and scrollY 450 gives 1.5, which is capped to 1.
		float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
		mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
		// The image moves at half the scroll speed, which gives the parallax effect. Integer
		// division rounds down, so scrollY 151 gives a shift of 75.
		ViewHelper.setTranslationY(mImageView, scrollY / 2);			
	}



	/**
	 * These are empty because the callback interface requires them and no touch handling is
	 * needed.
	 */
	@Override
	public void onDownMotionEvent() {		
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {		
	}

	private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean onitem;

		switch (item.getItemId()) {
		// The toolbar navigation icon reports as home, and this finishes the activity to return to
		// the previous screen.
		case android.R.id.home:
			finish();
			onitem=true;
			break;     
		default:    
			onitem=super.onOptionsItemSelected(item);
		} 

		return onitem;    

	}
}
