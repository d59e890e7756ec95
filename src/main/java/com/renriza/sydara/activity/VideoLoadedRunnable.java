/*
 * Posted by CacheFileThread once localPath is set, so preparePlayback runs on the UI thread.
 */
package com.renriza.sydara.activity;

final class VideoLoadedRunnable implements Runnable {
    final CacheFileThread parent;

    VideoLoadedRunnable(CacheFileThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        VideoDetailActivity.preparePlayback(parent.activity);
    }
}
