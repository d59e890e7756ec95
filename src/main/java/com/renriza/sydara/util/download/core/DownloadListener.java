package com.renriza.sydara.util.download.core;

/**
 * 下载事件监听。各方法默认什么都不做，子类只覆盖需要的事件。
 * DownloadManager 在下载线程上依次调用：onStart → onSuccess → onProgress（多次，最后一次为 100%）
 * → onComplete；出错时 onFailure。取消时不再调用任何方法。
 */
public abstract class DownloadListener {

	/** 开始下载，startBytes 为已在本地的字节数（断点续传的起点） */
	public void onStart(long startBytes) {
	}

	/** 连接成功，totalBytes 为整个文件的字节数 */
	public void onSuccess(long totalBytes) {
	}

	/** 下载进度，downloadedBytes 含续传前的部分，speed 为每毫秒字节数 */
	public void onProgress(long totalBytes, long downloadedBytes, double speed) {
	}

	/** 下载完成，文件已改为最终的名字 */
	public void onComplete(long totalBytes) {
	}

	/** 下载失败 */
	public void onFailure() {
	}
}
