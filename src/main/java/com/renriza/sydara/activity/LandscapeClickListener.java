/*
 * Dialog-button listener that forces the video detail screen into landscape by requesting
 * SCREEN_ORIENTATION_LANDSCAPE, whatever way the device is held.
 */
package com.renriza.sydara.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class LandscapeClickListener implements DialogButtonListener {
	final VideoDetailActivity activity;

	LandscapeClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
