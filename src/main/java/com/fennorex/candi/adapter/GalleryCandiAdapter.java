/*
 * Shows one image per string in a list or grid, loading each through the shared image loader
 * singleton into an item_gallery row. Rows are recycled with a view holder, so only the first
 * inflation of a row looks up its image view.
 */
package com.fennorex.candi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fennorex.candi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GalleryCandiAdapter extends ArrayAdapter<String> {
	private final Context context;
	/**
	 * Image URIs indexed by adapter position; the same array is also handed to the superclass.
	 */
	private final String[] items;
	private final ImageLoader imageLoader;

	private static class ViewHolder {
		ImageView icon_candi;
	}

	public GalleryCandiAdapter(Context context,String[] items) {
		super(context, R.layout.item_gallery, items);
		// ImageLoader is a process-wide singleton, so the default configuration given here is
		// shared with every other adapter that uses it.
		imageLoader = ImageLoader.getInstance();
		this.items = items;
		this.context = context;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The launcher icon stands in while an image loads, when the URI is empty and when loading
		// fails; loaded images are cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();

		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A new row is inflated only when no recycled view is passed in; its holder is stored as
		// the view tag so the else branch can reuse the found ImageView.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_gallery, null);
			holder = new ViewHolder();
			holder.icon_candi = (ImageView) convertView.findViewById(R.id.icon_candi);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Called on every bind, including recycled rows, so each row shows the image for its
		// current position.
		imageLoader.displayImage(items[position],holder.icon_candi,options);
		return convertView;
	}
}
