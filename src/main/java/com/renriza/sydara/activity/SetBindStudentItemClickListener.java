/*
 * Settings item that opens the bound-student list screen, SetBindStudentListActivity, without
 * finishing the settings activity.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.ViewClickListener;

final class SetBindStudentItemClickListener implements ViewClickListener {
	final SetActivity activity;
	
	SetBindStudentItemClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetBindStudentListActivity.class);
        activity.startActivity(intent);
	}
}
