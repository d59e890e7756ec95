package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renriza.sydara.model.download.DownloadUtil;
import com.renriza.sydara.model.download.VideoLocalItem;

import org.json.JSONObject;

/**
 * Row click on the local list. In delete mode it toggles selection, otherwise it opens a fully
 * downloaded video.
 */
final class LocalItemClickListener implements AdapterView.OnItemClickListener {
	final VideoLocalActivity activity;

	LocalItemClickListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		try {
			VideoLocalItem item = (VideoLocalItem) this.activity.videos.get(position);
			if (item.selectable) {
				// 在删除模式的时候
				item.selected = !item.selected;

				this.activity.adapter.notifyDataSetChanged();
			} else {
				// 下载完毕才能点击
				if (item.downloadedBytes != item.duration) {
					return;
				}

				JSONObject json = new JSONObject();
				json.put("localOrRemote", "local");
				json.put("filePath", DownloadUtil.videoPath(item.resourceId));

				Intent i = new Intent(this.activity, VideoDetailActivity.class);
				i.putExtra("json", json.toString());
				i.putExtra("title", item.resourceName);
				this.activity.startActivity(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
