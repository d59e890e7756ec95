/*
 * Dialog-button listener that opens MainActivity from the video detail screen; the detail activity
 * itself is not finished here.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class HomeClickListener implements DialogButtonListener {
	final VideoDetailActivity activity;

	HomeClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(i);
	}
}
