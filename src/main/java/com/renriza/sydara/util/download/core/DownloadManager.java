/*
 * Runs one download thread per key, tracked in a static map guarded by the class lock. download
 * cancels any task under the same key and then starts a new Task. That thread writes into key.tmp
 * in the target directory, resuming with a Range request when the file already has bytes, and
 * renames it to fileName once every byte has arrived. Completion or failure removes the task from
 * the map only while it is still the registered one. Listeners run on the download thread.
 */
package com.renriza.sydara.util.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理：每个 key 一个下载线程。数据先写入 "&lt;dir&gt;/&lt;key&gt;.tmp"，已有该文件时用 Range 续传，
 * 完成后改名为 "&lt;dir&gt;/&lt;fileName&gt;"。取消（暂停）时保留 .tmp 文件。
 */
public final class DownloadManager {
	private static final HashMap<String, Task> tasks = new HashMap<String, Task>();

	/** key 对应的下载是否正在进行 */
	public static synchronized boolean isDownloading(String key) {
		return tasks.containsKey(key);
	}

	/** 开始（或继续）下载，listener 为该任务的第一个监听 */
	public static synchronized void download(String key, String url, File dir, String fileName, DownloadListener listener) {
		// The older task is marked cancelled under its lock, so it makes no further chunk writes
		// or callbacks once this returns.
		cancelDownload(key);
		dir.mkdirs();
		Task task = new Task(key, url, dir, fileName);
		if (listener != null) task.listeners.add(listener);
		tasks.put(key, task);
		task.start();
	}

	/** 停止下载，已下载的部分留在 .tmp 文件里 */
	public static synchronized void cancelDownload(String key) {
		Task task = tasks.remove(key);
		if (task != null) task.cancel();
	}

	public static synchronized void addListener(String key, DownloadListener listener) {
		Task task = tasks.get(key);
		if (task != null && listener != null) task.listeners.add(listener);
	}

	public static synchronized void removeListener(String key, DownloadListener listener) {
		Task task = tasks.get(key);
		if (task != null) task.listeners.remove(listener);
	}

	/** 任务结束（完成或失败）时从登记中移除，已被取消替换的任务不动 */
	private static synchronized void finished(Task task) {
		// Identity check: if the key was downloaded again meanwhile, the newer task stays
		// registered.
		if (tasks.get(task.key) == task) tasks.remove(task.key);
	}

	private static final class Task extends Thread {
		final String key;
		final String url;
		final File dir;
		final String fileName;
		final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
		private boolean cancelled;

		Task(String key, String url, File dir, String fileName) {
			this.key = key;
			this.url = url;
			this.dir = dir;
			this.fileName = fileName;
		}

		/** 取消后不再写文件、不再回调 */
		synchronized void cancel() {
			cancelled = true;
		}

		synchronized boolean isCancelled() {
			return cancelled;
		}

		@Override
		public final void run() {
			File tmpFile = new File(dir, key + ".tmp");
			try {
				// The resume point is the current size of .tmp; e.g. 4096 bytes already saved
				// sends Range: bytes=4096-.
				long start = tmpFile.exists() ? tmpFile.length() : 0;
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
				int code = conn.getResponseCode();
				if (code == 200) {
					start = 0;// 服务器不支持续传，从头下载
				} else if (code != 206) {
					throw new Exception("HTTP " + code);
				}
				// The body length covers only the remaining bytes, so the offset is added back;
				// e.g. start 4096 and content length 6144 give a total of 10240.
				long total = start + conn.getContentLengthLong();
				InputStream in = conn.getInputStream();
				FileOutputStream out = new FileOutputStream(tmpFile, start > 0);
				try {
					if (isCancelled()) return;
					for (DownloadListener l : listeners) l.onStart(start);
					for (DownloadListener l : listeners) l.onSuccess(total);
					long downloaded = start;
					long begin = System.currentTimeMillis();
					long lastNotify = 0;
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						synchronized (this) {
							if (cancelled) return;
							out.write(buffer, 0, len);
						}
						downloaded += len;
						long now = System.currentTimeMillis();
						// Throttled to one call per 200 ms and skipped once every byte is in,
						// because the final 100% call is made once below after the length check.
						if (now - lastNotify >= 200 && downloaded < total) {
							lastNotify = now;
							// Counts only bytes fetched in this run, in bytes per ms; e.g. 2048
							// bytes over 4 ms is 512. max(1, …) keeps the divisor non-zero.
							double speed = (downloaded - start) / (double) Math.max(1, now - begin);
							for (DownloadListener l : listeners) l.onProgress(total, downloaded, speed);
						}
					}
					if (downloaded != total) throw new Exception("incomplete " + downloaded + "/" + total);
					double speed = (downloaded - start) / (double) Math.max(1, System.currentTimeMillis() - begin);
					for (DownloadListener l : listeners) l.onProgress(total, downloaded, speed);
				} finally {
					out.close();
					in.close();
				}
				// Renamed under the lock, so a cancel either comes first and leaves .tmp in place,
				// or comes after the file already has its final name.
				synchronized (this) {
					if (cancelled) return;
					File target = new File(dir, fileName);
					if (target.exists()) target.delete();
					tmpFile.renameTo(target);
				}
				// Unregistered before onComplete, so isDownloading is already false inside that
				// callback.
				finished(this);
				for (DownloadListener l : listeners) l.onComplete(total);
			} catch (Exception e) {
				if (isCancelled()) return;
				e.printStackTrace();
				finished(this);
				for (DownloadListener l : listeners) l.onFailure();
			}
		}
	}
}
