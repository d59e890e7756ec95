/*
 * Positive button of the non-Wi-Fi dialog in DownloadButtonListener; it opens SetNonWifiActivity
 * from the detail screen. The download is not retried afterwards, so the user must tap again.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class OpenSettingsListener implements DialogButtonListener {
	final DownloadButtonListener owner;

	OpenSettingsListener(DownloadButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// 打开设置页面
		Intent i = new Intent(this.owner.activity, SetNonWifiActivity.class);
		this.owner.activity.startActivity(i);
	}
}
