package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class PhoneVerifyCallback implements HttpCallback {

	final CheckPhoneClickListener activity;
	private final DialogBuilder loadingDialog;
	private final String phoneNumber;

	PhoneVerifyCallback(CheckPhoneClickListener checkphoneclicklistener, DialogBuilder dialogbuilder, String s) {
		activity = checkphoneclicklistener;
		loadingDialog = dialogbuilder;
		phoneNumber = s;
	}

	@Override
	public final void onResponse(int statusCode, byte[] body) {
		try {
			loadingDialog.dismiss();
			if (statusCode == 200) {
				String response = new String(body, "utf-8");
				JSONObject data = new JSONObject(response);
				if (data.getInt("status") == -2) {
					new MessageDialog(activity.activity).setMessage("此手机号未注册!").setOneButton().show();
				} else if (data.getInt("status") == -3) {
					new MessageDialog(activity.activity).setMessage("短信验证码失效，请重新获取!").setOneButton().show();
				} else if (data.getInt("status") != 0) {
					new MessageDialog(activity.activity).setMessage("验证失败!").setOneButton().show();
				} else {
					Intent intent = new Intent(activity.activity, PasswordSetActivity.class);
					intent.putExtra("phoneNumber", phoneNumber);
					activity.activity.startActivity(intent);
					activity.activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
