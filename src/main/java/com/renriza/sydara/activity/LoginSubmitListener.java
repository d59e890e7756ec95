/*
 * Submits the login form. After the connectivity check and the activity's form validation pass, it
 * shows a loading dialog and reads the trimmed phone and password fields. It then builds a GET URL
 * on the student login endpoint and sends it through HttpClient with a LoginResponseCallback.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

final class LoginSubmitListener implements DialogButtonListener {
	final LoginActivity activity;
	
	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			new MessageDialog(activity).setMessage("未连接网络!").setPositiveButton().show();
			return;
		}
		
		if (activity.loginModel.validateLoginForm()) {
			DialogBuilder dialog = activity.showLoadingDialog("正在登录中......");
			KyEditText phoneInput = (KyEditText)activity.findViewById(R.id.login_account);
			String phone = phoneInput.getText().toString().trim();
			KyEditText passwordInput = (KyEditText)activity.findViewById(R.id.passwordInput);
			String password = passwordInput.getText().toString().trim();
			StringBuffer url = new StringBuffer();
			url.append(HttpClient.server() + "/student").
				append("/mobileUserLogin?phone=" + phone + "&password=" + password);
			
			HttpClient client = new HttpClient();
			// The loading dialog goes to the callback, which dismisses it when the response
			// arrives; this listener never dismisses it.
			client.request(url.toString(), new LoginResponseCallback(this, dialog, phone));
		}
	}
}
