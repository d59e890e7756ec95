/*
 * Button listener that closes its dialog and opens RegisterActivity, using the AppUpdater's
 * activity as context.
 */
package com.renriza.sydara.model;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.activity.RegisterActivity;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.DialogBuilder;

/**
 * 打开注册界面监听器
 *
 */
final class OpenRegisterListener implements DialogButtonListener {

	private final DialogBuilder dialog;
	final AppUpdater host;

	OpenRegisterListener(AppUpdater appUpdater, DialogBuilder dialog) {
		this.host = appUpdater;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Dismissing first keeps the dialog from staying visible behind the registration screen or
		// after the user comes back.
		dialog.dismiss();
		Intent intent = new Intent(host.activity, RegisterActivity.class);
		host.activity.startActivity(intent);
	}

}
