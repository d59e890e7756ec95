/*
 * Back-button handler for the registration screen; a click delegates to RegisterActivity.goBack.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

/**
 * register back button click listener
 */
final class RegisterBackClickListener implements DialogButtonListener{
	
	final RegisterActivity activity;
	
	RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
