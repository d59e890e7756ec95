/*
 * Shows the account's phone number on the settings screen. Only an HTTP 200 reply with JSON status
 * 0 updates the text view, using the "phoneNumber" field of the "result" object read through
 * JsonUtils. Other replies leave the view untouched, and errors are printed and ignored.
 */
package com.renriza.sydara.activity;

import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import org.json.JSONObject;

/*
 * get phonenumber callback
 */
final class PhoneNumberCallback implements HttpCallback {
	final SetActivity activity;

	PhoneNumberCallback(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final int status, final byte[] data) {
		if (status == 200) {
			try {
				String responseBody = new String(data, "utf-8");
				JSONObject allResponseBody = new JSONObject(responseBody);
				if (allResponseBody.getInt("status") == 0) {
					JSONObject result = allResponseBody.getJSONObject("result");
					String phonenumber = JsonUtils.getString(result, "phoneNumber");
					((TextView)activity.findViewById(R.id.textview_phonenumber)).setText(phonenumber);					
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
