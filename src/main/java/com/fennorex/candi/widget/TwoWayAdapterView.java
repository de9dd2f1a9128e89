/*
 * Serves as the base for horizontally scrolling views built from an Adapter. A subclass fills
 * itself in setAdapter and calls performItemClick when a cell is tapped. That call forwards the
 * tap to the one listener registered through setOnItemClickListener.
 */
package com.fennorex.candi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * A view whose cells come from an Adapter and that reports taps on them.
 */
public abstract class TwoWayAdapterView<T extends Adapter> extends HorizontalScrollView {

	public interface OnItemClickListener {
		void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public TwoWayAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		// Only one listener is kept: a later call replaces it and null removes it.
		mOnItemClickListener = listener;
	}

	/**
	 * Calls the listener, if one is set; true when it was called.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener == null) {
			return false;
		}
		mOnItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
