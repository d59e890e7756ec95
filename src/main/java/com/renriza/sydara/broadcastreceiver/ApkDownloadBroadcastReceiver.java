/*
 * Reacts to a broadcast by cancelling the download tagged download_apk and removing notification
 * 1000, the same tag and id the update download code uses. Any exception is printed and ignored.
 */
package com.renriza.sydara.broadcastreceiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renriza.sydara.util.download.core.DownloadManager;

public class ApkDownloadBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			DownloadManager.cancelDownload("download_apk");
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
