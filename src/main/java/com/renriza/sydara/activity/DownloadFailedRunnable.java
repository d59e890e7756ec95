/*
 * Restores the download area after a failed download, with the status reading "download failed"
 * and the progress views hidden.
 */
package com.renriza.sydara.activity;

import android.view.View;

final class DownloadFailedRunnable implements Runnable {
    final DownloadProgressCallback parent;

    DownloadFailedRunnable(DownloadProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Unlike DownloadCompleteRunnable, this re-enables clicks on the download button and
        // action layout, so the user can start again.
        parent.activity.downloadButton.setClickable(true);
        parent.activity.actionLayout.setClickable(true);
        parent.activity.downloadButton.setVisibility(View.VISIBLE);
        parent.activity.downloadingView.setVisibility(View.GONE);
        parent.activity.statusText.setText("下载失败");
        parent.activity.downloadProgress.setVisibility(View.GONE);
    }
}
