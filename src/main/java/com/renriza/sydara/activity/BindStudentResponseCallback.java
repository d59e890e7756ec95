/*
 * Handles the server reply to a bind-student request sent by BindStudentSubmitClickListener. It
 * closes the loading dialog first. For an HTTP 200 reply it reads the JSON "status" field and
 * shows a message dialog for that code, and on status 0 it also finishes the add activity. Non-200
 * replies only dismiss the dialog, and any decoding or parse error is printed and swallowed.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

/**
 * bind student response callback
 */
final class BindStudentResponseCallback implements HttpCallback {
	/**
	 * Loading dialog opened by the submit listener; kept here only so it can be dismissed when the
	 * reply arrives.
	 */
	private final DialogBuilder loadingDialog;
    final BindStudentSubmitClickListener parent;
    
    BindStudentResponseCallback(BindStudentSubmitClickListener listener, DialogBuilder dialog) {
    	parent = listener;
        loadingDialog = dialog;
    }
    
    @Override
    public void onResponse(int status, byte[] data) {
        try {
        	// Dismissed before any status check, so the spinner closes on every reply, including
        	// failures.
        	loadingDialog.dismiss();
            if (status == 200) {
            	String responseBody = new String(data, "utf-8");
                JSONObject allResponseBody = new JSONObject(responseBody);
                // Codes -1 to -4 each get their own message: not logged in, unknown student
                // account, wrong password, already bound. Any other non-zero code falls through to
                // a generic bind-failed message.
                int errorStatus = allResponseBody.getInt("status");
                if (errorStatus == -1) {
                    new MessageDialog(parent.activity)
                        .setMessage("您尚未登录，请先登录!")
                        .setPositiveButton().show();
                } else if (errorStatus == -2) {
                    new MessageDialog(parent.activity)
                        .setMessage("学生账号不存在!")
                        .setPositiveButton().show();
                } else if (errorStatus == -3){
                    new MessageDialog(parent.activity)
                        .setMessage("学生密码错误!")
                        .setPositiveButton().show();
                } else if (errorStatus == -4){
                	new MessageDialog(parent.activity)
                    .setMessage("绑定失败，该账号已绑定!")
                    .setPositiveButton().show();            
                } else if (errorStatus != 0){
                    new MessageDialog(parent.activity)
                        .setMessage("绑定失败!")
                        .setPositiveButton().show();
                } else {	            	
	            	// Status 0 is the only success path; the activity is finished right after the
	            	// success dialog is shown.
	            	new MessageDialog(parent.activity)
		            .setMessage("绑定成功!")
		            .setPositiveButton().show();
	            	
	            	// success and exit
	            	parent.activity.finish();
            	}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
