/*
 * Turns a successful HTTP response into carousel images. The body is decoded as UTF-8 JSON, each
 * element of its result array supplies one bannerUrl, and the collected array replaces the images
 * on the home activity's carousel.
 */
package com.renriza.sydara.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renriza.sydara.util.http.HttpCallback;

final class HomeBannerCallback implements HttpCallback {
	final HomeActivity activity;
	
	HomeBannerCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(int statusCode, byte[] data) {
		// Non-200 responses leave the carousel as it is; parse errors are only logged.
		if (statusCode == 200) {
			try {
				String str = new String(data, "utf-8");
				JSONObject json = new JSONObject(str);
				
				JSONArray results = json.getJSONArray("result");
				String[] bannerUrls = new String[results.length()];
				for (int i = 0; i < results.length(); i++) {
					JSONObject result = results.getJSONObject(i);
					bannerUrls[i] = result.getString("bannerUrl");
				}
				activity.carousel.setImages(bannerUrls);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
