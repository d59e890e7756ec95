/*
 * Runnable posted to the UI thread by DownloadCallback.onStart; it redraws the list with the
 * item's new starting byte count.
 */
package com.renriza.sydara.model.download;

/**
 * 下载开始通知
 * 
 */
final class StartNotifier implements Runnable {

    final DownloadCallback callback;

    StartNotifier(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 刷新视图元素
        callback.adapter.notifyDataSetChanged();
    }
}
