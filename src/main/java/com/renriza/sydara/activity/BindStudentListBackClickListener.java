package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class BindStudentListBackClickListener implements DialogButtonListener{
	final SetBindStudentListActivity activity;
	
	BindStudentListBackClickListener(SetBindStudentListActivity list) {
		this.activity = list;
	}

	@Override
	public void onClick(View v) {
        activity.goBack();
	}
}
