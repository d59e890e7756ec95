/*
 * Handles the server reply to the register request built by RegisterSubmitClickListener. It closes
 * the loading dialog. For an HTTP 200 reply it maps JSON status -2 to a phone-already-registered
 * message, -3 to an expired-code message, and other non-zero codes to a generic failure. Status 0
 * shows a success message, saves the phone as login id and starts a login with the same phone and
 * password through RegisterActivity.login.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

/**
 * register response callback
 */
final class RegisterResponseCallback implements HttpCallback {

    private final DialogBuilder loadingDialog;
    /**
     * Phone and password are the trimmed values the user submitted, kept so the automatic login
     * needs no second read of the form.
     */
    private final String phone;
    private final String password;
    final RegisterSubmitClickListener parent;

    RegisterResponseCallback(RegisterSubmitClickListener listener, DialogBuilder dialog, String phoneValue, String passwordValue) {
        parent = listener;
        loadingDialog = dialog;
        phone = phoneValue;
        password = passwordValue;
    }

    @Override
    public void onResponse(int status, byte[] data) {
        try {
        	// Dismissed first, so the dialog closes on every reply, even a non-200 one or one that
        	// later fails to parse.
        	loadingDialog.dismiss();
            if (status == 200) {
                String responseBody = new String(data, "utf-8");
                JSONObject allResponseBody = new JSONObject(responseBody);
                if (allResponseBody.getInt("status") == -2) {
                    new MessageDialog(parent.activity)
                    .setMessage("手机号码已被注册!")
                    .setPositiveButton().show();
                } else if (allResponseBody.getInt("status") == -3) {
                    new MessageDialog(parent.activity)
                    .setMessage("短信验证码失效，请重新获取!")
                    .setPositiveButton().show();
                } else if (allResponseBody.getInt("status") != 0){
                    new MessageDialog(parent.activity)
                    .setMessage("注册失败，请重试!")
                    .setPositiveButton().show();
                } else {	            	
	            	new MessageDialog(parent.activity)
		            .setMessage("注册成功。")
		            .setPositiveButton().show();
	            	
	            	// success and login automation  
	            	ConfigData config = ConfigStore.load(parent.activity);
	    			// The login id is saved here before the login request is sent, so it is stored
	    			// even if that login does not succeed.
	    			config.setLoginID(phone);
	    			ConfigStore.save(parent.activity, config);          	            	
	            	RegisterActivity.login(parent.activity, phone, password);
            	}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
}
