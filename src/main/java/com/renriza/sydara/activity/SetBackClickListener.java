/*
 * Back-button handler for the settings screen; a click delegates to SetActivity.goBack.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

/**
 * set back button click listener
 */
final class SetBackClickListener implements DialogButtonListener{
	
	final SetActivity activity;
	
	SetBackClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
