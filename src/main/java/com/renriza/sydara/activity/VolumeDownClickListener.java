/*
 * Stores the tapped second-volume button's tag, the book's second layer value, as selectedLayer,
 * then redraws every highlight.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.ViewClickListener;

final class VolumeDownClickListener implements ViewClickListener {     

	final ReadBookActivity activity; 
	
	VolumeDownClickListener(ReadBookActivity activity){ 
		this.activity = activity;
	} 
	
	@Override
	public final void onClick(View view) {
		activity.selectedLayer = view.getTag().toString();
        ReadBookActivity.refreshSelection(activity);
	}
	
}
