/*
 * Back-button handler for the student-binding form: a click on its dialog button hands control to
 * the add activity's own goBack method.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

/**
 * BindStudentAdd back button click listener
 */
final class BindStudentAddBackClickListener implements DialogButtonListener{
	
	final SetBindStudentAddActivity activity;
	
	BindStudentAddBackClickListener(SetBindStudentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
