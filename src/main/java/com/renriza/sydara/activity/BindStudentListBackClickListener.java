/*
 * Back-button handler for the bound-student list screen; a click simply delegates to that
 * activity's goBack method.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class BindStudentListBackClickListener implements DialogButtonListener{
	final SetBindStudentListActivity activity;
	
	BindStudentListBackClickListener(SetBindStudentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.goBack();
	}
}
