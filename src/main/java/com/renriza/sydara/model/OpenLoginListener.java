/*
 * Button listener that closes its dialog and opens LoginActivity, using the AppUpdater's activity
 * as context.
 */
package com.renriza.sydara.model;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.activity.LoginActivity;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.DialogBuilder;

/**
 * 打开登录界面监听器
 *
 */
final class OpenLoginListener implements DialogButtonListener {

	private final DialogBuilder dialog;
	final AppUpdater host;

	OpenLoginListener(AppUpdater appUpdater, DialogBuilder dialog) {
		this.host = appUpdater;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before the new activity starts, so it does not remain over the
		// caller when the user returns.
		dialog.dismiss();
		Intent intent = new Intent(host.activity, LoginActivity.class);
		host.activity.startActivity(intent);
	}

}
