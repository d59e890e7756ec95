/*
 * Handles the server's answer to the download-permission check started by DownloadButtonListener.
 * A failed request re-enables the download controls, a nonzero status asks the user to log in, and
 * status 0 starts the download.
 */
package com.renriza.sydara.activity;

import android.view.Gravity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;

import org.json.JSONObject;

final class AuthResponseHandler implements HttpCallback {
	final DownloadButtonListener owner;

	AuthResponseHandler(DownloadButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(int statusCode, byte[] content) {
		try {
			// Any status other than 200 undoes the setClickable(false) done before the request, so
			// the user can tap again.
			if (statusCode != 200) {
				this.owner.activity.downloadButton.setClickable(true);
				this.owner.activity.actionLayout.setClickable(true);
				return;
			}
			
			String result = new String(content, "utf-8");
			JSONObject json = new JSONObject(result);
			int flag = json.getInt("status");
			// While the login dialog is showing, the controls stay disabled until
			// OpenLoginListener re-enables them.
			if (flag != 0) {
				new DialogBuilder(this.owner.activity)
						.setTitle("您已经下载20个，需要登录后才能继续下载")
						.setGravity(Gravity.CENTER).setPositiveText("登录")
						.setPositiveListener(new OpenLoginListener(this)).show();
			} else {
				VideoDetailActivity.startResourceDownload(this.owner.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
