/*
 * Handles the lesson-list reply: closes the loading dialog, shows a "submission failed" message
 * when the JSON status is not 0, and otherwise opens ReadUnitActivity with the result array passed
 * as a JSON string under the "json" extra.
 */
package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class LessonListResponseHandler implements HttpCallback {     

	final ReadBookActivity activity; 
	
	private final DialogBuilder loadingDialog;
	
	LessonListResponseHandler(ReadBookActivity activity,DialogBuilder loadingDialog){ 
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	} 
	
	@Override
	public final void onResponse(int statusCode, byte[] responseBody) {
		try {
			// The dialog is dismissed first so it closes on every reply, including non-200 ones,
			// which are otherwise ignored.
			loadingDialog.dismiss();
			if (statusCode == 200) {
				String responseStr = new String(responseBody, "utf-8");
				JSONObject resMap = new JSONObject(responseStr);
				int status = resMap.getInt("status");
				if (status != 0) {
					new MessageDialog(activity)
							.setMessage("提交失败!")
							.setPositiveButton().show();
					return;
				}
				Intent intent = new Intent(activity,ReadUnitActivity.class);
				intent.putExtra("json", resMap.getJSONArray("result").toString());
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
