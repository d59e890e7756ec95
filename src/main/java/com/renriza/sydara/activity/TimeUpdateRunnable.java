/*
 * Posted by PlaybackTimerTask to the UI thread. It moves the seek bar to the sampled percent and
 * shows the millisecond position as formatted by TimeFormat.formatDuration.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.TimeFormat;

final class TimeUpdateRunnable implements Runnable {
    final PlaybackTimerTask parent;
    private final int percent;
    private final int position;

    TimeUpdateRunnable(PlaybackTimerTask parent, int percent, int position) {
        this.parent = parent;
        this.percent = percent;
        this.position = position;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.playSeekBar.setProgress(this.percent);
        this.parent.parent.activity.progressText.setText(TimeFormat.formatDuration(this.position));
    }
}
