/*
 * Runs the checks that come before a video download from the detail screen. Nothing happens for a
 * completed video, one without JSON data, or a local one. With no network, or on a non-Wi-Fi
 * network where that is not allowed, a dialog explains why. Otherwise the download controls are
 * disabled, and the download starts at once when a sid is stored, or after AuthResponseHandler
 * handles the server's checkDownloadAuth answer. Any exception is printed and the click is
 * dropped.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;

import org.apache.commons.lang3.StringUtils;

final class DownloadButtonListener implements DialogButtonListener {
	final VideoDetailActivity activity;

	DownloadButtonListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// 未下载完，有视频数据，且不是本地文件时才处理
			if (this.activity.videoModel
					.isComplete(this.activity.videoInfo.resourceId)
					|| StringUtils.isBlank(this.activity.jsonData)
					|| this.activity.videoInfo.source.equals("local")) {
				return;
			}

			if (!NetworkUtils.isNetworkConnected(this.activity)) {
				new DialogBuilder(this.activity)
						.setTitle("当前未连接网络，请手动设置")
						.setGravity(Gravity.CENTER)
						.setPositiveText("确定").show();

				return;
			}

			if (!NetworkUtils.isWifiConnected(this.activity)) {
				ConfigData config = ConfigStore.load(this.activity);
				// The non-Wi-Fi setting is read only when Wi-Fi is off; the dialog's positive
				// button opens SetNonWifiActivity through OpenSettingsListener.
				if (!config.isNonwifiPlayDownloadEnable()) {
					new DialogBuilder(this.activity)
							.setTitle("您正在使用非WIFI网络，禁止下载，请设置")
							.setGravity(Gravity.CENTER)
							.setPositiveText("设置")
							.setNegativeText("取消")
							.setPositiveListener(new OpenSettingsListener(this)).show();

					return;
				}
			}
			
			// 缓存状态刷成不可点击
			this.activity.downloadButton.setClickable(false);
			this.activity.actionLayout.setClickable(false);
			
			// 没有sid时请求后台服务，判断能否下载
			String sid = ConfigStore.load(this.activity).getSid();
			if (!StringUtils.isBlank(sid)) {
				VideoDetailActivity.startResourceDownload(this.activity);
			} else {
				// The query carries the device model with spaces removed (for example "Pixel 5"
				// becomes "Pixel5"), the SDK string, a fixed "android" system version, the mobile
				// id, an empty sid and the video id.
				StringBuffer sb = new StringBuffer(HttpClient.server()
						+ "/student").append("/checkDownloadAuth?");
				sb.append("phoneModel=" + Build.MODEL.replaceAll(" ", ""));
				sb.append("&sdkVersion=" + Build.VERSION.SDK);
				sb.append("&systemVersion=" + "android");
				sb.append("&mobileId=" + DeviceUtils.getMobileId(this.activity));
				sb.append("&sid=" + "");
				sb.append("&id=" + this.activity.videoInfo.videoId);
				
				HttpClient client = new HttpClient();
				client.get(sb.toString(), new AuthResponseHandler(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
