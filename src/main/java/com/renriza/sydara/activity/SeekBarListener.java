/*
 * Copies the seek bar's drag state into the activity's ready flag: true while a seek is in
 * progress, false once it stops.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.widget.playseekbar.OnSeekStateListener;

final class SeekBarListener implements OnSeekStateListener {
	final VideoDetailActivity activity;

	SeekBarListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSeekStart() {
		this.activity.ready = true;
	}

	@Override
	public final void onSeekStop() {
		this.activity.ready = false;
	}
}
