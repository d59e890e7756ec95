/*
 * Completes a login request started by LoginSubmitListener. It first dismisses that listener's
 * progress dialog, then reads the status of a 200 response. Status 0 saves the returned sid and
 * the entered phone in the stored config and replaces the login screen with MainActivity. Statuses
 * -1 and -2 show fixed messages, and any other status shows the server's msg.
 */
package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class LoginResponseCallback implements HttpCallback {
	final LoginSubmitListener parent;
	private final DialogBuilder progressDialog;
	/**
	 * The phone as typed; the response does not return it, but it becomes the saved login ID.
	 */
	private final String phone;
	
	LoginResponseCallback(LoginSubmitListener parent, DialogBuilder progressDialog, String phone) {
		this.parent = parent;
		this.progressDialog = progressDialog;
		this.phone = phone;
	}

	@Override
	public final void onResponse(int statusCode, byte[] data) {
		try {
			// Dismissed first, so neither a non-200 status nor an exception below leaves the
			// loading dialog on screen.
			progressDialog.dismiss();
			
			if (statusCode == 200) {
				String str = new String(data, "utf-8");
				JSONObject json = new JSONObject(str);
				
				int status = json.getInt("status");
				if (status == -1) {
					new MessageDialog(parent.activity).setMessage("账号不存在，请先注册。").setPositiveButton().show();
				}
				else if (status == -2) {
					new MessageDialog(parent.activity).setMessage("密码错误，请重新填写。").setPositiveButton().show();
				}
				else {
					// msg is read before the success check, so a response without msg throws and
					// is only logged, even when the status is 0.
					String msg = json.getString("msg");
					if (status == 0) {
						ConfigData config = ConfigStore.load(parent.activity);
						config.setSid(json.getString("sid"));
						config.setLoginID(phone);
						ConfigStore.save(parent.activity, config);
						Intent intent = new Intent(parent.activity, MainActivity.class);
						parent.activity.startActivity(intent);
						// finish removes the login screen, so pressing Back in MainActivity does
						// not return to it.
						parent.activity.finish();
					}
					else {
						new MessageDialog(parent.activity).setMessage(msg).setPositiveButton().show();
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
