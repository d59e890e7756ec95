/*
 * Enters selection mode on the local video screen: each item becomes selectable but starts
 * unselected. The move button and edit bar replace the delete button and bottom bar, and the
 * adapter redraws. VideoLocalDeselectAllListener reverses exactly these changes.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.widget.DialogButtonListener;

final class VideoLocalSelectAllListener implements DialogButtonListener {
	final VideoLocalActivity activity;
	
	VideoLocalSelectAllListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.videos == null)
			return;
		for (VideoLocalItem v : activity.videos) {
			v.selectable = true;
			v.selected = false;
		}
		activity.deleteButton.setVisibility(View.GONE);
		activity.moveButton.setVisibility(View.VISIBLE);
		activity.bottomBar.setVisibility(View.GONE);
		activity.editBar.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}
}
