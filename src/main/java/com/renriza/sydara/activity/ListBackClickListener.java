/*
 * Dialog-button listener that leaves the video list screen by delegating to
 * VideoListActivity.goBack.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class ListBackClickListener implements DialogButtonListener {
	final VideoListActivity activity;

	ListBackClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.goBack();
	}

}
