/*
 * Handles the HTTP reply to a phone verification for the activity held by the
 * CheckPhoneClickListener. It dismisses the loading dialog and parses the JSON status. Depending
 * on the status, it either shows an error dialog or opens PasswordSetActivity with the verified
 * number and finishes the current screen.
 */
package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class PhoneVerifyCallback implements HttpCallback {

	final CheckPhoneClickListener listener;
	private final DialogBuilder loadingDialog;
	private final String phoneNumber;

	PhoneVerifyCallback(CheckPhoneClickListener listener, DialogBuilder loadingDialog, String phoneNumber) {
		this.listener = listener;
		this.loadingDialog = loadingDialog;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onResponse(int statusCode, byte[] body) {
		try {
			loadingDialog.dismiss();
			// A non-200 reply only closes the dialog. Decoding or JSON errors are caught and
			// printed.
			if (statusCode == 200) {
				String response = new String(body, "utf-8");
				JSONObject data = new JSONObject(response);
				// Status -2 means an unregistered number and -3 an expired SMS code. Any other
				// non-zero status shows a generic failure; only 0 continues.
				if (data.getInt("status") == -2) {
					new MessageDialog(listener.activity).setMessage("此手机号未注册!").setPositiveButton().show();
				} else if (data.getInt("status") == -3) {
					new MessageDialog(listener.activity).setMessage("短信验证码失效，请重新获取!").setPositiveButton().show();
				} else if (data.getInt("status") != 0) {
					new MessageDialog(listener.activity).setMessage("验证失败!").setPositiveButton().show();
				} else {
					Intent intent = new Intent(listener.activity, PasswordSetActivity.class);
					intent.putExtra("phoneNumber", phoneNumber);
					listener.activity.startActivity(intent);
					listener.activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
