/*
 * Starts a download for each video in the local list that is not already downloading, keyed by the
 * model's resource name. Each file goes into its own folder under external storage, named after
 * the resource, and is fetched from the student downloadResource endpoint as name.cip.
 * VideoLocalDownloadCallback decrypts it on completion, and the adapter is refreshed once after
 * the loop.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogButtonListener;

import java.io.File;

final class VideoLocalCacheListener implements DialogButtonListener {
	final VideoLocalActivity activity;
	
	VideoLocalCacheListener(VideoLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.videos == null || activity.videos.size() == 0) {
			return;
		}
		for (VideoLocalItem video : activity.videos) {
			try {
				String resourceName = activity.localVideoModel.resourceName(video.resourceId);
				// The resource name is the download key, so a video already in progress is skipped
				// rather than started twice.
				if (!DownloadManager.isDownloading(resourceName)) {
					String dir = Environment.getExternalStorageDirectory().toString() + "/" +
							"sydara/video/scan/" + resourceName;
					
					DownloadManager.download(
							resourceName, 
							new StringBuffer().append(HttpClient.server() + "/student")
								.append("/downloadResource")
								.append("?phoneModel=" + Build.MODEL.replaceAll(" ", "") + 
										"&sdkVersion=" + Build.VERSION.SDK + 
										"&systemVersion=android" + 
										"&mobileId=" + DeviceUtils.getMobileId(activity)  + 
										"&sid=" + 0   +
										"&userType=" + 0 +
										"&resourceId=" + video.resourceId + 
										"&addi=" + video.addi)
								.toString(), 
							new File(dir),
							resourceName + ".cip", 
							new VideoLocalDownloadCallback(this, dir, resourceName));
				}
			} catch (Exception e) {
				// A failure for one video is logged, and the loop moves on to the next.
				e.printStackTrace();
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
