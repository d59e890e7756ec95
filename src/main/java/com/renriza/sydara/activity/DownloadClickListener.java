/*
 * Positive-button action of the non-Wi-Fi warning. It records that the user has been warned,
 * persists that flag through ConfigStore, then starts downloading the video from its fileUrl.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.DialogButtonListener;

final class DownloadClickListener implements DialogButtonListener {
	final VideoDetailActivity activity;

	private final ConfigData config;

	DownloadClickListener(VideoDetailActivity activity, ConfigData config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public final void onClick(View v) {
		// 下次不再提醒
		this.config.setNonwifiPlayWarned(true);
		// The flag is saved before the download starts, so it is kept even if the download later
		// fails.
		ConfigStore.save(this.activity, this.config);
		
		// 开始下载视频文件
		this.activity.downloadVideoFile(this.activity.videoInfo.fileUrl);
	}
}
