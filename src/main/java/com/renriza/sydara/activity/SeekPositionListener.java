/*
 * Converts a seek bar percent into a millisecond position and seeks the player. It acts only when
 * the player exists and the ready flag is set.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.widget.playseekbar.OnProgressChangeListener;

final class SeekPositionListener implements OnProgressChangeListener {
    final VideoDetailActivity activity;

    SeekPositionListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(int percent) {
        if (activity.mediaPlayer != null && activity.ready) {
            int duration = activity.mediaPlayer.getDuration();
            int seekTo;
            if (percent == 100) {
                seekTo = duration;
            } else {
                // For example, 40 percent of a 250000 ms duration seeks to 100000 ms, and 100 maps
                // to the exact duration.
                seekTo = (int) ((double) percent / 100 * duration);
            }
            activity.mediaPlayer.seekTo(seekTo);
        }
    }
}
