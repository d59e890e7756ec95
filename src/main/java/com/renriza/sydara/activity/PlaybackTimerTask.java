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
            if (current >= total) {
                progress = 100;
            } else {
                progress = (int) (((double) current / (double) total) * 1.0D * 100.0D);
            }
            parent.activity.runOnUiThread(new TimeUpdateRunnable(this, progress, current));
        }
    }
}
