/*
 * Receives download events for one item, copies them into that VideoLocalItem, and posts refresh
 * runnables to the adapter's activity UI thread. Progress refreshes are throttled by byte count.
 */
package com.renriza.sydara.model.download;

import com.renriza.sydara.util.download.core.DownloadListener;

/**
 * 下载回调
 * 
 */
final class DownloadCallback extends DownloadListener {

    final DownloadAdapter adapter;
    private final VideoLocalItem item;

    DownloadCallback(DownloadAdapter adapter, VideoLocalItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onStart(long startBytes) {
        super.onStart(startBytes);
        // 刷新视图元素
        item.downloadedBytes = startBytes;
        adapter.activity.runOnUiThread(new StartNotifier(this));
    }

    @Override
    public final void onProgress(long totalBytes, long downloadedBytes, double speed) {
        // Only the branch below updates the item. For example, with 1000000 bytes saved, 1400000
        // is 400000 more and is skipped, while 1600000 is 600000 more and is saved and refreshed.
        super.onProgress(totalBytes, downloadedBytes, speed);
        // 每增加512KB，进度刷新
        if (downloadedBytes - item.downloadedBytes > 524288L) {
            // 保存状态
            item.downloadedBytes = downloadedBytes;
            item.speed = speed;
            // 刷新视图元素
            adapter.activity.runOnUiThread(new ProgressNotifier(this));
        }
    }
}
