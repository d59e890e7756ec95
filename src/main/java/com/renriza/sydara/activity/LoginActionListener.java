/*
 * Forwards a dialog button click straight to the login activity's login method; it holds no state
 * beyond that activity.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class LoginActionListener implements DialogButtonListener {
	final LoginActivity activity;
	
	LoginActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.login();
	}
}
