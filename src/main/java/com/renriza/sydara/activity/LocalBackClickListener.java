/*
 * Dialog-button listener that leaves the downloaded-videos screen by delegating to
 * VideoLocalActivity.goBack.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class LocalBackClickListener implements DialogButtonListener {
	final VideoLocalActivity activity;

	LocalBackClickListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.goBack();
	}
}
