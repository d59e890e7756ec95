/*
 * Dialog-button listener that leaves the video detail screen by calling its goBack.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class BackClickListener2 implements DialogButtonListener {
	final VideoDetailActivity activity;

	BackClickListener2(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.goBack();
	}
}
