/*
 * When a cached video download finishes, FileDecryptor decrypts directory/name.cip into a
 * temporary file, which is then renamed to name.mp4. Failures are only logged, and nothing here
 * deletes the .cip file.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.crypto.tea.FileDecryptor;
import com.renriza.sydara.util.download.core.DownloadListener;

import java.io.File;

final class VideoLocalDownloadCallback extends DownloadListener {
	final VideoLocalCacheListener parent;
	/**
	 * The per-resource folder built by VideoLocalCacheListener; it holds the .cip file, the
	 * temporary file and the final .mp4.
	 */
	private final String directory;
	private final String fileName;
	
	VideoLocalDownloadCallback(VideoLocalCacheListener parent, String directory,
			String fileName) {
		this.parent = parent;
		this.directory = directory;
		this.fileName = fileName;
	}

	@Override
	public final void onComplete(long total) {
		try {
			File file = new File(directory, fileName + ".cip");
			File tmpFile = new File(directory, fileName + "_video_local_tmp.mp4");
			FileDecryptor.decryptFile(file, tmpFile);
			FileUtils.renameFile(tmpFile, fileName + ".mp4");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
