/*
 * Starts playback once the MediaPlayer is prepared and resumes at the saved position. It then
 * enables the controls and starts a RepeatTimer that drives PlaybackTimerTask.
 */
package com.renriza.sydara.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.util.RepeatTimer;
import com.renriza.sydara.util.TimeFormat;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoDetailActivity activity;

    PreparedListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.mediaPlayer.start();
        // videoInfo.position is updated by PlaybackTimerTask and reset by CompletionListener. So
        // this seek resumes where playback stopped, or starts again from 0.
        activity.mediaPlayer.seekTo(activity.videoInfo.position);
        activity.playIcon.setClickable(true);
        activity.playIcon.setImageResource(R.drawable.media_pause);
        activity.controlsLayout.setVisibility(View.GONE);
        activity.playSeekBar.enableTouch();
        activity.durationText.setText(TimeFormat.formatDuration(activity.mediaPlayer.getDuration()));
        // Any earlier timer goes through stopPlaybackTimer before the field is replaced with a new
        // one.
        activity.stopPlaybackTimer();
        activity.playbackTimer = new RepeatTimer();
        activity.playbackTimer.start(500, new PlaybackTimerTask(this));
    }
}
