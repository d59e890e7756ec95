/*
 * Download callback for caching a video under a given directory and base name. On success it
 * writes the activity's JSON data, plus the reported total as "duration", into attr.txt and calls
 * startDownload. On completion it decrypts name.cip into name.mp4.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.crypto.tea.FileDecryptor;
import com.renriza.sydara.util.download.core.DownloadListener;

import java.io.File;

import org.json.JSONObject;

final class VideoCacheCallback extends DownloadListener {
	final VideoDetailActivity activity;

	private final String cacheDir;
	private final String fileName;

	VideoCacheCallback(VideoDetailActivity activity, String cacheDir,
			String fileName) {
		this.activity = activity;
		this.cacheDir = cacheDir;
		this.fileName = fileName;
	}

	@Override
	public final void onComplete(long total) {
		try {
			// 转成MP4文件
			File encryptFile = new File(this.cacheDir, this.fileName + ".cip");
			File tmpFile = new File(this.cacheDir, this.fileName + "_tmp.mp4");

			// Decrypting into a temporary name and renaming afterwards means the final name
			// appears only after decryption has finished. For base "v12" the files go v12.cip,
			// then v12_tmp.mp4, then v12.mp4.
			FileDecryptor.decryptFile(encryptFile, tmpFile);
			
			FileUtils.renameFile(tmpFile, this.fileName + ".mp4");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onSuccess(long total) {
		try {
			JSONObject json = new JSONObject(this.activity.jsonData);
			json.put("duration", total);
			
			File file = new File(this.cacheDir, "attr.txt");
			FileUtils.writeBytes(file, json.toString().getBytes("utf-8"));
			
			// attr.txt is written before startDownload is called, so it already exists when that
			// download begins.
			this.activity.startDownload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
