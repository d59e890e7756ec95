/*
 * Runnable posted to the UI thread by DownloadCallback.onProgress; it redraws all rows through
 * notifyDataSetChanged.
 */
package com.renriza.sydara.model.download;

/**
 * 进度通知
 * 
 */
final class ProgressNotifier implements Runnable {

    final DownloadCallback callback;

    ProgressNotifier(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.adapter.notifyDataSetChanged();
    }
}
