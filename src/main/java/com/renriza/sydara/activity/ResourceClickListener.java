/*
 * Dialog-button listener that starts downloading the current video from its fileUrl through
 * downloadVideoFile, with no network or setting checks of its own.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class ResourceClickListener implements DialogButtonListener {
	final VideoDetailActivity activity;

	ResourceClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.downloadVideoFile(activity.videoInfo.fileUrl);
	}
}
