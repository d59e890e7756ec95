/*
 * Completes the automatic login after registration. On an HTTP 200 reply with JSON status 0, it
 * stores the returned "sid" and the phone as login id, saves the config, starts MainActivity and
 * finishes the register activity. Any other reply does nothing visible, and errors are printed and
 * ignored.
 */
package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;

import org.json.JSONObject;

/**
 * after register login
 */
final class RegisterLoginCallback implements HttpCallback {
	
	final RegisterActivity activity;
	/**
	 * Phone number given at construction, saved as the login id on success.
	 */
	private final String phone;
	
	RegisterLoginCallback(RegisterActivity activity, String phoneNumber) {
		this.activity = activity;
		phone = phoneNumber;
	}

	@Override
	public void onResponse(int status, byte[] data) {
		if (status == 200) {
            try {
                String body = new String(data, "utf-8");
                JSONObject response = new JSONObject(body);
                if (response.getInt("status") == 0) {
                    //登录成功，保存sid并登录
                	ConfigData config = ConfigStore.load(activity);
	    			config.setSid(response.getString("sid"));
	    			config.setLoginID(phone);
	    			ConfigStore.save(activity, config);
	            	Intent intent = new Intent(activity, MainActivity.class);
	                activity.startActivity(intent);
	                activity.finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}
}
