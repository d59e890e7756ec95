/*
 * Download callback for playing a video straight from the detail screen. Progress is turned into a
 * whole percentage shown through ProgressUpdater. On completion, tmp.cip is decrypted to tmp.mp4,
 * stored as the local path with the position reset to 0, and playback starts on the UI thread.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.crypto.tea.FileDecryptor;
import com.renriza.sydara.util.download.core.DownloadListener;

import java.io.File;

final class VideoDownloadCallback extends DownloadListener {
	final VideoDetailActivity activity;
	
	private final String cacheDir;
	
	VideoDownloadCallback(VideoDetailActivity activity, String cacheDir) {
		this.activity = activity;
		this.cacheDir = cacheDir;
	}

	@Override
	public final void onComplete(long total) {
		try {
			File decryptFile = new File(cacheDir, "tmp.cip");
			File newFile = new File(cacheDir, "tmp_detail.mp4");
			
			// Decrypting into tmp_detail.mp4 first means tmp.mp4 appears under its final name only
			// after decryption has finished.
			FileDecryptor.decryptFile(decryptFile, newFile);
			
			File videoFile = FileUtils.renameFile(newFile, "tmp.mp4");
			this.activity.videoInfo.localPath = videoFile.getAbsolutePath();
			this.activity.videoInfo.position = 0;
			
			this.activity.runOnUiThread(new PlayVideoRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onProgress(long totalProgress, long currentProgress, double speed) {
		// For 250 of 1000 the value is 0.25 * 100 = 25; the cast truncates, so 999 of 1000 shows
		// 99.
		long value = (int) ((currentProgress * 1.0 / totalProgress) * 100);
		
		try {
			this.activity.runOnUiThread(new ProgressUpdater(this, value));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
