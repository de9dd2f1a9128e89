/*
 * Fills its single LinearLayout child with every cell of the adapter at once, with no view
 * recycling, and routes each cell's click to performItemClick.
 */
package com.fennorex.candi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * One row of cells, one for each item of its adapter, that scrolls sideways.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

	private final LinearLayout mRow;

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRow = new LinearLayout(context);
		addView(mRow);
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// Clearing first lets a second setAdapter replace the cells instead of adding to them; an
		// adapter with no items leaves the row empty.
		mRow.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View cell = adapter.getView(i, null, mRow);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cell, its index and the adapter's id for that index are captured per
					// cell, so each tap reports its own position.
					performItemClick(cell, position, adapter.getItemId(position));
				}
			});
			mRow.addView(cell);
		}
	}
}
