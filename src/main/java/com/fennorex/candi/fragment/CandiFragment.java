/*
 * Builds one detail page from string arrays in its arguments, all indexed by the IMAGE_POSITION
 * int. The title and description go to text views and the image URI goes to ImageLoader. An
 * optional ARG_SCROLL_Y offset is applied to the scroll view once it has been laid out.
 */
package com.fennorex.candi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennorex.candi.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * One page of DetailAdapter: the image, title and description of the item at IMAGE_POSITION.
 */
public class CandiFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_candi, container, false);
		Bundle args = getArguments();
		// Without arguments the inflated layout is returned with nothing filled in.
		if (args != null) {
			// Each array read below must have an entry at this position, or the lookup throws.
			int position = args.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION");
			((TextView) view.findViewById(R.id.title)).setText(args.getStringArray("com.fennorex.candi.JUDUL")[position]);
			((TextView) view.findViewById(R.id.text_deskripsi)).setText(args.getStringArray("com.fennorex.candi.DESKRIPSI")[position]);

			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
			imageLoader.displayImage(args.getStringArray("com.nostra13.example.universalimageloader.IMAGES")[position],
					(ImageView) view.findViewById(R.id.image));

			final ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scroll);
			final int scrollY = args.getInt("ARG_SCROLL_Y", 0);
			// Scrolling waits for the first layout pass, because before it the content has no
			// height and scrollTo would stay at 0.
			ScrollUtils.addOnGlobalLayoutListener(scrollView, new Runnable() {
				@Override
				public void run() {
					scrollView.scrollTo(0, scrollY);
				}
			});
		}
		return view;
	}
}
