/*
 * Requests an SMS code for a password reset. An empty or invalid phone shows a message and stops.
 * Otherwise the send button is disabled and a sendVerificationCode request with sendMode 2 goes
 * out, answered by SendCodeResponseCallback2.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.MessageDialog;

final class PasswordForgetSendCodeListener implements DialogButtonListener {
	final PasswordForgetActivity activity;
	
	PasswordForgetSendCodeListener(PasswordForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String phone = activity.phoneInput.getText().toString().trim();
		if (phone.equals("")){
			new MessageDialog(activity).setMessage("请填写手机号码!").setPositiveButton().show();
			return;
		}
		if (!activity.passwordForgetModel.isValidPhone(phone)) {
			new MessageDialog(activity).setMessage("请填写合法的手机号码!").setPositiveButton().show();
			return;
		}
		// Disabled before the request so repeated taps cannot send again;
		// SendCodeResponseCallback2 makes it clickable again on every outcome except success.
		activity.sendCodeButton.setClickable(false);
		
		StringBuffer url = new StringBuffer();
		url.append(HttpClient.server() + "/student").
			append("/sendVerificationCode?phone=" + phone + "&sendMode=" + 2);
		
		HttpClient client = new HttpClient();
		client.request(url.toString(), new SendCodeResponseCallback2(this));
		
	}
}
