/*
 * Opens the detail screen for one row of the remote video list. The row's ResourceItem fields are
 * copied into a JSON object marked "remote", which is passed as the "json" extra with the resource
 * name as "title" when VideoDetailActivity starts.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.model.ResourceItem;
import com.renriza.sydara.widget.DialogButtonListener;

import org.json.JSONObject;

final class VideoItemClickListener implements DialogButtonListener {
	final VideoListAdapter adapter;

	private final int position;

	VideoItemClickListener(VideoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		try {
			// A null or empty item list ends the click without opening anything; a position past
			// the end lands in the catch.
			if (adapter.activity.items == null
					|| adapter.activity.items.size() == 0) {
				return;
			}

			ResourceItem item = (ResourceItem) adapter.activity.items.get(position);
			JSONObject json = new JSONObject();
			json.put("localOrRemote", "remote");
			json.put("id", item.id);
			json.put("resourceId", item.resourceId);
			json.put("addi", item.addi);
			// The item's resource field is stored under the key fileUrl, not resource.
			json.put("fileUrl", item.resource);
			json.put("flashThumbnail", item.flashThumbnail);
			json.put("resourceName", item.resourceName);
			json.put("videoDomain", item.videoDomain);
			json.put("audioDomain", item.audioDomain);
			json.put("imageDomain", item.imageDomain);
			
			// 跳转到详情
			Intent i = new Intent(adapter.activity, VideoDetailActivity.class);
			i.putExtra("json", json.toString());
			i.putExtra("title", item.resourceName);
			adapter.activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
