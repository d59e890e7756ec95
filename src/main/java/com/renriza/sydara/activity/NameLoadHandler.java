/*
 * Populates the name screen from a server reply. On HTTP 200 with status 0 it copies studentName
 * and parentIdentity into the activity, fills the name input and redraws the gender images.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

final class NameLoadHandler implements HttpCallback {

    final PersonInfoUpdateNameActivity activity;

    NameLoadHandler(PersonInfoUpdateNameActivity activity) {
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
                    this.activity.currentName = JsonUtils.getString(result, "studentName");
                    this.activity.selectedGender = JsonUtils.getInt(result, "parentIdentity");
                    // A null or blank name gives an empty field; otherwise outer whitespace is
                    // trimmed, e.g. "  ab " shows as "ab".
                    this.activity.nameInput.setText(StringUtils.isBlank(this.activity.currentName)?"":this.activity.currentName.trim());
                    this.activity.updateGenderImages();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
