/*
 * Toggles playback from one control: if the media player is playing it calls stopPlayback,
 * otherwise preparePlayback. A null player or any other exception is printed and ignored.
 */
package com.renriza.sydara.activity;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	PlayPauseClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (this.activity.mediaPlayer.isPlaying()) {
				VideoDetailActivity.stopPlayback(this.activity);
			} else {
				VideoDetailActivity.preparePlayback(this.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
