/*
 * Action callback that looks up the downloaded video at the given list index and opens it by
 * resource id. Unlike LocalItemClickListener, it opens the item whatever its selectable flag is.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.model.download.ActionListener;
import com.renriza.sydara.model.download.VideoLocalItem;

final class LocalVideoSelectListener implements ActionListener {
	final VideoLocalActivity activity;

	LocalVideoSelectListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction(int position) {
		VideoLocalItem item = (VideoLocalItem) this.activity.videos.get(position);

		VideoLocalActivity.openLocalItem(this.activity, item.resourceId);
	}
}
