/*
 * Fills the settings screen's student-number text view from the server's bound-student list. On
 * HTTP 200 with JSON status 0, it builds a BoundStudent for each entry of "result", orders them by
 * id from highest to lowest and shows the first student number. An empty list clears the view.
 * Other statuses leave the view unchanged, and errors are printed and ignored.
 */
package com.renriza.sydara.activity;

import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BoundStudentsCallback implements HttpCallback {
	final SetActivity activity;
	
	BoundStudentsCallback(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final int status, final byte[] data) {
		if (status == 200) {
			try {
				String responseBody = new String(data, "utf-8");
				JSONObject allResponseBody = new JSONObject(responseBody);
				if (allResponseBody.getInt("status") == 0) {
					List<BoundStudent> datas = new ArrayList<BoundStudent>();
					JSONArray result = allResponseBody.getJSONArray("result");
					// An empty result clears the text instead of keeping an earlier value.
					if (result.length() == 0) {
						((TextView) activity.findViewById(R.id.textview_studentid))
						.setText("");
						
					} else {
						for (int i = 0; i < result.length(); i++) {
							String account = result.getJSONObject(i).getString("studentNo");
							String password = result.getJSONObject(i).getString("password");
							int id = result.getJSONObject(i).getInt("id");
							BoundStudent item = new BoundStudent(activity, account, password, id);
							
							datas.add(item);
							
						}
						
						// sort BoundStudent items by id, descending, then show only the first one
						if (datas.size() > 1) {
							// Each pass walks from the end toward i and swaps larger ids forward.
							// For example, ids [3, 7, 5] become [7, 3, 5] and then [7, 5, 3], so
							// index 0 ends up holding the highest id.
							for(int i = 0; i < datas.size() - 1; i++){
								for(int j = datas.size() - 1; j > i; j--){
									if (datas.get(j).id > datas.get(j - 1).id) {
										BoundStudent temp = datas.get(j - 1);
										datas.set(j - 1, datas.get(j));
										datas.set(j, temp);
									}
								}
							}
						}
						((TextView) activity.findViewById(R.id.textview_studentid))
						.setText(datas.get(0).studentNo);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
