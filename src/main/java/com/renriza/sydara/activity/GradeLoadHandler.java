/*
 * HTTP callback that fills the grade screen from a server reply: on HTTP 200 with JSON status 0 it
 * copies result.grade into selectedGrade and redraws the grade row.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import org.json.JSONObject;

final class GradeLoadHandler implements HttpCallback {

    final PersonInfoUpdateGradeActivity activity;

    GradeLoadHandler(PersonInfoUpdateGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(int code, byte[] body) {
        if (code == 200) {
            try {
                String text = new String(body, "utf-8");
                JSONObject json = new JSONObject(text);
                if (json.getInt("status") == 0) {
                    JSONObject result = json.getJSONObject("result");
                    this.activity.selectedGrade = JsonUtils.getInt(result, "grade");
                    this.activity.updateGradeRow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
