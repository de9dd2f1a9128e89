/*
 * Binds CandiObject rows into item_list views: a bold title, a description cut to 50 characters, a
 * distance followed by " Km" and a round-cornered thumbnail. Items come from the list given to the
 * superclass and are read back with getItem. Images load through the shared image loader
 * singleton, and rows are recycled with a view holder that caches their four child views.
 */
package com.fennorex.candi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennorex.candi.R;
import com.fennorex.candi.object.CandiObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ListCandiAdapter extends ArrayAdapter<CandiObject> {
	private final Context context;
	private final ImageLoader imageLoader;

	private static class ViewHolder {
		TextView text_judul;
		TextView text_deskripsi;
		TextView text_jarak;
		ImageView icon_candi;
	}

	/**
	 * The list is handed to ArrayAdapter, which owns it; changes made through the adapter's add or
	 * remove methods show up in getView.
	 */
	public ListCandiAdapter(Context context,ArrayList<CandiObject> items) {
		super(context, R.layout.item_list, items);
		// Same singleton as the gallery adapter, so whichever adapter initialises it first sets
		// the shared configuration.
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same placeholder and caching rules as the gallery, plus a displayer that draws the
		// bitmap with corners of radius 90 pixels, which makes small thumbnails look round.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
		        .considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(90))
				.build();

		// The item is fetched before the view is chosen, since both fresh and recycled rows are
		// filled from it.
		CandiObject rowItem = getItem(position);

		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The holder is built once per inflated row and kept in the tag; recycled rows take it
		// back with getTag.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_list, null);
			holder = new ViewHolder();
			holder.text_judul = (TextView) convertView.findViewById(R.id.text_judul);
			holder.text_deskripsi = (TextView) convertView.findViewById(R.id.text_deskripsi);
			holder.text_jarak = (TextView) convertView.findViewById(R.id.text_jarak);
			holder.icon_candi = (ImageView) convertView.findViewById(R.id.icon_candi);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Both typefaces are loaded from the assets folder again on every getView call.
		Typeface stylebold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
		Typeface styleRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

		holder.text_judul.setText(rowItem.getTitle());
		holder.text_judul.setTypeface(stylebold);

		String description = rowItem.getDescription();
		// Shows at most the first 50 characters: a 120-character description is cut to characters
		// 0 to 49, while a 30-character one is shown whole because Math.min picks 30.
		holder.text_deskripsi.setText(description.substring(0,Math.min(50, description.length())));
		holder.text_deskripsi.setTypeface(styleRegular);

		// String concatenation appends the unit, so a distance value of 3.5 is shown as "3.5 Km".
		holder.text_jarak.setText(rowItem.getJarak()+" Km");
		holder.text_jarak.setTypeface(styleRegular);

		imageLoader.displayImage(rowItem.getImage(),holder.icon_candi,options);
		return convertView;
	}
}
