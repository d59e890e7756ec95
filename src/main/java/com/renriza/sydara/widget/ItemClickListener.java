package com.renriza.sydara.widget;

import android.view.View;

/**
 * Tap callback of BookCardView; the view is the card itself.
 */
public interface ItemClickListener {

	/**
	 * BookCardView passes itself here, so the view can be cast back to it.
	 */
	public void onItemClick(View view);
}
