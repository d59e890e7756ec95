/*
 * Button listener that closes its dialog and starts AppActivity, passing the account's student
 * number and password as intent extras.
 */
package com.renriza.sydara.model;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.DialogBuilder;

import org.cocos2dx.javascript.AppActivity;

/**
 * 打开程序监听器
 * 
 */
final class OpenAppListener implements DialogButtonListener {

	private final DialogBuilder dialog;
	private final AccountInfo accountInfo;
	final AppUpdater host;

	OpenAppListener(AppUpdater appUpdater, DialogBuilder dialog, AccountInfo accountInfo) {
		this.host = appUpdater;
		this.dialog = dialog;
		this.accountInfo = accountInfo;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// The AppUpdater's activity serves both as the intent's context and as the starter. Extras
		// are read from accountInfo at click time, not at construction.
		Intent intent = new Intent(host.activity, AppActivity.class);
		intent.putExtra("studentNo", this.accountInfo.studentNo);
		intent.putExtra("password", this.accountInfo.password);
		host.activity.startActivity(intent);
	}

}
