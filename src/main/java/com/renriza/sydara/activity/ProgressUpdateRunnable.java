/*
 * Applies one download percent to the activity's progress bar on the UI thread. It sets the bar's
 * colour to the opaque ARGB value 0xFF40B6F8 every time.
 */
package com.renriza.sydara.activity;

final class ProgressUpdateRunnable implements Runnable {
    final DownloadProgressCallback parent;
    private final long progress;

    ProgressUpdateRunnable(DownloadProgressCallback parent, long progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public final void run() {
        parent.activity.downloadProgress.setProgressColor(0xFF40B6F8);
        parent.activity.downloadProgress.setProgress((int) this.progress);
    }
}
