/*
 * Handles the reply to a verification-code request. The get-code button is made unclickable before
 * the request, so every failure path makes it clickable again: a non-200 reply, status -2 (phone
 * already registered) or -3 (SMS send failed) with a message, any other non-zero status silently,
 * and any exception. Status 0 shows a code-sent message, stores the returned "code" as the
 * button's tag and starts the countdown, which makes the button clickable again when it resets.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

/**
 * send code response callback
 */
final class SendCodeResponseCallback implements HttpCallback {
	final SendVerificationCodeClickListener parent;
	SendCodeResponseCallback(SendVerificationCodeClickListener listener) {
		parent = listener;
	}

	@Override
	public void onResponse(int status, byte[] data) {
		try {
			if (status != 200) {
				parent.activity.getCodeButton.setClickable(true);
			} else {
				String responseBody = new String(data, "utf-8");
				JSONObject allResponseBody = new JSONObject(responseBody);	
				if (allResponseBody.getInt("status") == -2) {
					new MessageDialog(parent.activity)
            		.setMessage("该手机号码已注册!")
            		.setPositiveButton().show();
					parent.activity.getCodeButton.setClickable(true);
				} else if (allResponseBody.getInt("status") == -3) {
					new MessageDialog(parent.activity)
					.setMessage("短信验证码发送失败，请重试!")
					.setPositiveButton().show();
					parent.activity.getCodeButton.setClickable(true);
				} else if(allResponseBody.getInt("status") != 0) {
					parent.activity.getCodeButton.setClickable(true);
				} else {
					new MessageDialog(parent.activity)
            		.setMessage("短信验证码已发送，请填写验证码!")
            		.setPositiveButton().show();
					
					int codeData = allResponseBody.getInt("code");
					// The int code is boxed to an Integer when stored as the tag.
					parent.activity.getCodeButton.setTag(codeData);
					RegisterActivity.startCountdown(parent.activity);			
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			parent.activity.getCodeButton.setClickable(true);
		}
	}
}
