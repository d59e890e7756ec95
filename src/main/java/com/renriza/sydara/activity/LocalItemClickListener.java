/*
 * Handles taps on the downloaded-videos list. In delete mode, where items are selectable, a tap
 * toggles the item's selected flag and redraws the list; otherwise it opens the item's video by
 * resource id.
 */
package com.renriza.sydara.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renriza.sydara.model.download.VideoLocalItem;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
	final VideoLocalActivity activity;

	LocalItemClickListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// A null videos list or an out-of-range position ends up in the catch and is only printed.
		try {
			VideoLocalItem item = (VideoLocalItem) this.activity.videos.get(position);
			if (item.selectable) {
				// 在删除模式的时候
				item.selected = !item.selected;

				this.activity.adapter.notifyDataSetChanged();
			} else {
				VideoLocalActivity.openLocalItem(this.activity, item.resourceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
