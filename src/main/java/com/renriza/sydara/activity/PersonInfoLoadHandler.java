/*
 * Fills the personal-info screen from a server reply. On HTTP 200 with status 0 it shows
 * phoneNumber and studentName as given and turns the numeric grade into one of six grade labels.
 */
package com.renriza.sydara.activity;

import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import org.json.JSONObject;

final class PersonInfoLoadHandler implements HttpCallback {

    final PersonInfoActivity activity;

    PersonInfoLoadHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(int code, byte[] body) {
        if(code == 200) {
            try {
                String text = new String(body, "utf-8");
                JSONObject json = new JSONObject(text);
                if(json.getInt("status") == 0) {
                    JSONObject result = json.getJSONObject("result");
                    String phoneNumber = JsonUtils.getString(result, "phoneNumber");
                    String studentName = JsonUtils.getString(result, "studentName");
                    int grade = JsonUtils.getInt(result, "grade");
                    ((TextView)this.activity.findViewById(R.id.person_info_phonenumber)).setText(phoneNumber);
                    ((TextView)this.activity.findViewById(R.id.person_info_studentname)).setText(studentName);
                    // Grades are 1-based, the label array is 0-based
                    int gradeIndex = grade - 1;
                    String[] gradeNames = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
                    // The range check skips grades outside 1 to 6. For example, grade 3 gives
                    // index 2 and the third label, while grade 0 gives index -1 and leaves the
                    // grade text unchanged.
                    if(gradeIndex >= 0 && gradeIndex <= gradeNames.length - 1) {
                        ((TextView)this.activity.findViewById(R.id.person_info_grade)).setText(gradeNames[gradeIndex]);
                    }
                }
            } catch (Exception e) {
                // Decoding or JSON errors are only logged, so the views keep whatever they showed
                // before.
                e.printStackTrace();
            }
        }

    }
}
