/*
 * Receives download events and passes them to VideoDetailActivity through runOnUiThread. Failure,
 * completion and progress each post their own Runnable: DownloadFailedRunnable,
 * DownloadCompleteRunnable and ProgressUpdateRunnable.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.download.core.DownloadListener;

/**
 * 下载进度回调对象
 */
final class DownloadProgressCallback extends DownloadListener {
    final VideoDetailActivity activity;

    DownloadProgressCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.runOnUiThread(new DownloadFailedRunnable(this));
    }

    @Override
    public final void onComplete(long total) {
        try {
            activity.runOnUiThread(new DownloadCompleteRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(long total, long current, double rate) {
        try {
            long oldProgress = activity.downloadProgress.getProgress();
            // The percent is truncated, so 512 of 2048 gives 25. With a total of 0 the double
            // division is NaN or infinite, and the int cast turns that into 0 or
            // Integer.MAX_VALUE.
            long progress = (int) ((double) current / total * 100);
            // Only increases are posted, so repeated events within the same percent cause no UI
            // work.
            if (progress > oldProgress) {
                activity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
