/*
 * Submits the registration form. Without a network connection it only shows a not-connected
 * message. Otherwise, once the activity's model validates the form, it shows a loading dialog and
 * sends a GET to mobileUserRegister with the phone, password and verification code. The reply goes
 * to RegisterResponseCallback together with the dialog and the plain phone and password.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.util.http.UrlEncoder;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.MessageDialog;

/**
 * register submit button click listener
 */
final class RegisterSubmitClickListener implements DialogButtonListener{
	
	final RegisterActivity activity;
	
	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			new MessageDialog(activity)
            .setMessage("未连接网络!")
            .setPositiveButton().show();
			
    	} else {
			// validate input values
			if (activity.model.validateSignUpForm()) {
				// get signup data
				final DialogBuilder loadingDialog = activity.showLoadingDialog("正在注册中......");
				final String phoneValue = activity.phoneEdit.getText().toString().trim();
				String verificationCodeValue = activity.codeEdit.getText().toString().trim();
				String passwordValue = activity.passwordEdit.getText().toString().trim();
				
				// send http request
				StringBuffer sb = new StringBuffer(HttpClient.server() + "/student");
                sb.append("/mobileUserRegister?phone="+ phoneValue
                		+ "&password=" + UrlEncoder.encode(passwordValue, "utf-8")
                		+ "&verificationCode=" + UrlEncoder.encode(verificationCodeValue, "utf-8"));              
                HttpClient client = new HttpClient();
                // The unencoded phone and password are handed over so the callback can log in with
                // them after a successful registration.
                client.get(sb.toString(), new RegisterResponseCallback(this, loadingDialog, phoneValue, passwordValue));
			} 
    	}
	}
}
