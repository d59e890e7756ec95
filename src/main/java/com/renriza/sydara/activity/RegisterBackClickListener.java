package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

/**
 * register back button click listener
 */
final class RegisterBackClickListener implements DialogButtonListener{
	
	final RegisterActivity activity;
	
	RegisterBackClickListener(RegisterActivity register) {
		this.activity = register;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
