/*
 * Builds a view pager whose pages are CandiFragment instances, one per entry of the id array.
 * Every page receives the same six parallel string arrays plus its own position and the current
 * scroll offset, so each fragment picks its own entry by index. The scroll offset is set from
 * outside through setScrollY and is read only when a page is created, so pages built earlier keep
 * the offset they started with.
 */
package com.fennorex.candi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.fennorex.candi.fragment.CandiFragment;

public class DetailAdapter extends CacheFragmentStatePagerAdapter {

	/**
	 * Starts at 0; a negative value makes createItem return fragments without any arguments.
	 */
	private int mScrollY;
	private final String[] id_array;
	private final String[] lng_array;
	private final String[] lat_array;
	private final String[] judul_array;
	private final String[] gambar_array;
	private final String[] deskripsi_array;


	/**
	 * Each array is kept by reference; entry i of each array belongs to the page at position i.
	 * Note that lat comes before lng in the parameter list.
	 */
	public DetailAdapter(FragmentManager fm,String[] id_array,String[] lat_array,String[] lng_array,String[] judul_array,String[] gambar_array,String[] deskripsi_array,int pagerposition) {
		super(fm);
		
		this.id_array = id_array;
		this.judul_array = judul_array;
		this.lat_array = lat_array;
		this.lng_array = lng_array;
		this.gambar_array = gambar_array;
		this.deskripsi_array = deskripsi_array;
	}

	public void setScrollY(int scrollY) {
		mScrollY = scrollY;
	}

	@Override
	protected Fragment createItem(int position) {
		Fragment f = new CandiFragment();
		// Pages are created lazily, so a page created after setScrollY(120) starts with
		// ARG_SCROLL_Y 120 while earlier ones keep their value.
		if (mScrollY >= 0) {
			final Bundle args = new Bundle();
			args.putInt("ARG_SCROLL_Y", mScrollY);
			args.putStringArray("com.fennorex.candi.ID", id_array);
			args.putStringArray("com.fennorex.candi.LNG", lng_array);
			args.putStringArray("com.fennorex.candi.LAT", lat_array);
			args.putStringArray("com.fennorex.candi.JUDUL", judul_array);
			args.putStringArray("com.nostra13.example.universalimageloader.IMAGES", gambar_array);
			args.putStringArray("com.fennorex.candi.DESKRIPSI", deskripsi_array);
			args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
			f.setArguments(args);
		}
		return f;
	}

	@Override
	public int getCount() {
		// The page count comes from id_array alone; the other arrays are never measured here.
		return id_array.length;
	}
}
