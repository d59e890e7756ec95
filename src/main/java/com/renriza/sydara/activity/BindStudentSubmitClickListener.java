/*
 * Submits the student-binding form once the activity's validateInput check passes. It shows a
 * loading dialog, URL-encodes the trimmed account and password, and sends a GET to the server's
 * bindStudentNo endpoint with the stored session id. The reply and the dialog go to
 * BindStudentResponseCallback, which dismisses it.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.util.http.UrlEncoder;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;

/**
 * bind student submit button click listener
 */
final class BindStudentSubmitClickListener implements DialogButtonListener {
	
	final SetBindStudentAddActivity activity;
	
	BindStudentSubmitClickListener(SetBindStudentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Invalid input sends nothing from this listener and opens no loading dialog.
		if (activity.validateInput()) {
			final DialogBuilder loadingDialog = activity.showLoadingDialog("正在绑定中......");
			String studentno = UrlEncoder.encode(
					activity.studentAccountEdit.getText().toString().trim(), "utf-8");	
			String password = UrlEncoder.encode(
					activity.studentPasswordEdit.getText().toString().trim(), "utf-8");	

			StringBuffer sb = new StringBuffer(HttpClient.server() + "/student");
	        // The sid is read from ConfigStore at click time and appended as loaded; the other two
	        // query values were encoded above.
	        sb.append("/bindStudentNo?sid="
	        		+ ConfigStore.load(activity).getSid()
	        		+ "&studentNo=" + studentno + "&password=" + password);              
	        HttpClient client = new HttpClient();
	        client.get(sb.toString(), new BindStudentResponseCallback(this, loadingDialog));
		}
	}
}
