/*
 * Handles the server's answer to a scanned code on the home screen. A blank body or status -1
 * shows a bottom dialog whose positive button restarts the scanner. Status 0 with several results
 * opens VideoListActivity with a JSON array of entries; exactly one result opens
 * VideoDetailActivity with a single remote entry. Both branches copy the three top-level media
 * domains into every entry. Any other status, or an empty result array, does nothing, and
 * exceptions are only logged.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.Gravity;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class HomeScanResultCallback implements HttpCallback {
	final HomeActivity activity;
	
	HomeScanResultCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(int statusCode, byte[] data) {
		// The HTTP status code is not consulted here; only the body decides the outcome.
		try {
			String str = new String(data, "utf-8");
			// isBlank also treats an empty or whitespace-only body as no code found, so both lead
			// to the retry dialog.
			if (StringUtils.isBlank(str)) {
				new DialogBuilder(activity)
					.setTitle("未扫描到二维码，请重新扫描")
					.setGravity(Gravity.BOTTOM)
					.setPositiveText("继续扫码")
					.setNegativeText("退出")
					.setPositiveListener(new ScanRetryListener(this))
					.show();
			}
			else {
				JSONObject json = new JSONObject(str);
				if (json.getInt("status") == -1) {
					new DialogBuilder(activity)
							.setTitle("此二维码非趣学世界图书二维码")
							.setGravity(Gravity.BOTTOM)
							.setPositiveText("继续扫码")
							.setNegativeText("退出")
							.setPositiveListener(new ScanInvalidCodeListener(this))
							.show();
					}
				else if (json.getInt("status") == 0){
					JSONArray results = json.getJSONArray("result");
					if (results.length() != 0) {
						
						// 1.视频域名
						String videoDomain = JsonUtils.getString(json, "videoDomain");
						// 2.音频域名
						String audioDomain = JsonUtils.getString(json, "audioDomain");
						// 3.图片域名
						String imageDomain = JsonUtils.getString(json, "imageDomain");
						
						if (results.length() != 1) {
							// List entries keep the resource path under resource. The
							// single-result branch below stores it as fileUrl and adds
							// localOrRemote and an empty filePath, the same keys
							// HistoryItemClickListener sends to VideoDetailActivity.
							JSONArray subjson = new JSONArray();
							for (int i = 0; i < results.length(); i++) {
								JSONObject result = results.getJSONObject(i);
								JSONObject sub = new JSONObject();
								sub.put("videoDomain", videoDomain);
								sub.put("audioDomain", audioDomain);
								sub.put("imageDomain", imageDomain);
								// 4.资源ID
								int resourceId = JsonUtils.getInt(result, "resourceId");
								sub.put("resourceId", resourceId);
								// 5.ID
								int id = JsonUtils.getInt(result, "id");
								sub.put("id", id);
								// 6.flashThumbnail
								String flashThumbnail = JsonUtils.getString(result, "flashThumbnail");
								sub.put("flashThumbnail", flashThumbnail);
								// 7.名称
								String name = JsonUtils.getString(result, "resourceName");
								sub.put("resourceName", name);
								// 8.资源路径
								String path = JsonUtils.getString(result, "resource");
								sub.put("resource", path);
								// 9.附加信息
								String addi = JsonUtils.getString(result, "addi");
								sub.put("addi", addi);
								
								subjson.put(sub);
							}
							// The list title comes from the first result only. If that result has
							// no title, getString throws, the list screen is not opened and the
							// error is just logged.
							String title = results.getJSONObject(0).getString("title");
							Intent intent = new Intent(activity, VideoListActivity.class);
							intent.putExtra("json", subjson.toString());
							intent.putExtra("title", title);
							activity.startActivity(intent);
						}
						else {
							JSONObject result = results.getJSONObject(0);
							JSONObject sub = new JSONObject();
							sub.put("videoDomain", videoDomain);
							sub.put("audioDomain", audioDomain);
							sub.put("imageDomain", imageDomain);
							// localOrRemote
							sub.put("localOrRemote", "remote");
							// id
							int id = JsonUtils.getInt(result, "id");
							sub.put("id", id);
							// resourceId
							int resourceId = JsonUtils.getInt(result, "resourceId");
							sub.put("resourceId", resourceId);
							// fileUrl
							String fileUrl = JsonUtils.getString(result, "resource");
							sub.put("fileUrl", fileUrl);
							// filePath
							sub.put("filePath", "");
							// addi
							String addi = JsonUtils.getString(result, "addi");
							sub.put("addi", addi);
							// thumbnail
							String flashThumbnail = JsonUtils.getString(result, "flashThumbnail");
							sub.put("flashThumbnail", flashThumbnail);
							// No title extra is passed on this path, unlike the list branch and
							// HistoryItemClickListener.
							Intent intent = new Intent(activity, VideoDetailActivity.class);
							intent.putExtra("json", sub.toString());
							activity.startActivity(intent);
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
