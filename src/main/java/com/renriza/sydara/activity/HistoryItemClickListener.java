/*
 * Opens the detail screen for one entry of a course adapter's list. It reads the item at a fixed
 * position and packs its fields into a JSON object marked remote, with a fixed media domain for
 * video, audio and images. That JSON and the item's name go as extras to VideoDetailActivity,
 * started from the adapter's activity.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

import org.json.JSONObject;

final class HistoryItemClickListener implements DialogButtonListener {
	final CourseAdapter adapter;
	/**
	 * Index into adapter.items, captured at construction; the item itself is looked up only when
	 * the click happens.
	 */
	private final int position;
	
	HistoryItemClickListener(CourseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		try {	
			// A null or empty list ends the click silently, before any intent is built.
			if (adapter.items == null || adapter.items.size() == 0) {
				return;
			}
			CourseItem item = (CourseItem) adapter.items.get(position);
			JSONObject json = new JSONObject();
			json.put("localOrRemote", "remote");
			json.put("id", item.id);
			json.put("resourceId", item.resourceId);
			json.put("addi", item.addi);
			json.put("fileUrl", item.resource);
			json.put("flashThumbnail", item.flashThumbnail);
			json.put("resourceName", item.resourceName);
			json.put("videoDomain", "http://cdn.media.example");
			json.put("audioDomain", "http://cdn.media.example");
			json.put("imageDomain", "http://cdn.media.example");
			
			Intent intent = new Intent(adapter.activity, VideoDetailActivity.class);
			intent.putExtra("json", json.toString());
			intent.putExtra("title", item.resourceName);
			adapter.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
