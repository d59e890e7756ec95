/*
 * Requests an SMS verification code for the phone typed on the register screen. It checks the
 * network, then that the trimmed phone is non-empty and passes the model's isValidPhone check,
 * stopping with a message at the first failure. Only then does it disable the get-code button and
 * send a GET to sendVerificationCode with sendMode=1; the reply goes to SendCodeResponseCallback.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.MessageDialog;

/**
 * send verification code click listener
 */
final class SendVerificationCodeClickListener implements DialogButtonListener {
	
	final RegisterActivity activity;
	
	SendVerificationCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			new MessageDialog(activity)
            .setMessage("未连接网络!")
            .setPositiveButton().show();
			
    	} else {
    		String phone = activity.phoneEdit.getText().toString().trim();
    		if (phone.equals("")) {
    			new MessageDialog(activity)
                .setMessage("请填写手机号码!")
                .setPositiveButton().show();
    		} else if (!activity.model.isValidPhone(phone)) {
    			new MessageDialog(activity)
                .setMessage("请填写合法的手机号码!")
                .setPositiveButton().show();
    		} else {	
    			// Disabled before sending so repeated taps cannot fire a second request; the
    			// callback or the countdown reset makes it clickable again.
    			activity.getCodeButton.setClickable(false);
    			StringBuffer sb = new StringBuffer(HttpClient.server() + "/student");
                sb.append("/sendVerificationCode?phone="+ phone + "&sendMode=1");              
                HttpClient client = new HttpClient();
                client.get(sb.toString(), new SendCodeResponseCallback(this));          	
    		} 
    	}	
	}
}
