/*
 * Puts the download area into its finished state on the UI thread. The download button shows, the
 * in-progress view and progress bar hide, and the status reads "downloaded".
 */
package com.renriza.sydara.activity;

import android.view.View;

final class DownloadCompleteRunnable implements Runnable {
    final DownloadProgressCallback parent;

    DownloadCompleteRunnable(DownloadProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.downloadButton.setVisibility(View.VISIBLE);
        parent.activity.downloadingView.setVisibility(View.GONE);
        parent.activity.statusText.setText("已下载");
        parent.activity.downloadProgress.setVisibility(View.GONE);
    }
}
