/*
 * Backs a ViewPager with one ImageView for each URI. Each page is inflated when the pager asks for
 * it and handed to the shared ImageLoader to fill. The view itself serves as the page's key.
 */
package com.fennorex.candi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennorex.candi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * One page an image URI, loaded with universal-image-loader.
 */
public class GalleryDetailAdapter extends PagerAdapter {
	private final Context context;
	private final String[] imageUrls;
	private final ImageLoader imageLoader;
	/**
	 * An empty URI or a failed load shows the launcher icon, and loaded images are kept in memory
	 * and on disk for later pages.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

	public GalleryDetailAdapter(Context context, String[] imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);
		imageLoader.displayImage(imageUrls[position], page, options);
		// The page must be in the container before it is returned; destroyItem removes the same
		// object, and isViewFromObject matches by identity because the key is the view.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
