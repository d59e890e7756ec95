/*
 * Selects or clears all local videos with one button whose tag holds the current state. Tag
 * quanxuan selects every item and switches the tag to quanbuxuan; the other tag clears every item
 * and switches it back.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.widget.DialogButtonListener;

final class VideoLocalToggleSelectListener implements DialogButtonListener {
	final VideoLocalActivity activity;
	
	VideoLocalToggleSelectListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.videos == null)
			return;
		
		// Example: with tag quanxuan, selectAll is true, so every item becomes selected and the
		// next click sees quanbuxuan and clears them.
		boolean selectAll = activity.selectAllButton.getTag().toString().equals("quanxuan");
		String tag = selectAll? "quanbuxuan" : "quanxuan";
		String text = selectAll? "反选" : "全选";
		activity.selectAllButton.setTag(tag);
		activity.selectAllButton.setText(text);
		
		for (VideoLocalItem v : activity.videos) {
			v.selected = selectAll;
		}
		activity.adapter.notifyDataSetChanged();
	}
	
}
