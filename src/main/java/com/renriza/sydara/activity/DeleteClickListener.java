/*
 * Deletes downloaded videos from the local list in one of two modes set by the constructor
 * argument. A nonzero value deletes that single resource, while zero deletes every item marked
 * selected. Both modes update the activity's videos list and refresh its adapter.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.model.download.DownloadUtil;
import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.widget.DialogButtonListener;

import java.util.ArrayList;
import java.util.List;

final class DeleteClickListener implements DialogButtonListener {
	final VideoLocalActivity activity;

	private final int position;

	DeleteClickListener(VideoLocalActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// position is compared with resourceId, so it carries a resource id rather than a list
		// index.
		if (position != 0) {
			DownloadUtil.deleteResource(this.position);
			
			// 从列表拿去
			for (VideoLocalItem item : (List<VideoLocalItem>) this.activity.videos) {
				if (item.resourceId == position) {
					this.activity.videos.remove(item);
					// Breaking right after remove stops the for-each loop before it touches the
					// changed list again, which would throw ConcurrentModificationException.
					break;
				}
			}
			
			this.activity.adapter.notifyDataSetChanged();
		} else {
			if (this.activity.videos == null
					|| this.activity.videos.size() == 0) {
				return;
			}

			// 将未选中的留存下来
			List<VideoLocalItem> newItems = new ArrayList<VideoLocalItem>();
			for (VideoLocalItem item : (List<VideoLocalItem>) this.activity.videos) {
				if (item.selected) {
					DownloadUtil.deleteResource(item.resourceId);
				} else {
					newItems.add(item);
				}
			}

			// The unselected items become the new list, and setItems hands that list to the
			// adapter before the refresh.
			this.activity.videos = newItems;
			this.activity.adapter.setItems(this.activity.videos);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
