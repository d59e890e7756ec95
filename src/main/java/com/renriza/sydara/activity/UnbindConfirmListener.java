/*
 * Sends the unbind request after confirmation. It shows a loading dialog and builds a GET URL from
 * the server base, the stored sid and the comma-separated student numbers. It hands the dialog to
 * UnbindResponseCallback, which closes it.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;

final class UnbindConfirmListener implements DialogButtonListener {
    final UnbindClickListener parent;
    private final StringBuffer studentNos;

    UnbindConfirmListener(UnbindClickListener parent, StringBuffer studentNos) {
        this.parent = parent;
        this.studentNos = studentNos;
    }

    @Override
    public final void onClick(View view) {
        // UnbindClickListener creates this listener only for a non-empty buffer, which turns
        // "A1,B2," into "A1,B2".
        this.studentNos.deleteCharAt(this.studentNos.length() - 1);
        DialogBuilder dialog = parent.activity.showLoadingDialog("正在解绑定中......");
        StringBuffer url = new StringBuffer(HttpClient.server() + "/student").append(
                "/unbundlingStudentNo?sid=" + ConfigStore.load(parent.activity).getSid() + "&studentNo="
                        + studentNos.toString());
        HttpClient httpClient = new HttpClient();
        httpClient.get(url.toString(), new UnbindResponseCallback(this, dialog));
    }
}
