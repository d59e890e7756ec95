/*
 * Forwards a click on the load button to loadLessonList, which checks the book, grade and volume
 * choices before requesting lessons.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class LoadClickListener implements DialogButtonListener {     

	final ReadBookActivity activity; 
	
	LoadClickListener(ReadBookActivity activity){ 
		this.activity = activity;
	} 
	
	@Override
	public final void onClick(View view) {
		ReadBookActivity.loadLessonList(activity);
	}
}
