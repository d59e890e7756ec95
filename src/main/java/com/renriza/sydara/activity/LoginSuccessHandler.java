/*
 * Handles a login reply for PasswordSetActivity. On HTTP 200 and JSON status 0 it stores the
 * returned sid and the phone number as login id in the saved config, then opens MainActivity at
 * index 0 and closes the password screen.
 */
package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;

import org.json.JSONObject;

final class LoginSuccessHandler implements HttpCallback {

    final PasswordSetActivity activity;
    private final String phone;

    LoginSuccessHandler(PasswordSetActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(int code, byte[] body) {
        if(code == 200) {
            try {
                String text = new String(body, "utf-8");
                JSONObject json = new JSONObject(text);
                if(json.getInt("status") == 0) {
                    // The config is loaded, changed and saved back whole, so its other stored
                    // fields are kept.
                    ConfigData config = ConfigStore.load(this.activity);
                    config.setSid(json.getString("sid"));
                    config.setLoginID(this.phone);
                    ConfigStore.save(this.activity, config);
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    intent.putExtra("index", 0);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
