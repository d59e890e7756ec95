/*
 * Completes a name save by dismissing the loading dialog first. A non-200 code or a non-zero JSON
 * status shows a failure message; status 0 shows a success message and finishes the activity.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONObject;

final class NameSaveResponseHandler implements HttpCallback {

    final NameSaveClickListener listener;
    private final DialogBuilder dialog;

    NameSaveResponseHandler(NameSaveClickListener listener, DialogBuilder dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(int code, byte[] body) {
        try {
            this.dialog.dismiss();
            // Unlike the grade save, a non-200 reply here does produce a failure message.
            if(code != 200) {
                (new MessageDialog(this.listener.activity)).setMessage("保存失败!").setPositiveButton().show();
            } else {
                String text = new String(body, "utf-8");
                JSONObject json = new JSONObject(text);
                int status = json.getInt("status");
                if(status != 0) {
                    (new MessageDialog(this.listener.activity)).setMessage("保存失败!").setPositiveButton().show();
                } else {
                    (new MessageDialog(this.listener.activity)).setMessage("保存成功!").setPositiveButton().show();
                    this.listener.activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
