/*
 * Handles the bound-student list response. It dismisses the loading dialog, parses the UTF-8 JSON
 * body, builds StudentEntry objects and gives them to the activity for rendering. A status of -1
 * shows a not-logged-in message instead. A non-200 HTTP code does nothing after the dialog closes.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class StudentListResponseCallback implements HttpCallback {
    final SetBindStudentListActivity activity;
    private final DialogBuilder dialog;

    StudentListResponseCallback(SetBindStudentListActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(int statusCode, byte[] data) {
        try {
            // The dialog is dismissed first, so it closes even when parsing later fails.
            dialog.dismiss();
            if (statusCode == 200) {
                String respString = new String(data, "utf-8");
                JSONObject resp = new JSONObject(respString);
                int status = resp.getInt("status");
                // According to its message, -1 means not logged in or logged in elsewhere. Every
                // other status is treated as success and must carry a "result" array.
                if (status == -1) {
                    new MessageDialog(activity).setMessage("当前账号未登录或已在其他地方登录!").setPositiveButton()
                            .show();
                } else {
                    List<StudentEntry> list = new ArrayList<>();
                    JSONArray arr = resp.getJSONArray("result");
                    for (int i = 0; i < arr.length(); i++) {
                        String studentNo = arr.getJSONObject(i).getString("studentNo");
                        int studentId = arr.getJSONObject(i).getInt("id");
                        list.add(new StudentEntry(activity, studentNo, studentId));
                    }
                    // Bubble sort into descending studentId order; equal ids keep their order
                    // because a swap needs a strictly greater id. For ids [3, 7, 5], pass 0 gives
                    // [7, 3, 5] and pass 1 gives [7, 5, 3].
                    if (list.size() > 1) {
                        for (int i = 0; i < list.size() - 1; i++) {
                            for (int j = list.size() - 1; j > i; j--) {
                                if (list.get(j).studentId > list.get(j - 1).studentId) {
                                    StudentEntry tmp = list.get(j - 1);
                                    list.set(j - 1, list.get(j));
                                    list.set(j, tmp);
                                }
                            }
                        }
                    }
                    // New entries start unselected, so replacing the list clears any earlier
                    // selection.
                    activity.students = list;
                    SetBindStudentListActivity.renderStudentList(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
