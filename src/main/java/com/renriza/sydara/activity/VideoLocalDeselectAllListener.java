/*
 * Leaves selection mode on the local video screen and undoes what VideoLocalSelectAllListener
 * sets. Every item becomes unselectable and unselected, the delete button and bottom bar show, the
 * move button and edit bar hide, and the adapter redraws. A null list leaves the screen unchanged.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.widget.DialogButtonListener;

final class VideoLocalDeselectAllListener implements DialogButtonListener {
	final VideoLocalActivity activity;
	
	VideoLocalDeselectAllListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.videos == null) {
			return;
		}
		for (VideoLocalItem video : activity.videos) {
			video.selectable = false;
			video.selected = false;
		}
		activity.deleteButton.setVisibility(View.VISIBLE);
		activity.moveButton.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.editBar.setVisibility(View.GONE);
		activity.adapter.notifyDataSetChanged();
	}
}
