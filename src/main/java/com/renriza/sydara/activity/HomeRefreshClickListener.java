/*
 * Forwards a click on the home screen to the activity's appUpdater, which logs in with the bound
 * account.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class HomeRefreshClickListener implements DialogButtonListener {
	final HomeActivity activity;
	
	HomeRefreshClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.appUpdater.loginWithBoundAccount();
	}
}
