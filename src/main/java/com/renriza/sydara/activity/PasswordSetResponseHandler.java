/*
 * Completes the password-set request by dismissing the loading dialog. On HTTP 200 a non-zero
 * status shows the server's msg text. Status 0 shows a success message and logs in with the
 * activity's phone number and the password captured when the request was sent.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class PasswordSetResponseHandler implements HttpCallback {

    final PasswordSetClickListener2 listener;
    private final DialogBuilder dialog;
    private final String password;

    PasswordSetResponseHandler(PasswordSetClickListener2 listener, DialogBuilder dialog, String password) {
        this.listener = listener;
        this.dialog = dialog;
        this.password = password;
    }

    @Override
    public final void onResponse(int code, byte[] body) {
        try {
            this.dialog.dismiss();
            if(code == 200) {
                String text = new String(body, "utf-8");
                JSONObject json = new JSONObject(text);
                int status = json.getInt("status");
                // msg is read before the status check, so a reply without msg throws and is only
                // logged, even on success.
                String msg = json.getString("msg");
                if(status != 0) {
                    (new MessageDialog(this.listener.activity)).setMessage(msg).setPositiveButton().show();
                } else {
                    (new MessageDialog(this.listener.activity)).setMessage("密码设置成功!").setPositiveButton().show();
                    this.listener.activity.login(this.listener.activity.phoneNumber, this.password);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
