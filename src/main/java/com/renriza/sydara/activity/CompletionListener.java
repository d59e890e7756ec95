/*
 * Handles the end of playback: it stops the progress timer, shows the play icon and rewinds the
 * saved position.
 */
package com.renriza.sydara.activity;

import android.media.MediaPlayer;

import com.renriza.sydara.R;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoDetailActivity activity;

    CompletionListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.stopPlaybackTimer();
        activity.playIcon.setImageResource(R.drawable.media_play);
        // The saved position is kept when surfaceState is "destroyed". Otherwise it becomes 0, so
        // the next prepare seeks to the start.
        if (!activity.videoInfo.surfaceState.equals("destroyed")) {
            activity.videoInfo.position = 0;
        }
    }
}
