/*
 * Handles the unbind response by closing the loading dialog and reporting the outcome in a
 * MessageDialog. On success it removes the selected entries from the activity's student list and
 * re-renders without fetching the list again.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class UnbindResponseCallback implements HttpCallback {
    final UnbindConfirmListener parent;
    private final DialogBuilder dialog;

    UnbindResponseCallback(UnbindConfirmListener parent, DialogBuilder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(int statusCode, byte[] data) {
        try {
            dialog.dismiss();
            // Any HTTP code other than 200 is reported as a failure, as is any JSON status other
            // than -1 or 0.
            if (statusCode != 200) {
                new MessageDialog(parent.parent.activity).setMessage("解绑失败，请重试!")
                        .setPositiveButton().show();
            } else {
                String respString = new String(data, "utf-8");
                JSONObject resp = new JSONObject(respString);
                int status = resp.getInt("status");
                // Status -1 asks the user to log in first, and 0 means success.
                if (status == -1) {
                    new MessageDialog(parent.parent.activity).setMessage("您还未登录，请先登录!")
                            .setPositiveButton().show();
                } else if (status == 0) {
                    new MessageDialog(parent.parent.activity).setMessage("解绑成功!")
                            .setPositiveButton().show();
                    // Unselected entries are copied into a new list, so the selected ones, whose
                    // numbers were sent, are dropped.
                    List<StudentEntry> list = new ArrayList<>();
                    for (StudentEntry entry : parent.parent.activity.students) {
                        if (!entry.selected) {
                            list.add(entry);
                        }
                    }
                    parent.parent.activity.students = list;
                    SetBindStudentListActivity.renderStudentList(parent.parent.activity);
                } else {
                    new MessageDialog(parent.parent.activity).setMessage("解绑失败，请重试!")
                            .setPositiveButton().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
