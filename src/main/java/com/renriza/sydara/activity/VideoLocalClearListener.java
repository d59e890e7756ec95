/*
 * Cancels the download of every video in the local list by resource name and drops each item's
 * callback, then refreshes the adapter so the rows redraw.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.widget.DialogButtonListener;

final class VideoLocalClearListener implements DialogButtonListener {
	final VideoLocalActivity activity;
	
	VideoLocalClearListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		for (VideoLocalItem v : activity.videos) {
			// Cleared before the cancel call, so the item no longer holds its callback once the
			// download stops.
			v.callback = null;
			DownloadManager.cancelDownload(activity.localVideoModel.resourceName(v.resourceId));
		}
		activity.adapter.notifyDataSetChanged();
	}
}
