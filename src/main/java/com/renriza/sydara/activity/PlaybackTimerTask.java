/*
 * Runs on each RepeatTimer tick. It samples the player position, stores it in videoInfo.position
 * and posts a TimeUpdateRunnable with the percent and the millisecond position.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.Ticker;

final class PlaybackTimerTask implements Ticker {
    final PreparedListener parent;

    PlaybackTimerTask(PreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onTick() {
        if (!parent.activity.ready) {
            int total = parent.activity.mediaPlayer.getDuration();
            int current = parent.activity.mediaPlayer.getCurrentPosition();
            parent.activity.videoInfo.position = current;
            int progress;
            // Capping at 100 covers current reaching or passing total. Otherwise, 30000 of 120000
            // ms gives 25.
            if (current >= total) {
                progress = 100;
            } else {
                progress = (int) ((double) current / total * 100);
            }
            parent.activity.runOnUiThread(new TimeUpdateRunnable(this, progress, current));
        }
    }
}
