/*
 * Opens the student-binding form from the bound-student list: a click starts
 * SetBindStudentAddActivity with an explicit intent and does not finish the list activity.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class BindStudentListAddClickListener implements DialogButtonListener{
	final SetBindStudentListActivity activity;
	
	BindStudentListAddClickListener(SetBindStudentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetBindStudentAddActivity.class);
        activity.startActivity(intent);
	}

}
