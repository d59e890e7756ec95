/*
 * Background thread that turns a ".cip" local video into an MP4 through VideoCache.convertToMp4
 * and stores the new path. It then hands playback to the UI thread with OpenVideoRunnable.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.model.splash.VideoCache;

final class PrepareVideoThread extends Thread {
	final VideoDetailActivity activity;

	PrepareVideoThread(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();

		try {
			// 解密视频文件，如果是加密文件的话
			if (this.activity.videoInfo.localPath.endsWith(".cip")) {
				this.activity.videoInfo.localPath = VideoCache
						.convertToMp4(this.activity.videoInfo.localPath);
			}

			// 播放视频文件
			this.activity.runOnUiThread(new OpenVideoRunnable(this));
		} catch (Exception e) {
			// If conversion throws, the playback step is skipped and the error is only printed.
			e.printStackTrace();
		}
	}
}
