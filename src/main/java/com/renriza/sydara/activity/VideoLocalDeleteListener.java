/*
 * Asks for delete confirmation through VideoLocalActivity.confirmDelete only when at least one
 * local video is selected; with nothing selected, the click does nothing.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.widget.DialogButtonListener;

final class VideoLocalDeleteListener implements DialogButtonListener {
	final VideoLocalActivity activity;
	
	VideoLocalDeleteListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		boolean selected = false;
		// The loop keeps going after a hit; only whether any item is selected matters.
		for (VideoLocalItem v : activity.videos) {
			if (v.selected) {
				selected = true;
			}
		}
		if (selected) {
			VideoLocalActivity.confirmDelete(activity, 0);
		}
	}
	
}
