/*
 * Base for this package's fragments, with pixel sizes needed for scroll layouts: the theme's
 * action bar height and the height of the activity content view. Both helpers return 0 while the
 * fragment has no activity.
 */
package com.fennorex.candi.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.util.TypedValue;

import com.fennorex.candi.R;

public abstract class BaseFragment extends Fragment {

	protected int getActionBarSize() {
		Activity activity = getActivity();
		if (activity != null) {
			TypedValue typedValue = new TypedValue();
			int[] actionBarSizeAttr = new int[] { R.attr.actionBarSize };
			int indexOfAttrActionBarSize = 0;
			// A new TypedValue has data 0, so the attribute is read from the activity theme
			// without any style resource.
			TypedArray a = activity.obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
			// Gives -1 when the theme defines no action bar size.
			int actionBarSize = a.getDimensionPixelSize(indexOfAttrActionBarSize, -1);
			// The TypedArray is recycled once the value has been read.
			a.recycle();
			return actionBarSize;
		}
		return 0;
	}

	protected int getScreenHeight() {
		Activity activity = getActivity();
		if (activity != null) {
			// Before the first layout pass the content view height is still 0.
			return activity.findViewById(android.R.id.content).getHeight();
		}
		return 0;
	}
}
