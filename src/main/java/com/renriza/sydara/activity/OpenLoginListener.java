/*
 * Positive button of the log-in dialog shown by AuthResponseHandler. It re-enables the download
 * controls that DownloadButtonListener disabled, then opens LoginActivity, reaching the activity
 * through the handler's owner link.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class OpenLoginListener implements DialogButtonListener {
	final AuthResponseHandler owner;

	OpenLoginListener(AuthResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// 缓存状态刷成可点击
		this.owner.owner.activity.downloadButton.setClickable(true);
		this.owner.owner.activity.actionLayout.setClickable(true);

		// 打开登录页面
		Intent i = new Intent(this.owner.owner.activity, LoginActivity.class);
		this.owner.owner.activity.startActivity(i);
	}
}
