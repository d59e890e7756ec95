/*
 * Completes a password change by dismissing the loading dialog, then on HTTP 200 reacting to the
 * JSON status. Status -1 and -2 get fixed messages, other non-zero codes show the server's msg,
 * and 0 clears the stored sid and closes the activity.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class PasswordUpdateResponseHandler implements HttpCallback {

    final PasswordUpdateClickListener listener;
    private final DialogBuilder dialog;

    PasswordUpdateResponseHandler(PasswordUpdateClickListener listener, DialogBuilder dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(int code, byte[] body) {
        try {
            this.dialog.dismiss();
            if (code == 200) {
                String text = new String(body, "utf-8");
                JSONObject json = new JSONObject(text);
                int status = json.getInt("status");
                // A reply lacking msg throws here whatever its status, and is only logged.
                String msg = json.getString("msg");
                // The specific checks come before the generic non-zero branch; reordering them
                // would send -1 and -2 to the msg branch.
                if (status == -1) {
                    (new MessageDialog(this.listener.activity)).setMessage("账号不存在，请重新填写").setPositiveButton().show();
                } else if (status == -2) {
                    (new MessageDialog(this.listener.activity)).setMessage("旧密码错误，请重新填写").setPositiveButton().show();
                } else if (status != 0) {
                    (new MessageDialog(this.listener.activity)).setMessage(msg).setPositiveButton().show();
                } else {
                    // Password changed: clear the stored session id
                    ConfigData config = ConfigStore.load(this.listener.activity);
                    config.setSid("");
                    ConfigStore.save(this.listener.activity, config);
                    // The screen closes right after the sid reset, with no success dialog.
                    this.listener.activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
