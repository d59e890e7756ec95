/*
 * Handles the answer to the reset code request from PasswordForgetSendCodeListener, which disabled
 * the send button. Only status 0 keeps the button disabled: it stores the returned code as the
 * button's tag and starts the activity's countdown. Non-200 replies, statuses -4 and -3, unknown
 * statuses and exceptions all make the button clickable again.
 */
package com.renriza.sydara.activity;

import org.json.JSONObject;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.MessageDialog;

final class SendCodeResponseCallback2 implements HttpCallback {
	final PasswordForgetSendCodeListener parent;
	
	SendCodeResponseCallback2(PasswordForgetSendCodeListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResponse(int statusCode, byte[] data) {
		try {
			if (statusCode != 200) {
				parent.activity.sendCodeButton.setClickable(true);
				return;
			}
			String str = new String(data, "utf-8");
			JSONObject json = new JSONObject(str);
			if (json.getInt("status") == -4) {
				new MessageDialog(parent.activity).setMessage("该手机号码未注册!").setPositiveButton().show();
				parent.activity.sendCodeButton.setClickable(true);
			}
			else if (json.getInt("status") == -3) {
				new MessageDialog(parent.activity).setMessage("短信验证码发送失败，请重试!").setPositiveButton().show();
				parent.activity.sendCodeButton.setClickable(true);
			}
			else if (json.getInt("status") == 0) {
				new MessageDialog(parent.activity).setMessage("短信验证码已发送，请填写验证码!").setPositiveButton().show();
				// If code is missing, getInt throws and the catch re-enables the button, even
				// though the success message is already showing.
				int code = json.getInt("code");
				parent.activity.sendCodeButton.setTag(code);
				parent.activity.startCountdown();
			}
			else {
				parent.activity.sendCodeButton.setClickable(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			parent.activity.sendCodeButton.setClickable(true);
		}
	}
}
