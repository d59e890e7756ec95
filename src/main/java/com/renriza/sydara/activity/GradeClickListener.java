/*
 * Stores the tapped grade tag as selectedGrade and redraws the highlights; tapping the current
 * grade again returns without redrawing.
 */
package com.renriza.sydara.activity;

import android.view.View;

import org.apache.commons.lang3.StringUtils;

final class GradeClickListener implements View.OnClickListener {     
		    
	final ReadBookActivity activity; 
	
	GradeClickListener(ReadBookActivity activity){ 
		this.activity = activity;
	} 
		    
	@Override
	public final void onClick(View view) {
		// The tag holds the raw grade number from the book's grades list, not the name shown on
		// screen.
		String tag = view.getTag().toString();
		if (!StringUtils.isBlank(activity.selectedGrade)
        		&& activity.selectedGrade.equals(tag))
        	return;
		activity.selectedGrade = tag;
        ReadBookActivity.refreshSelection(activity);
	}
}
