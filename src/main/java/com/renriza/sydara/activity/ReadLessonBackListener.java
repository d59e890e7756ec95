/*
 * Forwards a dialog-button click to the held ReadLessonActivity's goBack method, just like the
 * book screen's back listener.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class ReadLessonBackListener implements DialogButtonListener {     

	final ReadLessonActivity activity; 
	
	ReadLessonBackListener(ReadLessonActivity activity){ 
		this.activity = activity;
	} 
	
	@Override
	public final void onClick(View view) {
		activity.goBack();
	}
}
