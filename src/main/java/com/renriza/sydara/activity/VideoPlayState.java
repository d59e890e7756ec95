/*
 * Holds the state of the video on the detail screen, which the download, decryption and playback
 * helpers read and update.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.download.core.DownloadListener;

final class VideoPlayState {
	
	final VideoDetailActivity activity;
	
	// 来源，"local" 表示本地文件
	String source;
	/**
	 * PrepareVideoThread replaces a ".cip" path with its decrypted MP4, and VideoDownloadCallback
	 * sets this to the downloaded tmp.mp4.
	 */
	String localPath;
	
	/**
	 * Download source passed to downloadVideoFile.
	 */
	String fileUrl;
	// 资源id
	int resourceId;
	// 视频id
	int videoId;
	// 播放位置记录
	int position;
	// 视频区域高度
	int videoHeight;
	
	DownloadListener downloadListener;
	
	String videoDomain;
	String audioDomain;
	String imageDomain;
	String surfaceState;
	String addi;
	
	String flashThumbnail;
	
	VideoPlayState(VideoDetailActivity activity) {
		this.activity = activity;
	}
	
}
