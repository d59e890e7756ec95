/*
 * Delegates a dialog button click on the password reset screen to that activity's goBack method.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class PasswordForgetBackListener implements DialogButtonListener {
	final PasswordForgetActivity activity;
	
	PasswordForgetBackListener(PasswordForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.goBack();
	}
}
